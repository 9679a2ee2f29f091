package subtitleedit

import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity

/**
 * The single-language editor's player is ready: the media's length goes to the seek bar and total
 * time, the player's height becomes the height caption positions are measured against, the
 * captions take their style and the progress ticker starts.
 */
class PlayerReadyRunnable(private val activity: VelvoRioEditActivity) : Runnable {
    override fun run() {
        val duration = activity.exoPlayer.duration
        // An unknown length (media3 reports C.TIME_UNSET, negative) keeps the duration known
        // before.
        if (duration > 0) activity.duration = duration
        activity.binding.seekBar.max = activity.duration.toInt()
        activity.binding.tvTotalTime.text = activity.formatTime(activity.duration)
        activity.containerHeight = activity.binding.styledPlayerView.height.toFloat()
        activity.applyCaptionStyle()
        // Removed before posting so a second ready signal never runs two tickers.
        activity.handler.removeCallbacks(activity.progressRunnable)
        activity.handler.post(activity.progressRunnable)
    }
}
