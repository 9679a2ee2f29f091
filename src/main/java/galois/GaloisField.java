package galois;

/**
 * A field based on powers of a generator integer, modulo some modulus.
 *
 * @see GaloisPolynomial
 */
public final class GaloisField {
    public static final GaloisField GF_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField GF_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField GF_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField GF_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField GF_256_11D = new GaloisField(0x011D, 256, 0);
    public static final GaloisField GF_256_12D = new GaloisField(0x012D, 256, 1);

    public final int size;
    public final int generatorBase;
    public final GaloisPolynomial zero;
    public final int[] expTable;
    public final int[] logTable;
    public final int primitive;

    /**
     * Create a representation of GaloisField field with given size.
     *
     * @param expBase       the primitive polynomial used to reduce values that overflow the field
     * @param size          the size of the field
     * @param generatorBase the generator base stored with the field
     */
    public GaloisField(
            int expBase,
            int size,
            int generatorBase
    ) {
        // generatorBase is only stored here. Nothing in this class reads it.
        this.primitive = expBase;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        int x = 1;

        // Fill expTable with successive powers of 2, reduced by the primitive polynomial.
        for (int i = 0; i < size; i++) {
            // expTable[i] is 2^i in the field. In GF_16 (0x13), 8 << 1 = 16 reaches size, and (16
            // ^ 0x13) & 15 = 3, so expTable[4] = 3.
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The last power is skipped. For a primitive polynomial it is 1 again, and would overwrite
        // logTable[1] = 0 with size - 1. logTable[0] stays 0 with no meaning.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public int multiply(int a, int b) {
        // Zero has no logarithm, so it must be handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1. In GF_16, 2 * 8 gives logs 1 + 3 = 4, so expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        // GF_16 prints as "GF(0x13,16)".
        StringBuilder sb = new StringBuilder();
        sb.append("GF(0x")
                .append(Integer.toHexString(primitive))
                .append(',')
                .append(size)
                .append(')');
        return sb.toString();
    }
}
