/*
 * Draws a rounded rectangle filled with one color and outlined by a two-color linear gradient
 * stroke. The gradient depends on the bounds, so it is rebuilt at construction and on every bounds
 * change. draw only recomputes the inset rectangle. Alpha and color filter are applied to both
 * paints.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.sin

class GradientBorderDrawable(val fillColor: Int, val startColor: Int, val endColor: Int) : Drawable() {
    val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderRect = RectF()
    val cornerRadius = 16f // 圆角半径
    val strokeWidth: Float = 4f // 描边宽度
    val angle: Int = 45 // 渐变角度

    /**
     * At construction the bounds are still empty, so the gradient end point is (0,0) until
     * onBoundsChange supplies a size.
     */
    init {
        updateShaders()
    }

    fun updateShaders() {
        // 计算渐变
        fillPaint.color = fillColor

        val angleRad = Math.toRadians(angle.toDouble())
        val x1 = 0f
        val y1 = 0f
        // The end point comes from width times cos 45° and height times sin 45°. For example,
        // 200x100 bounds give (141.4, 70.7), measured from the origin (0,0).
        val x2 = (bounds.width() * cos(angleRad)).toFloat()
        val y2 = (bounds.height() * sin(angleRad)).toFloat()
        val shader = LinearGradient(x1, y1, x2, y2, startColor, endColor, Shader.TileMode.CLAMP)
        gradientPaint.shader = shader

        // 使用描边而不是填充
        gradientPaint.style = Paint.Style.STROKE
        gradientPaint.strokeWidth = strokeWidth
    }

    override fun draw(canvas: Canvas) {
        // The path is inset by half the stroke, 2 px per side here, because a stroke is centered
        // on the path and would otherwise be clipped at the bounds.
        borderRect.set(
            bounds.left + strokeWidth / 2,
            bounds.top + strokeWidth / 2,
            bounds.right - strokeWidth / 2,
            bounds.bottom - strokeWidth / 2
        )
        // 绘制圆角矩形边框
        // 先使用 fillPaint 填充圆角矩形
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, fillPaint)
        // 再使用渐变画笔绘制描边
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, gradientPaint)
    }

    override fun setAlpha(alpha: Int) {
        gradientPaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        gradientPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent whatever the colors are, so the content behind it is always drawn.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateShaders() // 当边界变化时重新计算渐变
    }
}
