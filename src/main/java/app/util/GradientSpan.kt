/*
 * Draws a run of text in bold with a horizontal two-color gradient, as a replacement span. getSize
 * and draw apply the same bold typeface before measuring, so the width reserved for the span
 * matches the width the gradient covers. Each restores the paint's typeface and fake-bold flag
 * afterwards, because the paint is shared with the rest of the line.
 */
package app.util

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.text.style.ReplacementSpan

class GradientSpan(
    val startColor: Int,
    val endColor: Int
) : ReplacementSpan() {

    val boldEnabled = true

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textValue = text ?: return 0
        val originalTypeface = paint.typeface
        val originalFakeBold = paint.isFakeBoldText
        applyBoldTypeface(paint)
        val measured = paint.measureText(textValue, start, end).toInt()
        paint.typeface = originalTypeface
        paint.isFakeBoldText = originalFakeBold
        return measured
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textValue = text ?: return
        val originalShader = paint.shader
        val originalTypeface = paint.typeface
        val originalFakeBold = paint.isFakeBoldText
        applyBoldTypeface(paint)
        // The text is measured again here, under the bold typeface, so the gradient runs exactly
        // from the text's left edge to its right edge; CLAMP keeps the end colors beyond those
        // edges.
        val width = paint.measureText(textValue, start, end)
        paint.shader = LinearGradient(
            x,
            0f,
            x + width,
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        canvas.drawText(textValue, start, end, x, y.toFloat(), paint)
        paint.shader = originalShader
        paint.typeface = originalTypeface
        paint.isFakeBoldText = originalFakeBold
    }

    fun applyBoldTypeface(paint: Paint) {
        if (!boldEnabled) return
        val current = paint.typeface
        // The bold flag is ORed into the existing style, so ITALIC (2) becomes BOLD_ITALIC (3); a
        // null typeface counts as NORMAL and is resolved through defaultFromStyle.
        val baseStyle = current?.style ?: Typeface.NORMAL
        val targetStyle = baseStyle or Typeface.BOLD
        val boldTypeface: Typeface? = if (current == null) Typeface.defaultFromStyle(targetStyle) else Typeface.create(current, targetStyle)
        // Fall back to fake bold when the resolved typeface has no bold style
        val needsFakeBold = (targetStyle and Typeface.BOLD) != 0 && boldTypeface != null && (boldTypeface.style and Typeface.BOLD) == 0
        if (needsFakeBold) {
            paint.isFakeBoldText = true
        }
        paint.typeface = boldTypeface
    }
}
