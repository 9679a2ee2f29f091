/*
 * Shows a list of reference images in a popup sized to an anchor's width and placed just above
 * that anchor. Choosing an item only forwards it to selectCallback, and the popup does not close
 * itself. Any dismissal runs dismissCallback.
 */
package ralmevex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvovan.reccloud.databinding.PopupAiVideoImageReferenceBinding
import ralmevex.AIVideoImageReferenceUiModel

class PopupHolder(
    context: Context,
    items: ArrayList<AIVideoImageReferenceUiModel>,
    private val selectCallback: (AIVideoImageReferenceUiModel) -> Unit,
    val dismissCallback: () -> Unit,
) {
    val binding = PopupAiVideoImageReferenceBinding.inflate(LayoutInflater.from(context))

    private val listAdapter = ReferenceImageAdapter2(items, ::select)

    val popup = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false,
    ).apply {
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        // Outside touches dismiss the popup. The transparent background is set because PopupWindow
        // relies on a background for that behavior.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 8dp converted to pixels.
        elevation = 8 * context.resources.displayMetrics.density
        setOnDismissListener(dismissCallback)
    }

    init {
        binding.rvImages.layoutManager = LinearLayoutManager(context)
        binding.rvImages.adapter = listAdapter
        binding.rvImages.itemAnimator = null
    }

    private fun select(item: AIVideoImageReferenceUiModel) {
        selectCallback(item)
    }

    fun show(anchor: View) {
        // A zero-width anchor has not been laid out yet, so nothing is shown. A second show while
        // the popup is open is ignored.
        if (popup.isShowing || anchor.width <= 0) {
            return
        }
        popup.width = anchor.width
        // Measures the content at the anchor's exact width with free height, to get the
        // measuredHeight used in the offset below.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(anchor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        // showAsDropDown places the popup below the anchor, so this offset lifts it above.
        // Example: anchor 48px, content 300px, density 2 gives -(48+300+16) = -364, leaving an 8dp
        // gap above the anchor.
        popup.showAsDropDown(
            anchor,
            0,
            -(anchor.height + binding.root.measuredHeight + (8 * anchor.resources.displayMetrics.density).toInt()),
        )
    }
}
