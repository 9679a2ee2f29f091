/*
 * Draws a horizontal row of equal segments in which one selected segment is filled with a
 * left-to-right gradient and the rest use a flat colour. Size, spacing, corner radius and colours
 * come from XML attributes or properties, and the height is fixed at segmentHeight plus vertical
 * padding. segmentCount bounds currentPosition, so the count must be set before a position within
 * it is accepted. The view can follow a ViewPager2 through a PageChangeCallback, which is
 * registered in setViewPager and removed when the view leaves the window.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.langchoose.PageChangeCallback
import com.melvovan.reccloud.R

class SegmentIndicatorView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val segmentPath = Path()
    private val segmentRect = RectF()
    /**
     * The pager being followed; it is kept so its callback can be removed when another pager is
     * set or the view is detached.
     */
    private var viewPager: ViewPager2? = null

    /**
     * A single instance, so the object that is unregistered is the same one that was registered.
     */
    private val pageChangeCallback = PageChangeCallback(this)

    var segmentCount: Int = 0
        set(value) {
            // Negative counts are ignored, and zero makes onDraw draw nothing. Lowering the count
            // does not adjust currentPosition, so if the position falls outside the new range no
            // segment is highlighted.
            if (value < 0) return // 边界检查
            field = value
            requestLayout()  // 请求重新布局
            invalidate()     // 请求重绘
        }

    var currentPosition: Int = 0
        set(value) {
            // Values outside 0 until segmentCount are dropped without notice, so while
            // segmentCount is 0 every assignment is ignored.
            if (value !in 0..<segmentCount) return // 边界检查
            field = value
            invalidate() // 只在值有效时重绘
        }

    /**
     * Property initializers run before init, so dpToPx can already use the view's resources here;
     * the attribute values read below overwrite these defaults.
     */
    var segmentHeight: Float = dpToPx(4) // 默认4dp
        set(value) {
            field = value
            requestLayout() // 影响大小，重新布局
            invalidate()
        }

    var segmentSpacing: Float = dpToPx(2) // 默认2dp
        set(value) {
            field = value
            requestLayout() // 影响布局
            invalidate()
        }

    var cornerRadius: Float = dpToPx(2) // 默认2dp
        set(value) {
            field = value
            invalidate()
        }

    /**
     * These two colours are read only in onDraw and have no redrawing setter, so a change shows at
     * the next invalidate.
     */
    var selectedStartColor: Int = Color.parseColor("#D6FB72")
    var selectedEndColor: Int = Color.parseColor("#76F9B1")

    var unselectedColor: Int = Color.parseColor("#404040") // 深灰色
        set(value) {
            field = value
            unselectedPaint.color = value
            invalidate()
        }

    /**
     * Two-argument form used by layout inflation; it passes a defStyleAttr of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Attributes are read by index (0 corner radius, 1 height, 2 spacing, 3 end colour, 4
        // start colour, 5 unselected colour), so this order must match
        // R.styleable.SegmentIndicatorView. Assigning through the setters also requests layout and
        // a redraw.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.SegmentIndicatorView,
                0, 0
            )
            try {
                segmentHeight = typedArray.getDimension(
                    1,
                    dpToPx(4)
                )
                segmentSpacing = typedArray.getDimension(
                    2,
                    dpToPx(2)
                )
                cornerRadius = typedArray.getDimension(
                    0,
                    dpToPx(2)
                )
                selectedStartColor = typedArray.getColor(
                    4,
                    Color.parseColor("#D6FB72")
                )
                selectedEndColor = typedArray.getColor(
                    3,
                    Color.parseColor("#76F9B1")
                )
                unselectedColor = typedArray.getColor(
                    5,
                    Color.parseColor("#404040")
                )

            } finally {
                typedArray.recycle()
            }
        }
        // 初始化画笔颜色
        unselectedPaint.color = this.unselectedColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Truncated to whole pixels: 4 dp at density 2 with 3 px of padding top and bottom gives
        // 14. resolveSize then fits the value to the parent's limit.
        val desiredHeight = (segmentHeight + paddingTop + paddingBottom).toInt()

        // 根据需要，宽度可以填充父容器，高度固定
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = desiredHeight

        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segmentCount <= 0) return

        val totalWidth = width.toFloat()

        // 计算每个段的实际宽度
        val totalSpacingWidth = segmentSpacing * (segmentCount - 1)
        val effectiveTotalWidth = totalWidth - paddingLeft - paddingRight - totalSpacingWidth
        // For example, width 300 with no padding, 3 segments and 4 px spacing gives (300 − 8) / 3
        // ≈ 97.3 px per segment.
        val segmentWidth = effectiveTotalWidth / segmentCount

        // 计算段的Y坐标 (从上边距开始)
        val segmentTop = paddingTop.toFloat()
        val segmentBottom = paddingTop + segmentHeight

        var currentX = paddingLeft.toFloat() // 从左边距开始

        for (i in 0 until segmentCount) {
            val left = currentX
            val right = left + segmentWidth
            segmentRect.set(left, segmentTop, right, segmentBottom)

            // 检查是否是第一个或最后一个段，用于圆角
            val isFirst = i == 0
            val isLast = i == segmentCount - 1

            // 圆角值
            val rx = cornerRadius
            val ry = cornerRadius

            if (i == currentPosition) {
                // 绘制当前选中的段 (带渐变)
                segmentPath.reset()
                // Only the outer ends of the row are rounded and inner ends stay square; the radii
                // come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
                // corners.
                if (isFirst && isLast) { // 只有一个段
                    segmentPath.addRoundRect(segmentRect, rx, ry, Path.Direction.CW)
                } else if (isFirst) {
                    // 只为左侧添加圆角
                    segmentPath.addRoundRect(
                        segmentRect,
                        floatArrayOf(rx, ry, 0f, 0f, 0f, 0f, rx, ry), // TL, TR, BR, BL
                        Path.Direction.CW
                    )
                } else if (isLast) {
                    // 只为右侧添加圆角
                    segmentPath.addRoundRect(
                        segmentRect,
                        floatArrayOf(0f, 0f, rx, ry, rx, ry, 0f, 0f), // TL, TR, BR, BL
                        Path.Direction.CW
                    )
                } else {
                    // 中间的段，无圆角
                    segmentPath.addRect(segmentRect, Path.Direction.CW)
                }

                // 创建线性渐变
                val gradient = LinearGradient(
                    segmentRect.left, segmentRect.centerY(), // 渐变起点
                    segmentRect.right, segmentRect.centerY(), // 渐变终点
                    selectedStartColor,
                    selectedEndColor,
                    Shader.TileMode.CLAMP
                )
                // The gradient spans only the selected segment, so its full colour range shows
                // whichever segment is chosen.
                selectedPaint.shader = gradient
                canvas.drawPath(segmentPath, selectedPaint)

            } else {
                // 绘制未选中的段 (纯色)
                segmentPath.reset()
                // Same corner rules as the selected branch, filled with the flat unselected paint.
                if (isFirst && isLast) { // 只有一个段
                    segmentPath.addRoundRect(segmentRect, rx, ry, Path.Direction.CW)
                } else if (isFirst) {
                    // 只为左侧添加圆角
                    segmentPath.addRoundRect(
                        segmentRect,
                        floatArrayOf(rx, ry, 0f, 0f, 0f, 0f, rx, ry),
                        Path.Direction.CW
                    )
                } else if (isLast) {
                    // 只为右侧添加圆角
                    segmentPath.addRoundRect(
                        segmentRect,
                        floatArrayOf(0f, 0f, rx, ry, rx, ry, 0f, 0f),
                        Path.Direction.CW
                    )
                } else {
                    segmentPath.addRect(segmentRect, Path.Direction.CW)
                }
                canvas.drawPath(segmentPath, unselectedPaint)
            }

            // 更新下一个段的起始X坐标
            currentX += segmentWidth + segmentSpacing
        }
    }

    /**
     * Converts using the current display metrics; for example, 4 dp at density 2.0 gives 8 px.
     */
    fun dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        )
    }

    /**
     * Follows [pager]: the selected segment moves to the page the pager settles on. A pager set
     * before is let go first; segmentCount must already be set for the current page to show.
     */
    fun setViewPager(pager: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = pager
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // The position is copied only once here, and the setter drops it if segmentCount does not
        // yet cover it.
        currentPosition = pager.currentItem
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pager is forgotten here, so a view that is attached again must be given its pager
        // through setViewPager once more.
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager = null
    }

}
