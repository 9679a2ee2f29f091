package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots under a ViewPager2: one dot per page, the current one drawn wider and in the
 * selected colour. attachToViewPager keeps the dots in step with the pager's pages and scrolling.
 */
class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = 6 * density
    private val selectedWidth = 14 * density
    private val gap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private val selectedColor = Color.WHITE
    private var unselectedColor = Color.parseColor("#4DFFFFFF")
    private var count = 0
    private var position = 0
    private var offset = 0f
    private var pager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@DotIndicatorView.position = position
            offset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            this@DotIndicatorView.position = position
            offset = 0f
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refreshCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshCount()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    /** Follows [viewPager]; the page count is read from its adapter, now and whenever it changes. */
    fun attachToViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        observedAdapter = viewPager.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        position = viewPager.currentItem
        offset = 0f
        refreshCount()
    }

    private fun refreshCount() {
        val newCount = pager?.adapter?.itemCount ?: 0
        if (newCount != count) {
            count = newCount
            requestLayout()
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = if (count == 0) 0f else selectedWidth + (count - 1) * (dotSize + gap)
        setMeasuredDimension(
            resolveSize((w + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        val total = selectedWidth + (count - 1) * (dotSize + gap)
        var x = paddingLeft + (width - paddingLeft - paddingRight - total) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - dotSize) / 2f
        for (i in 0 until count) {
            // While scrolling, the width moves from the current dot to the next in proportion.
            val share = when (i) {
                position -> 1f - offset
                position + 1 -> offset
                else -> 0f
            }
            val w = dotSize + (selectedWidth - dotSize) * share
            paint.color = if (share >= 0.5f) selectedColor else unselectedColor
            rect.set(x, top, x + w, top + dotSize)
            canvas.drawRoundRect(rect, dotSize / 2f, dotSize / 2f, paint)
            x += w + gap
        }
    }
}
