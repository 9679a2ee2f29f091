/*
 * Immutable record of a batch delete result: a success flag plus an error status and code.
 * Equality, hashing and text all use the same three fields, so two outcomes with equal values
 * compare equal and hash alike.
 */
package app.history;

public final class BatchDeleteOutcome2 {
    public final boolean isSuccess;
    public final int errorStatus;
    public final int errorCode;

    public BatchDeleteOutcome2(boolean isSuccess, int errorStatus, int errorCode) {
        this.isSuccess = isSuccess;
        this.errorStatus = errorStatus;
        this.errorCode = errorCode;
    }

    /**
     * Compares the fields in declaration order and stops at the first mismatch. Any object that is
     * not a BatchDeleteOutcome2, null included, is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BatchDeleteOutcome2)) {
            return false;
        } else {
            BatchDeleteOutcome2 other = (BatchDeleteOutcome2) obj;
            if (this.isSuccess != other.isSuccess) {
                return false;
            } else if (this.errorStatus != other.errorStatus) {
                return false;
            } else {
                return this.errorCode == other.errorCode;
            }
        }
    }

    @Override
    public final int hashCode() {
        int successHash = Boolean.hashCode(this.isSuccess);
        // Standard 31-multiplier fold; e.g. isSuccess false (hash 1237) with status 0 and code 0
        // gives (1237*31+0)*31+0 = 1188757.
        int result = (successHash * 31 + Integer.hashCode(this.errorStatus)) * 31 + Integer.hashCode(this.errorCode);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints under the label BatchDeleteTaskOutcome, e.g.
        // BatchDeleteTaskOutcome(isSuccess=true, errorStatus=0, errorCode=0).
        String part = "BatchDeleteTaskOutcome(isSuccess=";
        builder = builder.append(part).append(this.isSuccess);
        part = ", errorStatus=";
        builder = builder.append(part).append(this.errorStatus);
        part = ", errorCode=";
        return builder.append(part).append(this.errorCode).append(')').toString();
    }
}
