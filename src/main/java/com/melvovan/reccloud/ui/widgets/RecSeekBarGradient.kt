/*
 * Draws a horizontal seek bar made of a rounded track, a gradient-filled played portion, an
 * optional marker dot and a scaled thumb bitmap, each placed from progress and point relative to
 * max. Touch input turns the finger position into a clamped fraction of the track, writes it back
 * into progress, and reports start, change and stop to a SeekBarChangeListener. The dragging flag
 * is shared by the touch handler, the progress setter and onDraw: while it is set, outside
 * progress updates are dropped and the thumb is drawn larger. The thumb bitmap is created once in
 * onMeasure and is only drawn when display-only mode is off.
 */
package com.melvovan.reccloud.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.ui.langchoose.SeekBarChangeListener
import app.binding.StyleableAttrs
import com.melvovan.reccloud.R
import kotlin.math.abs
import kotlin.math.floor

class RecSeekBarGradient @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressPaint = Paint()
    private val trackPaint = Paint()
    private val thumbPaint = Paint()
    /**
     * Track and played bar share this thickness in pixels and are centred vertically; their corner
     * radius comes from half the view height, not from this value.
     */
    private val trackThickness = 10
    /**
     * Square bitmap built from the thumb drawable at the first measured height; while it is null
     * only the marker dot can be drawn.
     */
    private var thumbBitmap: Bitmap? = null // 用于保存缩略图的 Bitmap

    // SeekBar 的进度更改监听器。
    private var seekBarListener: SeekBarChangeListener? = null

    /**
     * When true, touches are refused and neither thumb nor marker dot is drawn; it can come from
     * the layout attribute at index 1 or from setDisplayOnly.
     */
    private var displayOnly: Boolean = false

    /**
     * 设置是否仅用于显示（不可滑动）
     */
    fun setDisplayOnly(displayOnly: Boolean) {
        this.displayOnly = displayOnly
        invalidate() // 重新绘制视图，根据 displayOnly 状态更新显示
    }

    fun setOnSeekBarChangeListener(listener: SeekBarChangeListener) {
        seekBarListener = listener
    }

    /**
     * 设置 SeekBar 的最大进度值（例如，总时长）
     */
    var max = 100
        set(value) {
            field = value
            if (value == 0) {
                // Assigning 0 re-enters this setter with 100, so max is never left at 0 and the
                // divisions by max in onDraw cannot divide by zero.
                max = 100 // 设置默认最大值
            }
            invalidate() // 重新绘制视图
        }

    /**
     * 设置 SeekBar 的当前进度（例如，已播放时长）。
     * 如果 SeekBar 正在被拖动，则不更新进度，以避免干扰用户交互。
     */
    var progress = 0
        set(value) {
            // Only the touch handler can change progress mid-drag, because onTouchEvent clears
            // dragging before it assigns progress and sets it again afterwards.
            if (dragging) return // 拖动中不更新进度
            field = value
            invalidate() // 重新绘制视图
        }
    /**
     * Start and end colours of the played portion; onDraw rebuilds the gradient every frame so it
     * spans only from the track start to the current progress.
     */
    private val gradientColors = intArrayOf(Color.parseColor("#D6FB72"),Color.parseColor("#76F9B1"))

    /**
     * 重写 dispatchTouchEvent 以禁止父布局拦截触摸事件。
     * 这样可以确保 SeekBar 在用户触摸它时独占事件处理。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Sent on every event, ACTION_UP included, so a scrolling parent cannot take over a
        // gesture that began on this bar.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 初始化 RecSeekBarGradient 视图的属性和画笔。 从 XML 属性中获取颜色，并设置各种 Paint 对象的样式。
     */
    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs, R.styleable.RecSeekBarView
        )
        // Attributes are read by index 0 (track colour) and 1 (display only), so the order of
        // R.styleable.RecSeekBarView must match.
        try {
            // 轨道（未播放部分）颜色，默认 #EEF0EE
            trackPaint.color =
                styledAttributes.getColor(0, Color.parseColor("#EEF0EE"))
            // 是否仅显示（不可拖动），默认 false
            displayOnly =
                styledAttributes.getBoolean(1, false)
        } finally {
            styledAttributes.recycle()
        }

        progressPaint.isAntiAlias = true // 抗锯齿
        progressPaint.color = resources.getColor(R.color.green_end) // 进度条颜色
        trackPaint.isAntiAlias = true // 抗锯齿
        trackPaint.style = Paint.Style.FILL // 填充样式
        thumbPaint.isAntiAlias = true // 抗锯齿
        thumbPaint.color = Color.WHITE // 点的颜色 白色
        thumbPaint.style = Paint.Style.FILL // 填充样式
    }

    private var downX = 0f // 记录触摸按下时的 X 坐标

    private var downY = 0f // 记录触摸按下时的 Y 坐标

    /**
     * Finger position as a 0..1 share of the track; kept between events so ACTION_MOVE can add
     * relative steps to it.
     */
    private var touchFraction = 0f

    // 点
    var point = 0
        set(value) {
            // point uses the same units as progress and is shown as a small white dot; a value of
            // 0 or less hides it.
            field = value
            invalidate()
            Log.d("RecSeekBar", "value " + value)
        }

    /**
     * Stays true from ACTION_DOWN until ACTION_UP; it enlarges the thumb and blocks external
     * progress updates.
     */
    private var dragging = false // 标记是否正在拖动

    /**
     * 重写 onDraw 方法，绘制 SeekBar 的轨迹（未播放部分）、进度条（已播放部分）和缩略图（拖动按钮）。
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max == 0) {
            max = 100 // 确保最大值不为0
        }

        // Half the view height, shadowing height, used both as the inset at each end of the track
        // and as the corner radius; a 400×40 view gives a track from x = 20 to x = 380.
        val height = height / 2f
        // 绘制未播放轨迹
        canvas.drawRoundRect(
            RectF(height, (this.height - trackThickness) / 2f, (width -height), (this.height + trackThickness) / 2f,), height,height,trackPaint)

        // 根据当前进度计算进度条的 X 坐标
        val progressX =(width - this.height) * 1f * progress / max + height
        // progressX maps progress onto the inset track: width 400, height 40, progress 50 and max
        // 100 give 360 × 0.5 + 20 = 200.
        val progressGradient = LinearGradient(
            height,
            0f,
            progressX,
            0f,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
        progressPaint.setShader(progressGradient)
        // 绘制已播放进度条
        canvas.drawRoundRect(RectF(height, (this.height - trackThickness) / 2f, progressX, (this.height + trackThickness) / 2f), height,height,progressPaint)

        // 绘制拖动按钮（缩略图）
        val thumbBitmap = thumbBitmap // 获取缓存的缩略图
        // In display-only mode, or without a thumb, drawing ends after the bars; the marker dot is
        // still drawn when only the bitmap is missing.
        if (displayOnly || thumbBitmap == null) {
            if (!displayOnly && point > 0) {
                val height = this.height / 2f
                // Radius works out to height / 16, the same as the dot in the bitmap branch below.
                canvas.drawCircle(
                    (width - this.height) * 1f * point / max + height,
                    this.height / 2f,
                    this.height / 8f/2,
                    thumbPaint
                )
            }
            return // 仅显示模式或无缩略图时，不绘制拖动按钮
        }

        // height here is the half-height local, so the thumb is half the view height: 20 px for a
        // 40 px view, and 30 px while dragging.
        var thumbHeight = height.toFloat() // 缩略图的目标高度
        val src = Rect(0, 0, thumbBitmap.width, thumbBitmap.height) // 源矩形，表示 Bitmap 的原始大小

        if (dragging) {
            // 如果正在拖动，放大缩略图
            thumbHeight *= 1.5f
        }

        // The dot is drawn before the thumb, so the thumb covers it when both sit at the same x.
        if (point > 0) {
            val height = this.height / 2f
            // 绘制点
            canvas.drawCircle((width - this.height) * 1f * point / max + height, this.height / 2f, this.height / 16f, thumbPaint)
        }

        // 计算缩略图的目标绘制区域
        val halfThumbSize = thumbHeight / 2
        // dst is a square centred on progressX and on the vertical middle; drawBitmap scales the
        // whole bitmap into it.
        val left = (progressX - halfThumbSize).toInt()
        val top = (this.height / 2 - halfThumbSize).toInt()
        val right = (progressX + halfThumbSize).toInt()
        val bottom = (this.height / 2 + halfThumbSize).toInt()
        val dst = Rect(left, top, right, bottom)

        // 绘制缩略图
        canvas.drawBitmap(thumbBitmap, src, dst, progressPaint)
    }

    /**
     * 重写 onMeasure 方法，按测量尺寸设置 View 大小，并加载并拉伸缩略图。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec) // 获取测量宽度
        val height = MeasureSpec.getSize(heightMeasureSpec) // 获取测量高度

        // The bitmap is made only on the first measure pass, at that pass's height, and kept
        // afterwards; later height changes are handled only by the scaling in onDraw.
        if (thumbBitmap == null) {
            // 加载 Drawable 资源
            val original = resources.getDrawable(R.drawable.shape_seek_thumb_rec)
            // 拉伸为正方形
            val thumbBitmap = original.toBitmap(height, height)
            this.thumbBitmap = thumbBitmap // 缓存拉伸后的 Bitmap
        }

        // Takes the spec sizes as given, whatever the spec mode.
        setMeasuredDimension(width, height) // 设置测量尺寸
    }

    /**
     * 触摸事件处理：按下时通知开始跟踪，拖动时更新进度和缩略图位置并通知监听器。
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false for ACTION_DOWN also means the rest of the gesture is not delivered to
        // this view.
        if (displayOnly) return false // 仅显示模式，不响应触摸事件

        // Cleared at the start of every event so the progress setter accepts the values written
        // below. Only the DOWN and MOVE branches set it back, so any other action, such as
        // ACTION_CANCEL, leaves it false.
        dragging = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的坐标
                downX = event.x
                downY = event.y

                // 计算点击位置对应的进度百分比
                touchFraction = (downX - height / 2f) / (width - height)
                if (touchFraction < 0f) touchFraction = 0f
                if (touchFraction > 1f) touchFraction = 1f

                // 根据百分比计算新的进度值
                progress = floor((touchFraction * max).toDouble()).toInt()
                dragging = true
                postInvalidate() // 请求重绘
                seekBarListener?.onStartTrackingTouch(this) // 通知开始触摸跟踪
            }

            MotionEvent.ACTION_UP -> {
                dragging = false
                postInvalidate() // 请求重绘
                seekBarListener?.onStopTrackingTouch(this) // 通知停止触摸跟踪
            }

            MotionEvent.ACTION_MOVE -> {
                // 处理滑动逻辑
                val moveX: Float = event.x
                val moveY: Float = event.y
                when {
                    // Only moves that are mostly horizontal change the fraction; vertical ones
                    // still update the last position and report the unchanged progress.
                    abs(moveX - downX) - abs(moveY - downY) > 0 -> {
                        // 水平滑动
                        val isLeft = moveX - downX < 0
                        // The step is the distance since the previous event as a share of the full
                        // measured width, not of the inset track: 40 px on a 400 px view adds 0.1.
                        val percent = abs((moveX - downX)) / measuredWidth
                        touchFraction = when {
                            (touchFraction < 1f) && !isLeft ->
                                touchFraction + percent
                            (touchFraction > 0f) && isLeft ->
                                touchFraction - percent
                            else -> touchFraction
                        }
                        if (touchFraction < 0f) touchFraction = 0f
                        if (touchFraction > 1f) touchFraction = 1f
                        progress = floor((touchFraction * max).toDouble()).toInt()
                    }
                }
                dragging = true
                // The last coordinates are replaced on every move, so each step is measured from
                // the previous event rather than from ACTION_DOWN.
                downX = moveX // 更新上次触摸坐标
                downY = moveY // 更新上次触摸坐标
                postInvalidate() // 请求重绘
                // Called on every move event, whether or not progress actually changed.
                seekBarListener?.onProgressChanged(this, progress)// 通知进度改变
            }
        }
        // Returning true for DOWN and MOVE keeps the gesture coming to this view; after ACTION_UP
        // the result falls back to View's own handling.
        return dragging || super.onTouchEvent(event) // 拖动过程中消费事件
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
