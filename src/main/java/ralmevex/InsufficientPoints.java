/*
 * PointsState value for having too few points, carrying whether image mode applies. Equality, hash
 * and text form all derive from that one flag, so two instances with the same flag are
 * interchangeable.
 */
package ralmevex;

public final class InsufficientPoints extends PointsState {
    public final boolean imageMode;

    public InsufficientPoints(boolean imageMode) {
        this.imageMode = imageMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsufficientPoints)) {
            return false;
        }
        return this.imageMode == ((InsufficientPoints) obj).imageMode;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.imageMode);
    }

    @Override
    public final String toString() {
        return new StringBuilder("InsufficientPoints(imageMode=").append(this.imageMode).append(')').toString();
    }
}
