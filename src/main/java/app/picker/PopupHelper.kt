/*
 * Builds a focusable popup with a width of -1 (MATCH_PARENT) and a wrapped height, showing the
 * style choices in a three-column grid through StyleListState. There is no dismiss method here;
 * setting notifyOnDismiss to false before closing the popup skips onSelected once. The type 1
 * DismissListener restores the flag to true after every dismissal.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import agent.chat.ChatDemoSupplier
import app.api.ResponseDispatcher2
import com.melvovan.reccloud.databinding.PopupStylePickerBinding

class PopupHelper(
    context: Context,
    styles: ArrayList<ChoiceItem>,
    selectedStyle: String,
    val host: androidx.room.support.c?,
    val onSelected: ChatDemoSupplier
) {
    val binding = PopupStylePickerBinding.inflate(LayoutInflater.from(context))

    val adapter = StyleListState(
        styles,
        selectedStyle,
        ResponseDispatcher2(this, 27)
    )
    val layoutManager = GridLayoutManager(context, 3)

    val popup: PopupWindow
    var notifyOnDismiss = true

    init {
        popup = PopupWindow(
            binding.root,
            -1,
            -2,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnDismissListener(DismissListener(this@PopupHelper, 1))
        }

        binding.rvStyleList.apply {
            layoutManager = this@PopupHelper.layoutManager
            adapter = this@PopupHelper.adapter
            itemAnimator = null
        }
    }
}
