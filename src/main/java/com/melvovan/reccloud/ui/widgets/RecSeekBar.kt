/*
 * Draws a custom horizontal seek bar made of a rounded track, a filled progress segment, an
 * optional marker dot and a thumb bitmap, all placed on the span that lies half the view height in
 * from each edge. Touch input turns the finger position into a 0..1 fraction, floors it against
 * max into progress, and reports start, change and stop to the registered listener. The progress
 * setter ignores writes while a drag is in progress. The thumb bitmap is only created in
 * onMeasure, so measuring must happen before drawing.
 */
package com.melvovan.reccloud.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import seekbar.RecSeekBarListener

import com.melvovan.reccloud.R

import app.binding.StyleableAttrs

import kotlin.math.abs
import kotlin.math.floor

class RecSeekBar : View {

    private var listener: RecSeekBarListener? = null
    /**
     * Seek数值
     */
    var progress: Int = 0
        get() = field
        set(value) {
            //拖动中忽略外部设置的进度
            if (isDragging) {
                return
            }
            field = value
            invalidate()
        }

    /**
     * 指示点的位置
     */
    var point: Int = 0
        get() = field
        set(value) {
            field = value
            Log.d("RecSeekBar", "value $value")
            invalidate()
        }

    /**
     * 最大值
     */
    var max: Int = 100
        get() = field
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 进度条(外)的背景颜色
     */
    private val progressPaint = Paint()

    /**
     * 进度条(内)的背景颜色
     */
    private val trackPaint = Paint()

    /**
     * 指示点的背景颜色
     */
    private val pointPaint = Paint()

    /**
     * 指示条的图片
     */
    private var thumbBitmap: Bitmap? = null

    /**
     * 进度条的高
     */
    private val trackThickness: Int = 10

    /**
     * RecSeekBar被按下时的位置
     */
    private var touchFraction = 0f

    /**
     * 是否按下(长按时,不是按下)
     */
    var isDragging: Boolean = false

    private var downX: Float = 0f
    private var downY: Float = 0f


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RecSeekBar)
        try {
            // Index 0 is the first attribute of the RecSeekBar styleable; without it the track
            // falls back to the fixed colour.
            trackPaint.color = ta.getColor(0, Color.parseColor("#EEF0EE"))
        } finally {
            ta.recycle()
        }
        progressPaint.isAntiAlias = true
        progressPaint.color = resources.getColor(R.color.green_end)
        //主题色
        trackPaint.isAntiAlias = true
        trackPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true
        pointPaint.color = Color.WHITE
        pointPaint.style = Paint.Style.FILL
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        //请求父控件不要拦截当前控件的事件
        parent.requestDisallowInterceptTouchEvent(true)
        // Every event, not only ACTION_DOWN, asks all ancestors not to intercept, so a scrolling
        // parent cannot take over a drag that started here.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        //绘制进度条(内)的背景
        canvas.drawRoundRect(
            RectF(
                height / 2f, (height - trackThickness) / 2f,
                width - height / 2f, (height + trackThickness) / 2f
            ), height / 2f, height / 2f, trackPaint
        )

        //绘制进度条(外)
        val length =
            height / 2f + (width - height) * 1.0f * progress / max
        // The filled segment ends at the thumb centre: half the height plus the usable width times
        // progress/max, e.g. width 400, height 40 and progress 55 of 100 give 20 + 360×0.55 = 218.
        canvas.drawRoundRect(
            RectF(
                height / 2f, (height - trackThickness) / 2f,
                length, (height + trackThickness) / 2f
            ), height / 2f, height / 2f, progressPaint
        )
        // The thumb is a square half the view height wide, growing to three quarters of the height
        // while dragging.
        var bitmapWidth = height / 2f
        //绘制RecSeekBar
        val bitmapSourceRect = Rect(0, 0, thumbBitmap!!.width, thumbBitmap!!.height)
        if (isDragging) {
            bitmapWidth *= 1.5f
        }
        //绘制指示点
        if (point > 0) {
            // The marker uses the same mapping as progress and is drawn only for positive values,
            // with a radius of one sixteenth of the height.
            canvas.drawCircle(
                height / 2f + (width - height) * 1.0f * point / max,
                height / 2f,
                height / 16f,
                pointPaint
            )
        }
        val bitmapTargetRect = Rect(
            (length - bitmapWidth / 2).toInt(),
            (height / 2 - bitmapWidth / 2).toInt(),
            (length + bitmapWidth / 2).toInt(),
            (height / 2 + bitmapWidth / 2).toInt()
        )
        canvas.drawBitmap(thumbBitmap!!, bitmapSourceRect, bitmapTargetRect, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Built once, as a square at the first measured height; later size changes don't rebuild
        // it.
        if (thumbBitmap == null) {
            thumbBitmap = resources.getDrawable(R.drawable.shape_seek_thumb_rec).toBitmap(height,height)
        }
        // Takes the spec sizes as given, whatever the measure mode.
        setMeasuredDimension(width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Resetting first lets this handler's own progress writes pass the setter's drag guard;
        // any action other than down, move or up, such as cancel, leaves it false.
        isDragging = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                //按下时在屏幕上的位置
                touchFraction = (downX - height / 2f) / (width - height)
                if (touchFraction < 0) {
                    touchFraction = 0f
                }
                if (touchFraction > 1f) {
                    touchFraction = 1f
                }
                //地板除  比如  8.7 返回8
                progress = floor((touchFraction * max).toDouble()).toInt()
                isDragging = true
                postInvalidate()
                listener?.onStartTrackingTouch(this)
            }

            MotionEvent.ACTION_MOVE -> {
                //以纵向移动为主时不处理
                val moveX = event.x
                val moveY = event.y
                // Only moves that are more horizontal than vertical change the fraction; the
                // listener is still told on every move.
                if (abs(moveX - downX) - abs(moveY - downY) > 0) {
                    val dx: Float = moveX - downX
                    val left = dx < 0
                    // The step is relative to the previous event and scaled by the full measured
                    // width, e.g. a 40 px move on a 400 px bar adds 0.1.
                    val progress = abs(dx) / measuredWidth
                    if ((touchFraction < 1f) && !left) {
                        touchFraction += progress
                    } else if ((touchFraction > 0) && left) {
                        touchFraction -= progress
                    }
                    if (touchFraction < 0) {
                        touchFraction = 0f
                    }
                    if (touchFraction > 1f) {
                        touchFraction = 1f
                    }
                    this.progress = floor((touchFraction * max).toDouble()).toInt()
                }

                isDragging = true
                downX = moveX
                downY = moveY
                postInvalidate()
                listener?.onProgressChanged(this,this.progress)
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
                postInvalidate()
                listener?.onStopTrackingTouch(this)
            }
        }
        // Down and move consume the event; up returns whatever the base view decides.
        return isDragging || super.onTouchEvent(event)
    }

    fun setOnSeekBarChangeListener(listener: RecSeekBarListener) {
        this.listener = listener
    }

}
