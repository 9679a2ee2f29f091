package app.subtitle

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Row and row-button taps in [MultiRoleChooseDialog]'s speaker grid. Any voice preview is stopped
 * first; the trailing empty entry opens the timbre picker, every other entry becomes the chosen
 * speaker.
 */
class SpeakerItemListener(private val dialog: MultiRoleChooseDialog) :
    OnItemClickListener, OnItemChildClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        choose(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        choose(position)
    }

    private fun choose(position: Int) {
        dialog.player.stop()
        dialog.roleAdapter.setPlaying(false)
        if (dialog.roles[position].speaker == "") {
            dialog.showTimbreSelectDialog()
        } else {
            dialog.selectRole(position)
        }
    }
}
