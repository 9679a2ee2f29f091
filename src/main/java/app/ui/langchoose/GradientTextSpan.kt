/*
 * Draws a span of text filled with a horizontal gradient between two colors; getSize reports its
 * width and draw paints it, each in a mode chosen by industry. Mode 0 measures and draws in fake
 * bold and rounds the width up. Mode 1 and any other value use the paint's own weight and truncate
 * the width. draw borrows the caller's paint and puts back what it changed, so later text on the
 * same line keeps its look.
 */
package app.ui.langchoose

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.ReplacementSpan
import kotlin.math.ceil

/**
 * start and end are ARGB colors, not text offsets. Inside the overridden methods the text range
 * parameters shadow them, so the colors are read as this.start and this.end.
 */
class GradientTextSpan(private val start: Int, private val end: Int, industry: Int) :
    ReplacementSpan() {

    private val industry: Int = industry

    /**
     * Example: a measured width of 40.2 px is reported as 41 in mode 0 but as 40 in the other
     * modes, because toInt drops the fraction.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        when (industry) {
            0 -> {
                val originalBold = paint.isFakeBoldText
                // Bold is switched on only while measuring, so the width matches the bold glyphs
                // that draw paints in this mode. The paint's own flag is restored before
                // returning.
                paint.isFakeBoldText = true
                val textWidth: Float = paint.measureText(text.subSequence(start, end).toString())
                val width = ceil(textWidth).toInt()
                paint.isFakeBoldText = originalBold
                return width
            }

            1 -> return paint.measureText(text.subSequence(start, end).toString()).toInt()
            else -> return paint.measureText(text.subSequence(start, end).toString()).toInt()
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        when (industry) {
            0 -> {
                val subText = text.subSequence(start, end).toString()
                val originalShader = paint.getShader()
                val originalColor = paint.getColor()
                val originalBold = paint.isFakeBoldText()
                paint.isFakeBoldText = true
                val measuredWidth: Float = paint.measureText(subText)
                val textWidthWithShadow = measuredWidth
                paint.setColor(this.start)
                // The gradient spans exactly the drawn text, from x to x plus its bold width.
                // CLAMP holds the end colors past either side.
                paint.shader = LinearGradient(
                    x, 0f, x + textWidthWithShadow, 0f,
                    intArrayOf(this.start, this.end),
                    null, Shader.TileMode.CLAMP
                )
                canvas.drawText(subText, x, y.toFloat(), paint)
                paint.setShader(originalShader)
                paint.setColor(originalColor)
                paint.isFakeBoldText = originalBold
            }

            1 -> {
                val subText = text.subSequence(start, end).toString()
                val textWidth: Float = paint.measureText(subText)
                val gradientEnd = x + textWidth
                val gradient: Shader = LinearGradient(
                    x, 0f, gradientEnd, 0f,
                    this.start, this.end,
                    Shader.TileMode.CLAMP
                )
                // If the paint is not a TextPaint, the saved shader is null, so the paint is left
                // with no shader after drawing.
                val originalShader = if (paint is TextPaint) paint.shader else null
                paint.setShader(gradient)
                canvas.drawText(subText, x, y.toFloat(), paint)
                paint.setShader(originalShader)
            }

            else -> {
                val subText = text.subSequence(start, end).toString()
                val textWidth: Float = paint.measureText(subText)
                val gradientEnd = x + textWidth
                val gradient: Shader = LinearGradient(
                    x, 0f, gradientEnd, 0f,
                    this.start, this.end,
                    Shader.TileMode.CLAMP
                )
                val originalShader = if (paint is TextPaint) paint.shader else null
                paint.setShader(gradient)
                canvas.drawText(subText, x, y.toFloat(), paint)
                paint.setShader(originalShader)
            }
        }
    }
}
