package com.melvovan.reccloud.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * On/off switch drawn as a pill track with a round thumb. A tap does not flip it: the screen's
 * click listener decides (it may first ask about VIP) and sets [isChecked], which animates the
 * thumb.
 */
class QuaveRioSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val track = RectF()
    private var position = 0f
    private var animator: ValueAnimator? = null

    var checkedColor = Color.parseColor("#2EE08B")
    var uncheckedColor = Color.parseColor("#4DFFFFFF")

    var isChecked: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            animateTo(if (value) 1f else 0f)
        }

    init {
        // Clickable so that taps reach the click listener; nothing in this class flips isChecked
        // on a tap.
        isClickable = true
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        // Before attach or measure there is nothing to animate, so the thumb jumps straight to the
        // end.
        if (!isAttachedToWindow || width == 0) {
            position = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(position, target).apply {
            duration = 180L
            addUpdateListener {
                position = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize((40 * density).toInt(), widthMeasureSpec)
        val h = resolveSize((22 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        // A cancelled animation would leave the thumb midway, so it snaps to match isChecked.
        position = if (isChecked) 1f else 0f
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Track height is capped at width / 1.6, so an 80×60 px view draws a 50 px high pill.
        val h = min(height.toFloat(), width / 1.6f)
        val top = (height - h) / 2f
        track.set(0f, top, width.toFloat(), top + h)
        trackPaint.color = blend(uncheckedColor, checkedColor, position)
        canvas.drawRoundRect(track, h / 2f, h / 2f, trackPaint)
        val inset = 2.5f * density
        val radius = h / 2f - inset
        // Position 0 puts the thumb at the left end and 1 at the right end, inset from the track
        // edge.
        val cx = inset + radius + (width - 2 * (inset + radius)) * position
        canvas.drawCircle(cx, top + h / 2f, radius, thumbPaint)
    }

    /**
     * Each channel is mixed linearly, so t = 0.5 lies halfway between the two colours.
     */
    private fun blend(from: Int, to: Int, t: Float): Int = Color.argb(
        (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t).toInt(),
        (Color.red(from) + (Color.red(to) - Color.red(from)) * t).toInt(),
        (Color.green(from) + (Color.green(to) - Color.green(from)) * t).toInt(),
        (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t).toInt()
    )
}
