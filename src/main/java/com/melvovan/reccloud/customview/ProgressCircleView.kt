package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** Ring that fills clockwise from the top with [progress] (0–100), for a running task's thumbnail. */
class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stroke = 3f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#33FFFFFF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val arc = RectF()

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped, and an unchanged value skips the redraw.
            val v = value.coerceIn(0, 100)
            if (field == v) return
            field = v
            invalidate()
        }

    var progressColor: Int
        get() = progressPaint.color
        set(value) {
            progressPaint.color = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the path, so the ring shrinks by one stroke to stay inside. A
        // 48 px view at density 2 gives stroke 6 and a 42 px ring at offset 3.
        val size = min(width, height) - stroke
        if (size <= 0f) return
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        arc.set(left, top, left + size, top + size)
        canvas.drawOval(arc, trackPaint)
        // -90° starts at the top; progress 25 sweeps 90°.
        if (progress > 0) canvas.drawArc(arc, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
