package com.melvovan.reccloud.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Loading placeholder for images and videos that are still being generated: soft coloured glows
 * drift over a dark rounded card. setAnimating(true) starts the drift, which runs only while the
 * view is attached and visible.
 */
class AuroraPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Time of the current cycle's start (uptime ms); phase is measured from it. */
    var startTime: Long = SystemClock.uptimeMillis()

    /** Length of one drift cycle in ms. */
    val duration: Long

    /** Elapsed cycles since startTime; 1.0 is one full turn of every glow. */
    var phase: Float = 0f

    private val cornerRadius: Float
    private val baseColor: Int
    private val glowColors: IntArray
    private var animating = false
    private var animator: ValueAnimator? = null

    /**
     * The same Runnable instance is posted every time. runUpdateAnimation returns early once an
     * animator exists, so several posts before it runs start only one animator.
     */
    private val startRunnable = Runnable { runUpdateAnimation(this) }
    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        // Phase comes from elapsed uptime, not from the animated 0..1 value, so it keeps growing
        // across repeats. For example, 4500 ms after startTime with a 3000 ms duration, phase is
        // 1.5.
        phase = (SystemClock.uptimeMillis() - startTime).toFloat() / duration
        postInvalidateOnAnimation()
    }

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private val clip = Path()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AuroraPlaceholderView, defStyleAttr, 0)
        cornerRadius = a.getDimension(R.styleable.AuroraPlaceholderView_apv_cornerRadius, 0f)
        // The duration is clamped to at least 500 ms and defaults to 3000 ms when the attribute is
        // absent.
        duration = max(500, a.getInt(R.styleable.AuroraPlaceholderView_apv_duration, 3000)).toLong()
        // autoStart only sets the flag; the animator itself starts from onAttachedToWindow.
        animating = a.getBoolean(R.styleable.AuroraPlaceholderView_apv_autoStart, false)
        a.recycle()
        baseColor = ContextCompat.getColor(context, R.color.bg_list_item)
        glowColors = intArrayOf(
            ContextCompat.getColor(context, R.color.green_start),
            ContextCompat.getColor(context, R.color.green_end),
            ContextCompat.getColor(context, R.color.bg_list_item_border_end)
        )
        basePaint.color = baseColor
    }

    /** Starts or stops the drift; a stopped view keeps showing its last frame. */
    fun setAnimating(animating: Boolean) {
        // Ignoring a repeated value keeps extra starts from being posted and avoids stopping an
        // animator that is not running.
        if (this.animating == animating) return
        this.animating = animating
        if (animating) post(startRunnable) else stopAnimator()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animating) post(startRunnable)
    }

    override fun onDetachedFromWindow() {
        // After detaching, the animator is dropped; onAttachedToWindow posts the start again if
        // the view is still animating.
        stopAnimator()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A hidden view stops its animator. Becoming visible only posts a start, and the runnable
        // checks isShown again before starting anything.
        if (visibility == VISIBLE && animating) post(startRunnable) else if (visibility != VISIBLE) stopAnimator()
    }

    private fun stopAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clip.reset()
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no size, the clip path and bounds are still empty, so nothing is drawn.
        if (width == 0 || height == 0) return
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawRect(bounds, basePaint)
        val w = width.toFloat()
        val h = height.toFloat()
        // Each glow's radius is 0.6 of the longer side; a 1000x500 view gets 600 px glows.
        val radius = max(w, h) * 0.6f
        glowColors.forEachIndexed { i, color ->
            // Each glow circles its own centre, a third of a turn apart from the next.
            val angle = 2 * PI * (phase + i / glowColors.size.toDouble())
            val cx = w * (0.5f + 0.35f * cos(angle).toFloat())
            // The vertical angle is scaled by (i+1)/2, so the three glows move up and down at
            // 0.5x, 1x and 1.5x the horizontal rate. Because of this their paths differ, and each
            // centre stays between 15% and 85% of the size.
            val cy = h * (0.5f + 0.35f * sin(angle * (i + 1) / 2).toFloat())
            // The gradient is rebuilt for every glow on every frame because its centre moves.
            glowPaint.shader = RadialGradient(
                cx, cy, radius,
                Color.argb(110, Color.red(color), Color.green(color), Color.blue(color)),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP
            )
            canvas.drawCircle(cx, cy, radius, glowPaint)
        }
        canvas.restore()
    }

    companion object {
        /**
         * Starts the repeating animator when the view is animating, attached and shown, and no
         * animator runs yet. Posted by the view so it happens after layout.
         */
        @JvmStatic
        fun runUpdateAnimation(view: AuroraPlaceholderView) {
            if (!view.animating || !view.isAttachedToWindow || !view.isShown || view.animator != null) return
            // Each start resets phase to zero, so a restarted view jumps from its last frame back
            // to the first one.
            view.startTime = SystemClock.uptimeMillis()
            view.animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = view.duration
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener(view.updateListener)
                start()
            }
        }
    }
}
