package subtitleedit

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity

/** A caption row of the single-language editor: tapping it moves the player to the caption's start. */
class SubtitleItemCallback(private val activity: VelvoRioEditActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position outside the caption list, for example while the list is being replaced, is
        // ignored.
        val subtitle = activity.subtitles.getOrNull(position) ?: return
        activity.currentPosition = subtitle.start
        activity.exoPlayer.seekTo(subtitle.start)
        // The seek bar and time label change at once, even while paused.
        activity.binding.seekBar.progress = subtitle.start.toInt()
        activity.binding.tvCurrentTime.text = activity.formatTime(subtitle.start)
    }
}
