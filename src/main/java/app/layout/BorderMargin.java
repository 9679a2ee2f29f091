/*
 * A value type whose equality, hash and text form are computed from constants, not from fields, so
 * it carries no state.
 */
package app.layout;

import app.common.RecCloudUtils;

// All four margins are fixed at zero, so every instance is equal.
public final class BorderMargin {

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof BorderMargin)) return false;
        // These four comparisons use constant zeros and always pass, so any BorderMargin equals
        // any other.
        if (!Float.valueOf(0.0f).equals(0.0f)) return false;
        if (!Float.valueOf(0.0f).equals(0.0f)) return false;
        if (!Float.valueOf(0.0f).equals(0.0f)) return false;
        return Float.valueOf(0.0f).equals(0.0f);
    }

    @Override
    public final int hashCode() {
        // This uses the same zero constants, so every instance hashes alike, which keeps it
        // consistent with equals.
        return Float.hashCode(0.0f) + RecCloudUtils.hashCombine(0.0f, RecCloudUtils.hashCombine(0.0f, Float.hashCode(0.0f) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "FxBorderMargin(t=0.0, l=0.0, b=0.0, r=0.0)";
    }
}
