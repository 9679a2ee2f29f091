/*
 * Runs one of the player screen's deferred UI steps, chosen by action number. Action 1 copies the
 * player's duration and position into the seek bar and time labels, hides the guides, marks the
 * preview as shown and then queues action 3. Every other action adjusts the player layout.
 */
package app.dispatch4

import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity

class PlayerProgressTask(val activity: SubtitleRemoveActivity, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> activity.adjustPlayerLayout()
            1 -> {
                activity.duration = activity.exoPlayer.duration
                // Media3 reports an unknown duration as a negative value. It is clamped to 0 for
                // the seek bar max and the total-time label, while activity.duration keeps the raw
                // value.
                val duration = activity.exoPlayer.duration.let {
                    if (it < 0L) 0L else it
                }
                activity.binding.seekBar.max = duration.toInt()
                activity.binding.seekBar.progress = activity.exoPlayer.currentPosition.toInt()
                activity.binding.tvCurrentTime.text =
                    SubtitleRemoveActivity.formatDuration(activity.exoPlayer.currentPosition)
                activity.binding.tvTotalTime.text = SubtitleRemoveActivity.formatDuration(duration)
                activity.handler.postDelayed(activity.hideGuideRunnable, 0L)
                activity.isPreviewShown = true
                activity.binding.flPlayer.post(PlayerProgressTask(activity, 3))
            }
            2 -> activity.adjustPlayerLayout()
            else -> activity.adjustPlayerLayout()
        }
    }
}
