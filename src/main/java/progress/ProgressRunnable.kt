package progress

import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

/**
 * Kind 1: SpeechTextPreviewActivity's progress loop; while the player plays it moves the seek bar and
 * the time, every 500 ms until it is removed.
 */
class ProgressRunnable(private val activity: SpeechTextPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val player = activity.mExoPlayer
                // While paused nothing is updated, but the loop keeps rescheduling itself.
                if (player.isPlaying) {
                    activity.binding.seekBar.progress = player.currentPosition.toInt()
                    activity.binding.tvCurrentTime.text = STChooseTemplatePageActivity.formatDuration(player.currentPosition)
                }
                // Rescheduled every time, so only removeCallbacks with this same runnable stops
                // it. Posting it twice runs two loops.
                activity.handler.postDelayed(this, 500)
            }
        }
    }
}
