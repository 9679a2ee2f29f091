/*
 * Immutable text-to-video settings holding resolution, aspect ratio, duration in seconds and
 * sound. copyWith builds a new value that takes each field either from its argument or, when that
 * field's mask bit is set, from the source setting. normalizedFor maps a setting into the values
 * accepted for replica or non-replica use. Equality covers all four fields.
 */
package app.textvideo.ui;

import app.collections.ByteArrayUtils;
import app.math.MathUtils;

import java.util.Set;

public final class TextVideoGenerateSetting {
    public final int resolution;
    public final int aspectRatio;
    public final int durationSeconds;
    public final boolean soundEnabled;

    // Bits 1 and 2 of defaultsMask replace resolution and aspectRatio with 1
    public TextVideoGenerateSetting(int resolution, int aspectRatio, int defaultsMask) {
        // Duration is always 5 and sound on. For example, mask 3 gives resolution 1 and aspect
        // ratio 1, whatever values are passed.
        this((defaultsMask & 1) != 0 ? 1 : resolution, (defaultsMask & 2) != 0 ? 1 : aspectRatio, 5, true);
    }

    public TextVideoGenerateSetting(int resolution, int aspectRatio, int durationSeconds, boolean soundEnabled) {
        super();
        this.resolution = resolution;
        this.aspectRatio = aspectRatio;
        this.durationSeconds = durationSeconds;
        this.soundEnabled = soundEnabled;
    }

    // Bits 1, 2, 4 and 8 of i keep the current resolution, aspectRatio, durationSeconds and soundEnabled
    public static TextVideoGenerateSetting copyWith(TextVideoGenerateSetting textVideoGenerateSetting, int resolution, int aspectRatio, int durationSeconds, boolean soundEnabled, int i) {
        int resolution2 = resolution;
        int aspectRatio2 = aspectRatio;
        int duration = durationSeconds;
        boolean soundEnabled2 = soundEnabled;
        if ((i & 1) != 0) {
            resolution2 = textVideoGenerateSetting.resolution;
        }
        if ((i & 2) != 0) {
            aspectRatio2 = textVideoGenerateSetting.aspectRatio;
        }
        if ((i & 4) != 0) {
            duration = textVideoGenerateSetting.durationSeconds;
        }
        if ((i & 8) != 0) {
            soundEnabled2 = textVideoGenerateSetting.soundEnabled;
        }
        // Example: mask 14 with resolution 2 keeps the source's aspect ratio, duration and sound
        // and sets resolution 2.
        return new TextVideoGenerateSetting(resolution2, aspectRatio2, duration, soundEnabled2);
    }
    public final TextVideoGenerateSetting normalizedFor(boolean isReplica) {
        int resolution = this.resolution;
        int normalizedResolution;
        // Resolutions 1, 2 and 3 pass through, and any other value becomes 1: 0 or 4 both give 1.
        if (resolution != 1 && resolution != 2) {
            normalizedResolution = resolution != 3 ? 1 : resolution;
        } else {
            normalizedResolution = resolution;
        }

        Set allowedRatios;
        // Replica settings accept aspect ratios 1 to 6; other settings accept only 1, 2 and 3.
        if (isReplica) {
            allowedRatios = ByteArrayUtils.toSet(new Integer[]{Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6)});
        } else {
            allowedRatios = ByteArrayUtils.toSet(new Integer[]{Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(2)});
        }

        Integer aspectRatio = this.aspectRatio;
        Integer allowedRatio;
        if (allowedRatios.contains(aspectRatio)) {
            allowedRatio = aspectRatio;
        } else {
            allowedRatio = null;
        }

        // An aspect ratio outside the allowed set falls back to 1; for example, ratio 5 outside
        // replica mode becomes 1.
        if (allowedRatio == null) {
            allowedRatio = 1;
        }

        // Mask 8 keeps soundEnabled, while the duration is coerced into 3 to 15, so 20 becomes 15
        // and 1 becomes 3.
        return copyWith(this, normalizedResolution, allowedRatio, MathUtils.coerceIn(this.durationSeconds, 3, 15), false, 8);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextVideoGenerateSetting)) {
            return false;
        }
        TextVideoGenerateSetting other = (TextVideoGenerateSetting) o;
        if (this.resolution != other.resolution) {
            return false;
        }
        if (this.aspectRatio != other.aspectRatio) {
            return false;
        }
        if (this.durationSeconds != other.durationSeconds) {
            return false;
        }
        return this.soundEnabled == other.soundEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.soundEnabled) + androidx.recyclerview.widget.a_2.y(this.durationSeconds, androidx.recyclerview.widget.a_2.y(this.aspectRatio, Integer.hashCode(this.resolution) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TextVideoGenerateSetting(resolution=");
        stringBuilder.append(this.resolution);
        stringBuilder.append(", aspectRatio=");
        stringBuilder.append(this.aspectRatio);
        stringBuilder.append(", durationSeconds=");
        stringBuilder.append(this.durationSeconds);
        stringBuilder.append(", soundEnabled=");
        stringBuilder.append(this.soundEnabled);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
