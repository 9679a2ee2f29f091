/*
 * Draws a selection rectangle and turns single-pointer touches into moves or resizes of it.
 * ACTION_DOWN picks a DragHandle by hit-testing corners, then edges, then the interior.
 * ACTION_MOVE applies the finger delta to that handle and clamps the result, and UP or CANCEL
 * clears the handle. In normal mode the box is the left/top/right/bottom fields in this view's
 * coordinates. In child mode the box fills the view, and drags edit a parent-coordinate copy of
 * its layout rect, moving by translation and reporting through boundsChangedCallback.
 */
package com.melvovan.reccloud.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.ui.DragHandle
import app.ui.SelectionChangedListener
import com.melvovan.reccloud.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Receives a box as left, top, right, bottom; in child mode these are the view's edges in the
 * parent's coordinates.
 */
typealias BoundsChangedCallback = (left: Float, top: Float, right: Float, bottom: Float) -> Unit

class DraggableSelectionBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Box edges in this view's coordinates. They shadow View's own left/top/right/bottom
     * properties, which is why the layout edges are read with getLeft() and the matching getters.
     */
    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f
    /**
     * Set once a box exists, so that onSizeChanged clamps it instead of replacing it with the
     * default 200x100 box.
     */
    private var boundsInitialized = false
    /**
     * Finger position at the previous step; MOVE deltas are measured from here.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Minimum box width and height, and the margin kept from the far view edges; init replaces the
     * default with the dp_30 dimension.
     */
    private var handleSize = 30f
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt() // 白色主色调
        style = Paint.Style.STROKE
        strokeWidth = 4f //描边宽度
        pathEffect = DashPathEffect(floatArrayOf(10f, 12f), 0f)  // 虚线
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#40000000") // 半透明黑色遮罩
        style = Paint.Style.FILL
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * The part of the box the current gesture drags; NONE means moves are ignored until the next
     * DOWN.
     */
    private var dragHandle: DragHandle = DragHandle.NONE
    private var selected = true
    private var requestSelectCallback: (() -> Unit)? = null // 请求被选中的回调，当未选中，然后又点击选择框时，触发 requestSelectCallback
    private var boundsChangedCallback: BoundsChangedCallback? = null // 子View联动回调，子View模式下缩放选择框或结束拖动时触发，当前的left/top/right/bottom 作为参数返回
    /**
     * When true, the whole view is the box, and gestures move or resize the view inside its
     * parent.
     */
    private var childMode = false

    // 子View模式下的Box区域参数
    private var childLeft = 0f
    /**
     * Together with childLeft, holds the view's layout rect in parent coordinates; it is copied at
     * ACTION_DOWN and then changed by each move.
     */
    private var childTop = 0f
    private var childRight = 0f
    private var childBottom = 0f

    init {
        handleSize = context.resources.getDimension(R.dimen.dp_30)
    }

    /**
     * Keeps the box inside the view and at least handleSize on each side. With width 500 and
     * handleSize 30, left is pulled into 0..470 and right into 30..500. A box that is still too
     * narrow, say left 100 and right 110, is rebuilt around its centre 105 as 90..120.
     */
    private fun clampBounds() {
        val w = width.toFloat()
        val h = height.toFloat()
        // 限制在画布范围内
        left = max(0f, min(left, w - handleSize))
        top = max(0f, min(top, h - handleSize))
        right = max(handleSize, min(right, w))
        bottom = max(handleSize, min(bottom, h))
        // 保证宽高不小于handleSize，不足时以中心点向两侧扩展
        if (right - left < handleSize) {
            val centerX = (left + right) / 2
            left = centerX - handleSize / 2
            right = handleSize / 2 + centerX
        }
        if (bottom - top < handleSize) {
            val centerY = (top + bottom) / 2
            top = centerY - handleSize / 2
            bottom = handleSize / 2 + centerY
        }
    }

    /**
     * Draws the fill and then the dashed outline, both with an 8px corner radius; when selected,
     * corner dots and mid-edge bars are drawn on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF(left, top, right, bottom)
        var strokeP = strokePaint
        var fillP = fillPaint
        if (!selected) {
            // Dimming writes alpha directly into the shared paints. The lines after the draw write
            // 102 and 255 back, and those values carry into later frames.
            fillP.alpha = 76  // 30% 透明度
            strokeP.alpha = 150
        }
        canvas.drawRoundRect(rect, 8f, 8f, fillP)
        canvas.drawRoundRect(rect, 8f, 8f, strokeP)
        fillP.alpha = 102
        strokeP.alpha = 255
        if (selected) {
            val points = arrayOf(
                floatArrayOf(left, top), // 左上
                floatArrayOf(right, top),   // 右上
                floatArrayOf(left, bottom),   // 左下
                floatArrayOf(right, bottom)   // 右下
            )
            // Each corner gets a new gradient shader that runs diagonally across its 10px circle,
            // so every dot shows the full colour ramp.
            for (corner in points) {
                val gradient = LinearGradient(
                    corner[0] - 10f, corner[1] - 10f, corner[0] + 10f, corner[1] + 10f,
                    Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP
                )
                handlePaint.shader = gradient
                canvas.drawCircle(corner[0], corner[1], 10f, handlePaint)
            }
            // 绘制上下左右中点竖线
            val centerX = (left + right) / 2f
            val centerY = (top + bottom) / 2f
            // Bars are centred on the edge line, so half of each bar lies outside the box; for a
            // top edge at 100, the top bar spans y 92..108.
            val barLength = 48f // 上下横线长度
            val sideBarLength = 32f // 左右竖线长度
            val barWidth = 16f // 线条宽度
            val halfLength = barLength / 2
            val halfSideLength = sideBarLength / 2
            val halfWidth = barWidth / 2
            // 上中点（横线）
            val topBarRect =
                RectF(centerX - halfLength, top - halfWidth, centerX + halfLength, top + halfWidth)
            // The horizontal bars use a left-to-right gradient, and the side bars below use
            // top-to-bottom.
            val topBarGradient = LinearGradient(
                topBarRect.left, topBarRect.top, topBarRect.right, topBarRect.top,
                Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP
            )
            barPaint.shader = topBarGradient
            canvas.drawRoundRect(topBarRect, 8f, 8f, barPaint)
            // 下中点（横线）
            val bottomBarRect = RectF(
                centerX - halfLength,
                bottom - halfWidth,
                centerX + halfLength,
                bottom + halfWidth
            )
            val bottomBarGradient = LinearGradient(
                bottomBarRect.left, bottomBarRect.top, bottomBarRect.right, bottomBarRect.top,
                Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP
            )
            barPaint.shader = bottomBarGradient
            canvas.drawRoundRect(bottomBarRect, 8f, 8f, barPaint)
            // 左中点（竖线）
            val leftBarRect = RectF(
                left - halfWidth,
                centerY - halfSideLength,
                left + halfWidth,
                centerY + halfSideLength
            )
            val leftBarGradient = LinearGradient(
                leftBarRect.left, leftBarRect.top, leftBarRect.left, leftBarRect.bottom,
                Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP
            )
            barPaint.shader = leftBarGradient
            canvas.drawRoundRect(leftBarRect, 8f, 8f, barPaint)
            // 右中点（竖线）
            val rightBarRect = RectF(
                right - halfWidth,
                centerY - halfSideLength,
                right + halfWidth,
                centerY + halfSideLength
            )
            val rightBarGradient = LinearGradient(
                rightBarRect.left, rightBarRect.top, rightBarRect.left, rightBarRect.bottom,
                Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), Shader.TileMode.CLAMP
            )
            barPaint.shader = rightBarGradient
            canvas.drawRoundRect(rightBarRect, 8f, 8f, barPaint)
        }
    }

    /**
     * In child mode the view's position comes only from layout, so any translation left from a
     * drag is cleared on each layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (childMode) {
            // 子View模式下，始终保持translation为0，通过layout位置控制
            translationX = 0f
            translationY = 0f
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size, before layout, leaves the box unchanged.
        if (w > 0 && h > 0) {
            if (childMode) {
                // 子View模式下，选择框填满整个View
                left = 0f
                top = 0f
                right = w.toFloat()
                bottom = h.toFloat()
                boundsInitialized = true
            } else {
                if (!boundsInitialized) {
                    // The first layout in normal mode centres a default 200x100 box; a 600x400
                    // view gives 200, 150, 400, 250 before clamping.
                    val centerX = w / 2f
                    val centerY = h / 2f
                    left = centerX - 200f / 2
                    top = centerY - 100f / 2
                    right = centerX + 200f / 2
                    bottom = centerY + 100f / 2
                    clampBounds()
                    boundsInitialized = true
                } else {
                    // Later size changes keep the box but pull it back inside the new size.
                    clampBounds()
                }
            }
        }
    }

    /**
     * Corner hit test with a fixed 30px square tolerance that does not depend on handleSize; a
     * touch outside the view never counts.
     */
    private fun isNearPoint(x: Float, y: Float, px: Float, py: Float): Boolean {
        // 判断点击点是否在画布区域内
        if (x < 0 || x > width || y < 0 || y > height) return false
        return abs(x - px) <= 30f && abs(y - py) <= 30f
    }

    /**
     * Matches when the touch is within 30px of the edge line and inside that edge's span widened
     * by 30px at each end, capped at the view bounds.
     */
    private fun isNearEdge(x: Float, y: Float, ex: Float, ey: Float, horizontal: Boolean): Boolean {
        // 判断点击点是否靠近边
        return if (horizontal) {
            abs(y - ey) <= 30f && x >= max(0f, left - 30f) && x <= min(
                width.toFloat(),
                right + 30f
            )
        } else {
            abs(x - ex) <= 30f && y >= max(0f, top - 30f) && y <= min(
                height.toFloat(),
                bottom + 30f
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // An unselected box consumes a tap inside itself to ask for selection. Returning
                // false elsewhere lets the touch reach views below, and the rest of that gesture
                // is not sent here.
                if (!selected) {
                    if (event.x >= left && event.x <= right && event.y >= top && event.y <= bottom) {
                        requestSelectCallback?.invoke()
                        return true
                    }
                    return false
                }

                // Snapshots the current layout rect, so each gesture's child-mode edits start from
                // where the view actually is.
                if (childMode && parent is View) {
                    // 初始化child区域参数
                    childLeft = getLeft().toFloat()
                    childTop = getTop().toFloat()
                    childRight = getRight().toFloat()
                    childBottom = getBottom().toFloat()
                }
                lastTouchX = event.x
                lastTouchY = event.y
                val x = event.x
                val y = event.y
                // 优先检测角点，收窄区域
                if (isNearPoint(x, y, left, top)) {
                    dragHandle = DragHandle.RESIZE_TOP_LEFT
                } else if (isNearPoint(x, y, right, top)) {
                    dragHandle = DragHandle.RESIZE_TOP_RIGHT
                } else if (isNearPoint(x, y, left, bottom)) {
                    dragHandle = DragHandle.RESIZE_BOTTOM_LEFT
                } else if (isNearPoint(x, y, right, bottom)) {
                    dragHandle = DragHandle.RESIZE_BOTTOM_RIGHT
                } else // 优先检测四条边，收窄区域
                    if (isNearEdge(x, y, (left + right) / 2f, top, true)) {
                        dragHandle = DragHandle.RESIZE_TOP
                    } else if (isNearEdge(x, y, (left + right) / 2f, bottom, true)) {
                        dragHandle = DragHandle.RESIZE_BOTTOM
                    } else if (isNearEdge(x, y, left, (top + bottom) / 2f, false)) {
                        dragHandle = DragHandle.RESIZE_LEFT
                    } else if (isNearEdge(x, y, right, (top + bottom) / 2f, false)) {
                        dragHandle = DragHandle.RESIZE_RIGHT
                    } else // 最后检测拖动区域
                        if (x > left && x < right && y > top && y < bottom) {
                            dragHandle = DragHandle.MOVE
                        } else {
                            dragHandle = DragHandle.NONE
                        }
                // DOWN is consumed even when nothing was hit. MOVE with handle NONE then falls
                // through to super.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragHandle != DragHandle.NONE) {
                    val x = event.x
                    val y = event.y
                    val dx = x - lastTouchX
                    val dy = y - lastTouchY
                    // 子View模式下，所有拖动和缩放都限制在父View范围内
                    if (childMode && parent is View) {
                        val minSize = handleSize
                        val parentView = parent as View
                        val parentW = parentView.width.toFloat()
                        val parentH = parentView.height.toFloat()
                        when (dragHandle) {
                            DragHandle.MOVE -> {
                                childLeft += dx
                                childTop += dy
                                childRight += dx
                                childBottom += dy
                            }
                            DragHandle.RESIZE_LEFT -> {
                                childLeft += dx
                                // Each resize moves only the dragged edges. If the box becomes
                                // smaller than minSize, the dragged edge is pushed back, so the
                                // opposite edge stays fixed.
                                if (childRight - childLeft < minSize) childLeft = childRight - minSize
                            }
                            DragHandle.RESIZE_RIGHT -> {
                                childRight += dx
                                if (childRight - childLeft < minSize) childRight = childLeft + minSize
                            }
                            DragHandle.RESIZE_TOP -> {
                                childTop += dy
                                if (childBottom - childTop < minSize) childTop = childBottom - minSize
                            }
                            DragHandle.RESIZE_BOTTOM -> {
                                childBottom += dy
                                if (childBottom - childTop < minSize) childBottom = childTop + minSize
                            }
                            DragHandle.RESIZE_TOP_LEFT -> {
                                childLeft += dx
                                childTop += dy
                                if (childRight - childLeft < minSize) childLeft = childRight - minSize
                                if (childBottom - childTop < minSize) childTop = childBottom - minSize
                            }
                            DragHandle.RESIZE_TOP_RIGHT -> {
                                childRight += dx
                                childTop += dy
                                if (childRight - childLeft < minSize) childRight = childLeft + minSize
                                if (childBottom - childTop < minSize) childTop = childBottom - minSize
                            }
                            DragHandle.RESIZE_BOTTOM_LEFT -> {
                                childLeft += dx
                                childBottom += dy
                                if (childRight - childLeft < minSize) childLeft = childRight - minSize
                                if (childBottom - childTop < minSize) childBottom = childTop + minSize
                            }
                            DragHandle.RESIZE_BOTTOM_RIGHT -> {
                                childRight += dx
                                childBottom += dy
                                if (childRight - childLeft < minSize) childRight = childLeft + minSize
                                if (childBottom - childTop < minSize) childBottom = childTop + minSize
                            }
                            else -> {
                                lastTouchX = x
                                lastTouchY = y
                                invalidate()
                                return true
                            }
                        }
                        // 边界兜底
                        childLeft = max(0f, min(childLeft, parentW - minSize))
                        childTop = max(0f, min(childTop, parentH - minSize))
                        childRight = max(minSize, min(childRight, parentW))
                        childBottom = max(minSize, min(childBottom, parentH))
                        // 拖动时用translation移动，缩放时通知回调
                        if (dragHandle == DragHandle.MOVE) {
                            translationX = childLeft - getLeft()
                            translationY = childTop - getTop()
                        } else {
                            boundsChangedCallback?.invoke(childLeft, childTop, childRight, childBottom)
                            lastTouchX = x
                            lastTouchY = y
                        }
                        invalidate()
                        return true
                    }
                    var realDx = dx
                    var realDy = dy
                    // Motion toward a view edge is limited to the remaining gap so the box does
                    // not shrink against the wall.
                    if (dragHandle == DragHandle.MOVE) {
                        // A move is limited to the gap left to each view edge, so the box slides
                        // without being squeezed; right 480 in a 500-wide view with dx 50 gives
                        // realDx 20.
                        realDx = max(-left, min(realDx, width.toFloat() - right))
                        realDy = max(-top, min(realDy, height.toFloat() - bottom))
                    }
                    val minSize = handleSize
                    when (dragHandle) {
                        DragHandle.MOVE -> {
                            left += realDx
                            top += realDy
                            right += realDx
                            bottom += realDy
                            clampBounds()
                            clampBounds()
                            // lastTouch advances on every handled step, so each delta covers only
                            // the motion since the previous event.
                            lastTouchX = x
                            lastTouchY = y
                        }
                        // A resize takes the raw delta, enforces minSize by moving the dragged
                        // edge back, and then clampBounds keeps the box inside the view.
                        DragHandle.RESIZE_LEFT -> {
                            left += realDx
                            if (right - left < minSize) left = right - minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_RIGHT -> {
                            right += realDx
                            if (right - left < minSize) right = left + minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_TOP -> {
                            top += realDy
                            if (bottom - top < minSize) top = bottom - minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_BOTTOM -> {
                            bottom += realDy
                            if (bottom - top < minSize) bottom = top + minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_TOP_LEFT -> {
                            left += realDx
                            top += realDy
                            if (right - left < minSize) left = right - minSize
                            if (bottom - top < minSize) top = bottom - minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_TOP_RIGHT -> {
                            right += realDx
                            top += realDy
                            if (right - left < minSize) right = left + minSize
                            if (bottom - top < minSize) top = bottom - minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_BOTTOM_LEFT -> {
                            left += realDx
                            bottom += realDy
                            if (right - left < minSize) left = right - minSize
                            if (bottom - top < minSize) bottom = top + minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        DragHandle.RESIZE_BOTTOM_RIGHT -> {
                            right += realDx
                            bottom += realDy
                            if (right - left < minSize) right = left + minSize
                            if (bottom - top < minSize) bottom = top + minSize
                            clampBounds()
                            lastTouchX = x
                            lastTouchY = y
                        }
                        else -> {}
                    }
                    invalidate()
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ending a gesture clears the handle. In child mode the final rect is reported
                // once more, which also covers moves, since those do not call the callback while
                // dragging. An UP or CANCEL with no active handle goes to super.
                if (dragHandle != DragHandle.NONE) {
                    dragHandle = DragHandle.NONE
                    // 子View模式下，拖动结束后也要通知父View
                    if (childMode) {
                        boundsChangedCallback?.invoke(childLeft, childTop, childRight, childBottom)
                    }
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    // 设置选中状态
    fun setBoxSelected(selected: Boolean) {
        // Redraws only on a real change; an unselected box is dimmed and cannot be dragged in
        // onTouchEvent.
        if (this.selected != selected) {
            this.selected = selected
            invalidate()
        }
    }

    /**
     * Listener for child-mode rect changes; passing null removes it.
     */
    fun setOnBoundsChangedInParentListener(listener: BoundsChangedCallback?) {
        boundsChangedCallback = listener
    }

    fun setOnRequestSelectListener(callback: (() -> Unit)?) {
        requestSelectCallback = callback
    }

    fun setOnSelectionChangedListener(listener: SelectionChangedListener?) {}

    // 设置盒子坐标和大小
    fun setSelectionBounds(bounds: RectF) {
        // The bounds are clamped against the current view size. If this runs before layout,
        // onSizeChanged clamps later because boundsInitialized is set.
        left = bounds.left
        top = bounds.top
        right = bounds.right
        bottom = bounds.bottom
        if (width > 0 && height > 0) clampBounds()
        boundsInitialized = true
        invalidate()
    }

    // 获取盒子坐标和大小
    fun getSelectionBounds(): RectF {
        // 子View模式下，返回相对父View的实际布局区域
        if (childMode && parent is View) {
            // In child mode the result is the layout rect in the parent, which does not include
            // any drag translation.
            return RectF(getLeft().toFloat(), getTop().toFloat(), getRight().toFloat(), getBottom().toFloat())
        }
        // Normal mode returns a new RectF in this view's coordinates.
        return RectF(left, top, right, bottom)
    }

    fun setChildMode(enabled: Boolean) {
        // Enabling on a view that already has a size makes the box fill it now; before layout,
        // onSizeChanged does this instead. Disabling keeps the current bounds.
        childMode = enabled
        if (enabled) {
            if (width > 0 && height > 0) {
                left = 0f
                top = 0f
                right = width.toFloat()
                bottom = height.toFloat()
            }
        }
        invalidate()
    }

}
