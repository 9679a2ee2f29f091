package com.melvovan.reccloud.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.melvovan.reccloud.R
import kotlin.math.max

/**
 * Before/after comparison: the original image left of a vertical divider, the processed one right
 * of it, both centre-cropped to the view. The divider sweeps back and forth by itself until the
 * user drags it.
 */
class SubtitleCompareSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var original: Bitmap? = null
    private var result: Bitmap? = null
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val matrix = Matrix()
    /**
     * A negative value means the divider has not been placed yet. onSizeChanged and onDraw both
     * treat it as the horizontal centre.
     */
    private var lineX = -1f
    private var sweep: ValueAnimator? = null
    private var userDragged = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SubtitleCompareSliderView, defStyleAttr, 0)
        val originalRes = a.getResourceId(R.styleable.SubtitleCompareSliderView_scsv_originalSrc, 0)
        val resultRes = a.getResourceId(R.styleable.SubtitleCompareSliderView_scsv_resultSrc, 0)
        a.recycle()
        if (originalRes != 0) original = decode(originalRes)
        if (resultRes != 0) result = decode(resultRes)
    }

    fun setOriginalResourceId(resId: Int) {
        original = decode(resId)
        invalidate()
    }

    fun setResultResourceId(resId: Int) {
        result = decode(resId)
        invalidate()
    }

    /** Puts the divider at [x] px from the left (clamped to the view). */
    fun setLineX(x: Float) {
        // Keeps the divider inside the view. For example, on a 720 px wide view an x of 900
        // becomes 720 and an x of -5 becomes 0.
        lineX = x.coerceIn(0f, width.toFloat())
        invalidate()
    }

    /**
     * decodeResource returns null if the resource cannot be decoded. A null bitmap leaves its half
     * of the view undrawn rather than failing.
     */
    private fun decode(resId: Int): Bitmap? = BitmapFactory.decodeResource(resources, resId)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recentres when the divider is unset or now lies past the new width. For example, a
        // divider at 900 px after shrinking to 720 px moves to 360.
        if (lineX < 0f || lineX > w) lineX = w / 2f
        startSweep()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSweep()
    }

    override fun onDetachedFromWindow() {
        // The sweep repeats forever, so it must be cancelled or it keeps invalidating a detached
        // view. Nulling it lets startSweep build a new one on reattach.
        sweep?.cancel()
        sweep = null
        super.onDetachedFromWindow()
    }

    private fun startSweep() {
        // Both onSizeChanged and onAttachedToWindow call this, so the sweep != null check prevents
        // two animators. Width 0 would give a 0..0 range.
        if (userDragged || width == 0 || !isAttachedToWindow || sweep != null) return
        // On a 1000 px view the divider sweeps between 200 and 800. The range is fixed when the
        // sweep starts and does not follow later size changes.
        sweep = ValueAnimator.ofFloat(width * 0.2f, width * 0.8f).apply {
            duration = 1600L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { setLineX(it.animatedValue as Float) }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val x = if (lineX < 0f) w / 2f else lineX
        canvas.save()
        canvas.clipRect(0f, 0f, x, h)
        original?.let { drawCropped(canvas, it) }
        canvas.restore()
        canvas.save()
        canvas.clipRect(x, 0f, w, h)
        result?.let { drawCropped(canvas, it) }
        canvas.restore()
        canvas.drawLine(x, 0f, x, h, linePaint)
        canvas.drawCircle(x, h / 2f, 10 * density, linePaint)
    }

    private fun drawCropped(canvas: Canvas, bitmap: Bitmap) {
        // Taking the larger ratio makes the bitmap cover both axes, and the overflow is split
        // evenly. For example, a 1000x500 view and a 400x400 bitmap give scale 2.5, so the bitmap
        // draws at 1000x1000 shifted by (0, -250).
        val scale = max(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        matrix.setScale(scale, scale)
        matrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // userDragged is never reset, so after the first touch the sweep does not restart
                // for the life of this view.
                userDragged = true
                sweep?.cancel()
                sweep = null
                // Stops scrolling parents from taking over the drag. This is released on UP or
                // CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                setLineX(event.x)
            }
            MotionEvent.ACTION_MOVE -> setLineX(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Consuming every event, including DOWN, is what makes the following MOVE and UP events
        // reach this view.
        return true
    }
}
