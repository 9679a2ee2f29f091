/*
 * A popup menu with rename and delete rows, whose clicks run optional callbacks and then close it;
 * the share row is hidden and only closes the popup. Both constructors build the same content and
 * measure it once. showBelowAnchor uses that stored size to offset the popup from an anchor view.
 * The callbacks are read at click time, so they can be assigned after construction.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.melvovan.reccloud.databinding.PopStHistoryOperateBinding

class HistoryOperatePopup2 : PopupWindow {

    val binding: PopStHistoryOperateBinding
    val popupHeight: Int
    val popupWidth: Int

    var onRenameClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    /**
     * Both constructors run identical steps, so a change made to one must also be made to the
     * other.
     */
    constructor(context: FragmentActivity) : super(context) {
        binding = PopStHistoryOperateBinding.inflate(LayoutInflater.from(context)).apply {
            llShare.visibility = View.GONE

            llDel.setOnClickListener {
                // If no callback is assigned, the click only dismisses the popup.
                onDeleteClick?.invoke()
                dismiss()
            }

            llShare.setOnClickListener {
                dismiss()
            }

            llRename.setOnClickListener {
                onRenameClick?.invoke()
                dismiss()
            }
        }

        contentView = binding.root
        // A background drawable is set so that, together with outside touch, taps outside the
        // popup close it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true

        // An UNSPECIFIED measure gives the content's natural size before it is shown. The size is
        // taken once, so later changes to the content are not reflected in it.
        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupHeight = binding.root.measuredHeight
        popupWidth = binding.root.measuredWidth
    }

    constructor(context: Context) : super(context) {
        binding = PopStHistoryOperateBinding.inflate(LayoutInflater.from(context)).apply {
            llShare.visibility = View.GONE

            llDel.setOnClickListener {
                onDeleteClick?.invoke()
                dismiss()
            }

            llShare.setOnClickListener {
                dismiss()
            }

            llRename.setOnClickListener {
                onRenameClick?.invoke()
                dismiss()
            }
        }

        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true

        binding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        popupHeight = binding.root.measuredHeight
        popupWidth = binding.root.measuredWidth
    }

    fun showBelowAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        // Screen coordinates with NO_GRAVITY place the popup by absolute position. For example, an
        // anchor at (900,200) sized 100x50 with a 400x300 popup gives x = 900+100-100-40 = 860 and
        // y = 200+50-30-12 = 208.
        showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0] + anchor.width - popupWidth / 4 - 40,
            location[1] + anchor.height - popupHeight / 10 - 12
        )
    }
}
