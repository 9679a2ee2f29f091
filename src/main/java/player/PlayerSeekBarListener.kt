package player

import android.widget.SeekBar
import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

/**
 * Kind 3: SpeechTextPreviewActivity's seek bar; dragging shows the time and the release seeks the
 * player there.
 */
class PlayerSeekBarListener(private val activity: SpeechTextPreviewActivity, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Updates set by the progress loop are skipped, so only dragging rewrites the time text
        // here.
        if (fromUser) {
            activity.binding.tvCurrentTime.text = STChooseTemplatePageActivity.formatDuration(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // The loop stops while dragging so it does not move the thumb under the finger.
        activity.handler.removeCallbacks(activity.progressUpdater)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.mExoPlayer.seekTo(seekBar.progress.toLong())
        // Posted with no delay, so the bar and time resume at once from the new position.
        activity.handler.post(activity.progressUpdater)
    }
}
