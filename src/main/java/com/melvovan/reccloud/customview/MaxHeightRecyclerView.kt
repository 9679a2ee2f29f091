package com.melvovan.reccloud.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that wraps its content but never grows past [maxHeight] (by default half the screen
 * height), scrolling beyond that; used for lists inside bottom dialogs.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = (resources.displayMetrics.heightPixels * 0.5f).toInt()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = View.MeasureSpec.getMode(heightSpec)
        val size = View.MeasureSpec.getSize(heightSpec)
        // UNSPECIFIED gives no size, so maxHeight alone is the cap.
        val limit = if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
        // EXACTLY stays exact but capped, and any other mode becomes AT_MOST so the list wraps. On
        // a 2000 px screen, AT_MOST 1400 becomes AT_MOST 1000.
        val newMode = if (mode == View.MeasureSpec.EXACTLY) mode else View.MeasureSpec.AT_MOST
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(limit, newMode))
    }
}
