package app.agent

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Mode 0 handles taps on the category list; any other mode handles taps on the voice list.
 */
internal class PickerItemClickListener(
    private val owner: SpeakerChooseDialog,
    private val mode: Int,
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            // No file constructs PickerItemClickListener (SpeakerChooseDialog wires its lists
            // itself); both branches are in PickerItemClickListenerUnusedKinds.kt.
            else -> {}
        }
    }
}
