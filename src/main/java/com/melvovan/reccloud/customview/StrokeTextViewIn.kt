/*
 * Draws a TextView's text with an outline. When the stroke width is above 0, onDraw draws each
 * laid-out line twice: first with a stroke paint, then with a fill paint on top, so only the outer
 * part of the stroke shows. Stroke color and width come from styled attributes or the public
 * properties. Their setters, and the overridden text setters, copy values into the paints and
 * invalidate. With a width of 0 or empty text, ordinary TextView drawing is used.
 */
package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.melvovan.reccloud.R

class StrokeTextViewIn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint: Paint?
    private val fillPaint: Paint?

    /** 描边颜色 */
    var strokeColor: Int = 0
        set(value) {
            field = value
            strokePaint?.color = value
            invalidate()
        }

    var hasStroke = false

    /** 描边宽度 */
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            // Setting the width also turns outlined drawing on or off; for example, 0 falls back
            // to plain drawing.
            hasStroke = field > 0
            strokePaint?.strokeWidth = value
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        val defaultTextColor = textColors.defaultColor
        typedArray.getColor(1, defaultTextColor)
        // These setters run before the paints are created, so their ?. calls do nothing. The paint
        // blocks below then pick up the stored values.
        strokeColor = typedArray.getColor(0, 0xFFFFFF)
        strokeWidth = typedArray.getFloat(3, 0f)
        hasStroke = strokeWidth > 0
        typedArray.recycle()

        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@StrokeTextViewIn.strokeWidth
            color = strokeColor
        }

        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = currentTextColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 如果没有描边，直接调用父类绘制
        if (!hasStroke || text.isEmpty()) {
            // In this branch TextView draws the text itself and neither paint is used.
            super.onDraw(canvas)
            return
        }

        val stroke = this.strokePaint ?: run {
            super.onDraw(canvas)
            return
        }

        val fill = this.fillPaint ?: run {
            super.onDraw(canvas)
            return
        }

        // Copied on every draw so the paints match what the layout was measured with, even after
        // changes made through setters that are not overridden here, such as a color state list.
        stroke.textSize = textSize
        fill.textSize = textSize
        stroke.typeface = typeface
        fill.typeface = typeface
        fill.color = currentTextColor
        stroke.color = strokeColor

        stroke.letterSpacing = letterSpacing
        fill.letterSpacing = letterSpacing

        stroke.strokeWidth = strokeWidth
        stroke.isAntiAlias = true
        fill.isAntiAlias = true
        // Left alignment is used because getLineLeft already gives each line's x position under
        // the layout's own alignment.
        stroke.textAlign = Paint.Align.LEFT
        fill.textAlign = Paint.Align.LEFT

        canvas.save()
        // Layout coordinates are relative to the text area; totalPaddingTop also includes the
        // vertical gravity offset.
        canvas.translate(paddingLeft.toFloat(), totalPaddingTop.toFloat())
        val layout = layout
        if (layout != null) {
            // The stroke goes first so the fill drawn over it covers the inner half of the
            // outline.
            drawLayout(canvas, layout, stroke)
            drawLayout(canvas, layout, fill)
        }
        canvas.restore()
    }

    companion object {
        /**
         * Draws every line, from its start to its end offset, at that line's left edge and
         * baseline with a single paint, so spans in the text do not change how it is drawn.
         */
        private fun drawLayout(canvas: Canvas, layout: Layout, paint: Paint) {
            val text = layout.text
            for (i in 0 until layout.lineCount) {
                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)
                val lineBaseline = layout.getLineBaseline(i)
                val lineLeft = layout.getLineLeft(i)
                canvas.drawText(text, start, end, lineLeft, lineBaseline.toFloat(), paint)
            }
        }
    }

    // 监听 letterSpacing 变化
    override fun setLetterSpacing(letterSpacing: Float) {
        super.setLetterSpacing(letterSpacing)
        strokePaint?.letterSpacing = letterSpacing
        fillPaint?.letterSpacing = letterSpacing
        invalidate()
    }

    /** 如果修改了字体或字号，重新同步画笔 */
    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        strokePaint?.textSize = textSize
        fillPaint?.textSize = textSize
        invalidate()
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        strokePaint?.textSize = textSize
        fillPaint?.textSize = textSize
        invalidate()
    }

    override fun setTypeface(typeface: Typeface?, style: Int) {
        super.setTypeface(typeface, style)
        strokePaint?.typeface = typeface
        fillPaint?.typeface = typeface
        invalidate()
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)
        strokePaint?.typeface = typeface
        fillPaint?.typeface = typeface
        invalidate()
    }

    override fun setTextColor(color: Int) {
        // Only the fill paint follows the text color; the stroke keeps strokeColor.
        super.setTextColor(color)
        fillPaint?.color = color
        invalidate()
    }
}
