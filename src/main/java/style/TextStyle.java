package style;

import android.graphics.Typeface;

/**
 * Typeface and size (in pixels) used to measure a piece of text.
 */
public final class TextStyle {
    public Typeface typeface;
    public float textSize;

    public TextStyle(Typeface typeface, float textSize) {
        this.typeface = typeface;
        this.textSize = textSize;
    }
}
