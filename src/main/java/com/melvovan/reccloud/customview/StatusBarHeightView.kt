/*
 * A full-width spacer whose height is the system status bar height in pixels. The height is 0 when
 * that dimension cannot be found or when fitsSystemWindows is set.
 */
package com.melvovan.reccloud.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class StatusBarHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var statusBarHeight = 0

    init {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, which leaves the height at 0.
        if (resourceId>0){
            statusBarHeight=resources.getDimensionPixelSize(resourceId)
        }
        if (fitsSystemWindows) {
            statusBarHeight = 0;
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height spec and any children are ignored; the measured height is always
        // statusBarHeight.
        setMeasuredDimension(widthSize, statusBarHeight)
    }
}
