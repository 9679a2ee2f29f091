/*
 * Measures the pixel bounds of a string drawn with a given typeface and text size, and keeps the
 * characters, the style and the resulting bounds.
 */
package text.measure;

import android.graphics.Paint;
import android.graphics.Rect;

import style.TextStyle;

import geometry.TextBounds;

public final class TextMetrics {
    public final char[] chars;

    public final TextStyle style;

    public final TextBounds bounds;

    public TextMetrics(String text, TextStyle style) {

        chars = text.toCharArray();
        this.style = style;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(style.typeface);
        paint.setTextSize(style.textSize);
        Rect rect = new Rect();
        // The rectangle is relative to the drawing origin on the baseline, so top is usually
        // negative for glyphs above it.
        paint.getTextBounds(text, 0, text.length(), rect);
        float xOffset = rect.left;
        float yOffset = rect.top;
        float width = rect.width();
        float height = rect.height();
        // The integer rectangle is copied into float fields: its left and top offsets, width and
        // height.
        TextBounds textBounds = new TextBounds();
        textBounds.x = xOffset;
        textBounds.y = yOffset;
        textBounds.width = width;
        textBounds.height = height;
        bounds = textBounds;

    }
}
