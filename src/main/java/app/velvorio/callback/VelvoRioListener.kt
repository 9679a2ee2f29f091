/*
 * Routes user input on the subtitle edit screen back into the activity. Tapping a list row selects
 * that subtitle and moves playback to its start. The row's delete and edit icons pass their
 * position to the activity. Keyboard height changes toggle the search cursor in the language
 * dialog. It holds no state of its own.
 */
package app.velvorio.callback

import android.view.View
import app.util.KeyboardHeightListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class VelvoRioListener(private val activity: VelvoRioEditMulActivity) : KeyboardHeightListener,
    OnItemClickListener, OnItemChildClickListener {

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val adapter = activity.subtitleAdapter
        adapter?.selectPosition(i)
        val player = activity.mExoPlayer
        player.seekTo(activity.subtitleItems[i].start)
        activity.currentPosition = player.currentPosition
        activity.binding.seekBar.progress = activity.currentPosition.toInt()

        activity.binding.recVideoTimeLine.currentCaption = activity.subtitleItems[i]
        activity.binding.recVideoTimeLine.invalidate()

        activity.binding.recVideoTimeLine.setCurrentTime(activity.currentPosition.toInt())
        activity.pausePlayer()
        activity.updateCurrentSubtitle(false)

        // Removing any pending run before posting keeps a single scheduled updateRunnable, so each
        // tap restarts its three-second delay instead of stacking runs.
        activity.mainHandler.removeCallbacks(activity.updateRunnable)
        activity.mainHandler.postDelayed(activity.updateRunnable, 3000L)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_del -> {
                activity.deleteItem(i)
            }

            R.id.iv_edit -> {
                activity.editSubtitle(i)
            }
        }
    }

    /**
     * A height above zero shows the search cursor, and zero or less hides it; with no dialog open
     * nothing changes.
     */
    override fun onHeightChanged(height: Int) {
        val dialog = activity.languageDialog
        if (dialog != null) {
            dialog.binding.langLayout.etSearch.isCursorVisible = height > 0
        }
    }
}
