/*
 * Draws a text range as a label on a rounded, gradient-filled background, with the text itself
 * painted in a second gradient. getSize reserves the label width plus padding and enlarges the
 * line's font metrics by the vertical padding. draw then paints the background and text inside
 * that space, using the same padding values. imagePath is held by the span but not used in
 * drawing.
 */
package ralmevex

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

class ReferenceSpan(
    val imagePath: String,
    density: Float,
) : ReplacementSpan() {
    private val horizontalPadding = 4f * density
    private val startOffset = 2f * density
    private val verticalPadding = 1.5f * density
    private val cornerRadius = 5f * density

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // The Paint is shared with the rest of the line, so its shader and style are restored at
        // the end.
        val oldColor = paint.color
        val oldShader = paint.shader
        val oldStyle = paint.style
        val labelWidth = paint.measureText(text, start, end)
        // Example at density 2: a 40px label gives left x+4 and right x+4+40+16 = x+60.
        val left = x + startOffset
        val right = left + labelWidth + horizontalPadding * 2f
        val fontMetrics = paint.fontMetrics
        // The background runs from the font's ascent to its descent around the baseline y,
        // extended by the vertical padding on both sides.
        val backgroundTop = y + fontMetrics.ascent - verticalPadding
        val backgroundBottom = y + fontMetrics.descent + verticalPadding
        paint.style = Paint.Style.FILL
        paint.shader = LinearGradient(
            left,
            backgroundTop,
            right,
            backgroundBottom,
            0xFF35493F.toInt(),
            0xFF415B50.toInt(),
            Shader.TileMode.CLAMP,
        )
        canvas.drawRoundRect(
            android.graphics.RectF(left, backgroundTop, right, backgroundBottom),
            cornerRadius,
            cornerRadius,
            paint,
        )
        // This gradient varies only horizontally across the text area.
        paint.shader = LinearGradient(
            left + horizontalPadding,
            0f,
            right - horizontalPadding,
            0f,
            0xFFD6FB72.toInt(),
            0xFF76F9B1.toInt(),
            Shader.TileMode.CLAMP,
        )
        canvas.drawText(text, start, end, left + horizontalPadding, y.toFloat(), paint)
        paint.color = oldColor
        paint.shader = oldShader
        paint.style = oldStyle
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            // Growing the metrics makes the line tall enough for the background. toInt truncates,
            // so at density 1 the 1.5px padding adds only 1px.
            fm.ascent = fontMetrics.ascent - verticalPadding.toInt()
            fm.descent = fontMetrics.descent + verticalPadding.toInt()
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // startOffset is counted twice, leaving the same gap after the label as before it. At
        // density 2 a 40px label takes 40+16+8 = 64px.
        return (paint.measureText(text, start, end) + horizontalPadding * 2f + startOffset * 2f).toInt()
    }
}
