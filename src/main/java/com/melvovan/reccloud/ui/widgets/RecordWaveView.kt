/*
 * Draws a circular gradient badge with a few dark vertical bars whose heights pulse. The view is
 * always square, and the background is a rounded rect whose radius is half its width, which makes
 * it a circle. Each bar's height is a fixed shape factor from barScales times a live factor from
 * barHeights, which starts at 0.6. One infinite, reversing animator is created per bar. The
 * animators start when the view is attached and are cancelled when it is detached, and they can be
 * paused and resumed in between.
 */
package com.melvovan.reccloud.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import app.ui.langchoose.VisualizerAnimatorListener
import kotlin.math.abs

class RecordWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue
) : View(context, attrs, defStyleAttr) {

    companion object{
        private const val defaultValue = 0
    }
    private val barCount = 5
    /**
     * Fixed height profile, tallest in the middle; the same factor also sets each bar's alpha, so
     * 0.4 gives 102 of 255.
     */
    private val barScales = floatArrayOf(
        0.4f,
        0.7f,
        1.0f ,
        0.7f,
        0.4f
    )

    private val barWidthRatio = 0.08f

    private val barHeightRatio = 0.4f

    private val barColor: Int = Color.parseColor("#000000")

    private val gradientStartColor = Color.parseColor("#D6FB72")
    private val gradientEndColor = Color.parseColor("#76F9B1")

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barRect = RectF()
    private val barCornerRadius = 100f

    val animators = mutableListOf<ValueAnimator>()

    /**
     * Live per-bar multipliers read by onDraw; they are public and mutable, so code outside this
     * class can change them.
     */
    val barHeights = FloatArray(barCount).apply {
        fill(0.6f, 0, barCount)
    }

    init {
        animators.forEach { it.cancel() }
        animators.clear()

        for (i in 0 until barCount) {
            ValueAnimator.ofFloat(
                0.6f,
                1f
            ).apply {
                duration = 400
                // The delay grows with distance from bar 2: 0 ms for bar 2, 100 ms for bars 1 and
                // 3, and 200 ms for bars 0 and 4, so the motion spreads outward from the middle.
                startDelay = abs(i - 2) * 100L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener(VisualizerAnimatorListener(this@RecordWaveView, i, 2))
            }.also {
                animators.add(it)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = width.toFloat()

        barPaint.setAlpha(255)
        barPaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.MIRROR
        )
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            width / 2f,
            width / 2f,
            barPaint
        )
        barPaint.shader = null

        // Bars and gaps have the same width, and five bars with four gaps take 0.72 of the width;
        // on a 100 px view the bars are 8 px wide and the row starts at x = 14.
        val barWidth = width * barWidthRatio
        val barGap = barWidth
        val maxAllowedHeight = height * barHeightRatio

        // 总宽度计算（含间距）
        val totalWidthUsed = barWidth * barCount + barGap * (barCount - 1)
        val startX = (totalWidth - totalWidthUsed) / 2

        for (i in 0 until barCount) {
            val baseScale = barScales[i]
            val dynamicScale = barHeights[i]
            // On a 100 px view the middle bar at its starting factor 0.6 is 100 × 0.4 × 1.0 × 0.6
            // = 24 px tall and is centred vertically.
            val finalHeight = maxAllowedHeight * baseScale * dynamicScale

            val left = startX + i * (barWidth + barGap)
            val top = (height - finalHeight) / 2f
            val right = left + barWidth
            val bottom = top + finalHeight

            barPaint.setColor(barColor)
           barPaint.setAlpha((baseScale * 255).toInt())

            barRect.set(left, top, right, bottom)
            canvas.drawRoundRect(
                barRect,
                barCornerRadius,
                barCornerRadius,
                barPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The side of the square is the smaller of the two spec sizes, whatever the spec modes.
        if (width > height) {
            width = height
        }
        setMeasuredDimension(width, width)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starting here ties the animation to the window, and startDelay applies again on every
        // start.
        animators.forEach { it.start() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { it.cancel() }
    }

    /**
     * Freezes each started animator at its current value and redraws after each one; animators
     * that have not started are left as they are.
     */
    fun pauseAnimators() {
        animators.forEach {
            it.pause()
            invalidate()
        }
    }

    /** Resumes every wave animator paused by [pauseAnimators] and redraws the view after each one. */
    fun startAnimators() {
        animators.forEach {
            it.resume()
            invalidate()
        }
    }

}
