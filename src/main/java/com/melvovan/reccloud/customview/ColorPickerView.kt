package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui.RectChangeListener

/**
 * HSV colour picker: a saturation/value square above a hue bar. The listener gets every picked
 * colour (onIndexChanged, opaque ARGB) and the square's bounds in this view (onRectChanged), so the
 * screen can align the hex field under it.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val hueBarHeight = 16 * density
    private val gap = 12 * density
    private val satValRect = RectF()
    private val hueRect = RectF()
    /**
     * Starts at hue 0 with full saturation and value.
     */
    private val hsv = floatArrayOf(0f, 1f, 1f)
    private val svPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.WHITE
    }
    private var listener: RectChangeListener? = null
    private var tracking = 0 // 1 square, 2 hue bar
    /**
     * -1 is never a picked hue, so the first draw always builds the square's shader.
     */
    private var shaderHue = -1f

    /** The current colour, opaque. */
    val color: Int
        get() = Color.HSVToColor(hsv)

    fun setOnColorChangedListener(listener: RectChangeListener?) {
        this.listener = listener
        // If layout has already happened, onSizeChanged will not fire for this listener, so the
        // bounds are reported right away.
        if (!satValRect.isEmpty) listener?.onRectChanged(squareBounds())
    }

    /** Shows [color] (its alpha is ignored); [notify] passes it to the listener too. */
    fun setColor(color: Int, notify: Boolean) {
        // Alpha is forced to FF so that the colour and everything reported stay opaque.
        Color.colorToHSV(color or 0xFF000000.toInt(), hsv)
        invalidate()
        if (notify) listener?.onIndexChanged(this.color)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val pad = 4 * density
        // The square takes the height left above the bar and the gap. Its bottom is kept at least
        // 1 px below its top so the height never reaches zero.
        satValRect.set(pad, pad, w - pad, (h - hueBarHeight - gap - pad).coerceAtLeast(pad + 1))
        hueRect.set(pad, h - hueBarHeight - pad, w - pad, h - pad)
        // There are seven stops at 0, 60, …, 300 degrees, and the last one repeats the first so
        // the bar ends on the hue it starts with.
        val colors = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f % 360f, 1f, 1f)) }
        colors[6] = colors[0]
        huePaint.shader = LinearGradient(hueRect.left, 0f, hueRect.right, 0f, colors, null, Shader.TileMode.CLAMP)
        // The hue shader is rebuilt here; resetting shaderHue makes the next draw rebuild the
        // square's shader for the new bounds.
        shaderHue = -1f
        listener?.onRectChanged(squareBounds())
    }

    private fun squareBounds(): Rect = Rect(
        satValRect.left.toInt(), satValRect.top.toInt(), satValRect.right.toInt(), satValRect.bottom.toInt()
    )

    override fun onDraw(canvas: Canvas) {
        if (satValRect.isEmpty) return
        if (shaderHue != hsv[0]) {
            shaderHue = hsv[0]
            val sat = LinearGradient(
                satValRect.left, 0f, satValRect.right, 0f, Color.WHITE,
                Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f)), Shader.TileMode.CLAMP
            )
            val value = LinearGradient(0f, satValRect.top, 0f, satValRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
            // MULTIPLY combines a white-to-hue blend across with a white-to-black blend down. The
            // top-right corner is the pure hue, and the bottom edge is black.
            svPaint.shader = ComposeShader(value, sat, PorterDuff.Mode.MULTIPLY)
        }
        val r = 6 * density
        canvas.drawRoundRect(satValRect, r, r, svPaint)
        canvas.drawRoundRect(hueRect, hueBarHeight / 2, hueBarHeight / 2, huePaint)
        val sx = satValRect.left + hsv[1] * satValRect.width()
        val sy = satValRect.top + (1f - hsv[2]) * satValRect.height()
        canvas.drawCircle(sx, sy, 7 * density, markerPaint)
        val hx = hueRect.left + hsv[0] / 360f * hueRect.width()
        canvas.drawCircle(hx, hueRect.centerY(), hueBarHeight / 2 + density, markerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                tracking = when {
                    satValRect.contains(event.x, event.y) -> 1
                    // A touch up to half the gap above the bar still counts as a touch on the bar.
                    event.y >= hueRect.top - gap / 2 -> 2
                    else -> 0
                }
                // Returning false on DOWN makes the view receive no more events of that gesture.
                if (tracking == 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                pick(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (tracking != 0) pick(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                tracking = 0
            }
        }
        return true
    }

    private fun pick(x: Float, y: Float) {
        if (tracking == 1) {
            hsv[1] = ((x - satValRect.left) / satValRect.width()).coerceIn(0f, 1f)
            hsv[2] = 1f - ((y - satValRect.top) / satValRect.height()).coerceIn(0f, 1f)
        } else {
            // Scaling by 359.9 keeps the hue below 360, the top of the range HSVToColor takes.
            hsv[0] = ((x - hueRect.left) / hueRect.width()).coerceIn(0f, 1f) * 359.9f
        }
        invalidate()
        listener?.onIndexChanged(color)
    }
}
