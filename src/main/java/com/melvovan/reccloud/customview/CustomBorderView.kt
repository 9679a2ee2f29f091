package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Rounded cell (a style swatch) filled with one colour and outlined by a left-to-right gradient
 * border; the selected swatch gets a coloured border, others a border in their own colour.
 */
class CustomBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val borderWidth = 2f * density
    private val cornerRadius = 8f * density
    /**
     * Colour 0 is fully transparent, so nothing is filled until setFillColor is called.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = 0 }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    private val rect = RectF()
    private var startColor = 0
    private var endColor = 0

    init {
        // FrameLayout skips onDraw by default; without this call the fill and border would never
        // be drawn.
        setWillNotDraw(false)
    }

    fun setFillColor(color: Int) {
        if (fillPaint.color == color) return
        fillPaint.color = color
        invalidate()
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        // The null-shader check lets a call made before layout, when no shader could be built, be
        // retried.
        if (this.startColor == startColor && this.endColor == endColor && borderPaint.shader != null) return
        this.startColor = startColor
        this.endColor = endColor
        updateShader()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    private fun updateShader() {
        borderPaint.shader = if (width > 0) {
            LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        } else {
            null
        }
    }

    override fun onDraw(canvas: Canvas) {
        val half = borderWidth / 2f
        // The rectangle is inset by half the stroke width so the border's full width lies inside
        // the view.
        rect.set(half, half, width - half, height - half)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        if (borderPaint.shader != null) canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
        super.onDraw(canvas)
    }
}
