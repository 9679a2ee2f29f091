/*
 * Lets a WebView area share touch gestures with a scrolling parent. On touch down it stops
 * ancestors from intercepting, then on each move it compares the offset from the down point with
 * the touch slop. A mainly horizontal drag hands the gesture back to the parent, and anything else
 * stays with the content.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class WebViewContainer(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * The offsets are measured from the down position, which is not updated during moves. For
     * example, dx=20 and dy=5 with a slop of 8 lets the parent intercept, while dx=6 does not.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - lastTouchX
                val dy = ev.y - lastTouchY
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    // 水平滑动，允许父布局处理
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 垂直滑动或微小滑动，允许WebView处理
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
