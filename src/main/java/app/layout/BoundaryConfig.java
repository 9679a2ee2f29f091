/*
 * Holds mutable width and height limits, with value equality and hashing over all four public
 * fields. Each field defaults to zero.
 */
package app.layout;

import app.common.RecCloudUtils;

public final class BoundaryConfig {
    public float maxHeight = 0.0f;
    public float maxWidth = 0.0f;
    public float minHeight = 0.0f;
    public float minWidth = 0.0f;

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof BoundaryConfig)) return false;
        BoundaryConfig boundaryConfig = (BoundaryConfig) object;
        // Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ. For
        // example, minWidth 0.0f against -0.0f makes two configs unequal.
        if (!Float.valueOf(minWidth).equals(boundaryConfig.minWidth)) return false;
        if (!Float.valueOf(maxWidth).equals(boundaryConfig.maxWidth)) return false;
        if (!Float.valueOf(minHeight).equals(boundaryConfig.minHeight)) return false;
        return Float.valueOf(maxHeight).equals(boundaryConfig.maxHeight);
    }

    @Override
    public final int hashCode() {
        // All four fields feed the hash. Because the fields are public and mutable, changing one
        // after the config is stored in a hash-based collection leaves it filed under its old
        // hash.
        return Float.hashCode(maxHeight) + RecCloudUtils.hashCombine(minHeight, RecCloudUtils.hashCombine(maxWidth, Float.hashCode(minWidth) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "FxBoundaryConfig(minW=" + minWidth + ", maxW=" + maxWidth + ", minH=" + minHeight + ", maxH=" + maxHeight + ")";
    }
}
