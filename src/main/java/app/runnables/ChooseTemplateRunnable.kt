package app.runnables

import android.content.Intent
import android.view.View
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

/**
 * Action 0 opens the history list, 1 hides the controls, and any other value loads the media
 * timing into the UI.
 */
class ChooseTemplateRunnable(val activity: STChooseTemplatePageActivity, val action: Int) : Runnable {
    override fun run() {
        val activity = activity
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, SpeechTextHistoryListActivity::class.java))
                return
            }
            1 -> {
                activity.hideControls()
                return
            }
            else -> {
                activity.binding.llBottom.visibility = View.VISIBLE
                // The duration and position are read from the player. The seek bar takes them as
                // Int, so values beyond Int range are truncated.
                // durationMs is refreshed here, and the multi-voice limit check depends on it.
                activity.durationMs = activity.mRecCloudPlayer.getDuration()
                val currentPosition = activity.mRecCloudPlayer.getCurrentPosition()
                activity.binding.seekBar.max = activity.durationMs.toInt()
                activity.binding.seekBar.progress = currentPosition.toInt()
                activity.binding.tvCurrentTime.text = STChooseTemplatePageActivity.formatDuration(currentPosition)
                activity.binding.tvDuration.text = STChooseTemplatePageActivity.formatDuration(activity.durationMs)
                // Progress updates start right away; progressRunnable is posted with no delay.
                activity.handler.postDelayed(activity.progressRunnable, 0L)
                return
            }
        }
    }
}
