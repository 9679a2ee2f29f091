package galois;

/**
 * Polynomials over GaloisField field.
 *
 * @see GaloisField
 */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * @param coefficients array coefficients as ints representing elements of GF(size), ordered from
     *                     the highest-degree term down to the constant term
     * @throws IllegalArgumentException if supplied empty array {@code coefficients}
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        // An empty array has no constant term, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // Leading zeros are stripped, so coefficients[0] is non-zero except in the zero polynomial
        // {0}. For example {0, 0, 5, 1} becomes {5, 1} and {0, 0} becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            // The array is stored as given, not copied, so later writes by the caller show
            // through.
            this.coefficients = coefficients;
        }
    }

    /**
     * @return degree of this polynomial
     */
    public int getDegree() {
        // The zero polynomial {0} also reports degree 0.
        return coefficients.length - 1;
    }

    /**
     * @param other {@link GaloisPolynomial} to be added
     * @return {@link GaloisPolynomial} representing the sum of {@code other} and self
     * @throws IllegalArgumentException if {@code other} has another field
     */
    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        GaloisField field = other.field;
        // GaloisField does not override equals, so this is an identity check. Both sides must use
        // the same shared field instance.
        if (!this.field.equals(field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // By the constructor's rule, a zero leading coefficient means the zero polynomial, which
        // is the identity for this operation.
        if (coefficients[0] == 0) {
            return other;
        }
        int[] large = other.coefficients;
        if (large[0] == 0) {
            return this;
        }
        int[] small = coefficients;
        if (small.length > large.length) {
            int[] t = small;
            small = large;
            large = t;
        }
        int[] sumDiff = new int[large.length];
        // The shorter array is aligned to the low-order end. With large {1, 2, 3} and small {4,
        // 5}, lengthDiff is 1 and the result is {1, 2^4, 3^5} = {1, 6, 6}.
        int lengthDiff = large.length - small.length;

        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(large, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < large.length; i++) {
            // In characteristic 2, XOR is both addition and subtraction.
            sumDiff[i] = small[i - lengthDiff] ^ large[i];
        }
        // Leading terms can cancel, for example equal polynomials give all zeros, so the
        // constructor normalizes again.
        return new GaloisPolynomial(field, sumDiff);
    }

    @Override
    public String toString() {
        // Terms go from highest degree down. Each coefficient is written as a power of a, and a
        // coefficient of 1 is omitted unless it is the constant term. In GF_16, {1, 0, 3} prints
        // as "x^2 + a^4".
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    int exponent = field.logTable[coefficient];
                    if (exponent == 0) {
                        result.append('1');
                    } else if (exponent == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(exponent);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
