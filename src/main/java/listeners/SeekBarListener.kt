package listeners

import app.ui.langchoose.SeekBarChangeListener
import com.melvovan.reccloud.databinding.ActivityAudioRecordNewBinding
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient

/**
 * Playback bar of the speech-to-text result page. The only caller is AudioRecordResultActivity
 * (kind 27); the bodies are the gradient seek-bar branches kept in
 * app/textvideo/ListenerAdapterUnusedKinds.kt. Progress updates pause while the bar is dragged,
 * every move seeks the player and updates the time label, and release seeks once more and resumes
 * the progress updates.
 */
class SeekBarListener(private val target: Any, private val kind: Int) : SeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
        val activity = target as AudioRecordResultActivity
        // Progress updates pause during the drag so they do not move the bar under the finger.
        activity.handler.removeCallbacks(activity.progressRunnable)
    }

    override fun onProgressChanged(seekBar: RecSeekBarGradient, progress: Int) {
        val activity = target as AudioRecordResultActivity
        // The player seeks to the reported progress, but the time label reads the bar's own value.
        activity.mExoPlayer.seekTo(progress.toLong())
        (activity.binding as ActivityAudioRecordNewBinding).tvNowTime.text =
            AudioRecordResultActivity.formatDuration(seekBar.progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
        val activity = target as AudioRecordResultActivity
        activity.mExoPlayer.seekTo(seekBar.progress.toLong())
        activity.handler.postDelayed(activity.progressRunnable, 0L)
    }
}
