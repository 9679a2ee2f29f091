/*
 * Decides whether a drag inside this container belongs to the nested child or to the nearest
 * ancestor ViewPager2. ACTION_DOWN blocks interception by all ancestors, and each later
 * ACTION_MOVE beyond the touch slop keeps that block or releases it by comparing weighted
 * horizontal and vertical travel.
 */
package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

/**
 * mViewPager2可左右滑动，但其顶级Fragment内部包含可垂直滚动的内容（如RecyclerView）时，手势冲突如何解决？
 *
 * 需要让外层容器识别用户当前是想要左右滑动，还是上下滑动
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    // ViewPager2的方向（是水平还是垂直方向滚动）
    var isHorizontal: Boolean = false
    val touchSlop: Int
    var downX = 0f
    var downY = 0f

    init {
        //最小可滑动距离，当用户的横向滑动距离大于该距离时，系统就认为去滑动ViewPager2
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * NestedScrollableHost中通过 parent 逐级向上查找ViewPager2，找不到时返回null
     */
    private fun getParentViewPager2(): ViewPager2? {
        var v: View? = parent as? View
        // Stops at the first ViewPager2 ancestor; a parent that isn't a View, such as the view
        // root, ends the walk with null.
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    //viewgroup analysis = 拦截操作 （事件拦截机制，）
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // 获取到用户的触摸 与 垂直还是水平 滑动的操作行为
        val viewPager2 = getParentViewPager2() ?: return super.onInterceptTouchEvent(e)
        isHorizontal = viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL

        when (e.action) {
            //用户触摸按下的时候
            MotionEvent.ACTION_DOWN -> {
                downX = e.x;
                downY = e.y;
                //首先拿到这些值，询问父级控件是否可以拦截事件， disallow true 是禁止阻止拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {

                // Distances are measured from the ACTION_DOWN point, not from the previous move.
                val dx = e.x - downX
                val dy = e.y - downY
                val isVpHorizontal: Boolean = isHorizontal
                //正常情况下，我们移动手指的时候，会有一定的误差，总会有一点点上下滑动
                val scaledDx: Float = Math.abs(dx) * (if (isVpHorizontal) .5f else 1f)
                // For a horizontal pager, horizontal travel counts half, e.g. dx 30 and dy 20 with
                // slop 16 give 15 and 20, so the vertical child keeps the gesture.
                val scaledDy: Float = Math.abs(dy) * (if (isVpHorizontal) 1f else .5f)
                // 当 down 数据与 move 数据 大于最小可滑动距离之后
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // 纵向为主时禁止父控件拦截，否则允许拦截
                    parent.requestDisallowInterceptTouchEvent(scaledDy > scaledDx)
                }

            }

        }

        return super.onInterceptTouchEvent(e)

    }


}
