/*
 * Draws a rounded rectangle that fills the view in two passes: a fill, then an outline, both using
 * one shared paint. The corner radius is read from styled attributes once, at construction.
 * setFillColor and setSelected change the fill color or the outline color and width, then
 * invalidate, so the next onDraw uses the new values. Until setSelected is first called, the
 * outline is black and 1 px wide.
 */
package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R

class RoundedRectangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Shared by both passes. onDraw resets style and color before each drawRoundRect, so the fill
     * settings do not carry into the outline.
     */
    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }
    /**
     * Only stores the fill color; nothing is drawn with this paint directly.
     */
    private val fillColorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }

    private var strokeColor = Color.BLACK
    private var strokeWidth = 1f

    private val bounds = RectF()
    private val cornerRadius: Float

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleView)
        val defaultCornerRadius = typedArray.resources.getDimension(R.dimen.dp_4)
        // Falls back to the dp_4 dimension, converted to pixels, when attribute 0 is absent.
        cornerRadius = typedArray.getDimension(0, defaultCornerRadius)

        val strokeSelectedColorResId = ContextCompat.getColor(context, R.color.green_end)
        typedArray.getColor(1, strokeSelectedColorResId)

        val strokeUnselectedColorResId = ContextCompat.getColor(context, R.color.home_txt_grey)
        typedArray.getColor(2, strokeUnselectedColorResId)

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // view. For example, a 100×40 view with a 4 px stroke draws within (2, 2, 98, 38).
        bounds.inset(strokeWidth / 2, strokeWidth / 2)

        // 填充背景
        drawPaint.apply {
            style = Paint.Style.FILL
            color = fillColorPaint.color
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, drawPaint)

        // 绘制描边
        drawPaint.apply {
            style = Paint.Style.STROKE
            // Qualified because the bare name inside apply would refer to the Paint's own
            // strokeWidth.
            strokeWidth = this@RoundedRectangleView.strokeWidth
            color = strokeColor
        }

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, drawPaint)
    }

    /**
     * Takes a color resource id, not an ARGB value, and resolves it through
     * ContextCompat.getColor.
     */
    fun setFillColor(color: Int) {
        fillColorPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            strokeColor = ContextCompat.getColor(context, R.color.green_end)
            strokeWidth = resources.getDimension(R.dimen.dp_2)
        } else {
            strokeColor = ContextCompat.getColor(context, R.color.home_txt_grey)
            strokeWidth = resources.getDimension(R.dimen.dp_1)
        }
        super.setSelected(selected)
        // The stroke fields are only read in onDraw, so a redraw is requested after they change.
        invalidate()
    }
}
