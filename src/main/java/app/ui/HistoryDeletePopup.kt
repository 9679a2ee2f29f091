/*
 * Shows a transparent-background popup holding only the delete row of the history operate layout,
 * with the rename, share, vTemp and vTemp2 views hidden. The one-argument constructor inflates and
 * measures that layout so showAtView can place the popup from its size, and a tap on delete runs
 * callback as it is at tap time, so it may be set after construction.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.melvovan.reccloud.databinding.PopStHistoryOperateBBinding
import com.melvovan.reccloud.databinding.PopStHistoryOperateBinding

class HistoryDeletePopup : PopupWindow {

    /**
     * Null means taps do nothing; the returned value is ignored.
     */
    var callback: (() -> Any?)? = null

    /** Rows of the caller's own layout (the constructor with a variant inflates nothing). */
    lateinit var binding: PopStHistoryOperateBBinding

    var contentHeight: Int = 0
    var contentWidth: Int = 0

    constructor(context: Context) : super(context) {
        PopStHistoryOperateBinding.inflate(LayoutInflater.from(context)).apply {
            llRename.visibility = View.GONE
            llShare.visibility = View.GONE
            vTemp.visibility = View.GONE
            vTemp2.visibility = View.GONE

            llDel.setOnClickListener { callback?.invoke() }
            llRename.setOnClickListener { callback?.invoke() }

            contentView = root
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true

            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            contentHeight = root.measuredHeight
            contentWidth = root.measuredWidth
        }
    }

    constructor(context: Context, variant: Int) : super(context)

    fun showAtView(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Screen coordinates from the top-left: anchor x 100, width 60 and content width 200 give
        // 60 + 100 - 200 + 45 = 5, so the popup's right edge sits 45 px past the anchor's.
        val xOffset = (v.width) + location[0] - (contentWidth) + 45
        val yOffset = v.height + location[1] - (contentHeight / 4) - 20
        showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset)
    }
}
