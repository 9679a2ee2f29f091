/*
 * The listener keeps no state of its own: target and kind, fixed at construction, decide whose
 * handler, runnable, player and binding each callback touches. Kind 10 selects
 * RealTimeSTTDetailActivity, and every other kind is cast to AudioRecordResultActivity, so a
 * target of the other type throws ClassCastException on its first callback. The start and stop
 * callbacks have to pair up, because only the stop callback posts the progress runnable again.
 */
package listeners

import app.ui.langchoose.SeekBarChangeListener
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient

/**
 * Playback bar of the speech-to-text result pages: AudioRecordResultActivity (kind 27) and
 * RealTimeSTTDetailActivity (kind 10). The AudioRecordResultActivity bodies are the gradient
 * seek-bar branches kept in app/textvideo/ListenerAdapterUnusedKinds.kt. Progress updates pause
 * while the bar is dragged, every move seeks the player and updates the time label, and release
 * seeks once more and resumes the progress updates.
 */
class SeekBarListener(private val target: Any, private val kind: Int) : SeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
        if (kind == 10) {
            val activity = target as RealTimeSTTDetailActivity
            // removeCallbacks drops only the queued posts of this one runnable, and
            // onStopTrackingTouch posts the same runnable again.
            activity.mainHandler.removeCallbacks(activity.progressUpdater)
            return
        }
        val activity = target as AudioRecordResultActivity
        // Progress updates pause during the drag so they do not move the bar under the finger.
        activity.handler.removeCallbacks(activity.progressRunnable)
    }

    override fun onProgressChanged(seekBar: RecSeekBarGradient, progress: Int) {
        if (kind == 10) {
            val activity = target as RealTimeSTTDetailActivity
            // progress goes straight to seekTo, which takes milliseconds, so the bar's values are
            // playback positions in milliseconds; e.g. progress 65000 seeks to 65 s.
            activity.mExoPlayer.seekTo(progress.toLong())
            activity.binding.tvNowTime.text =
                RealTimeSTTDetailActivity.formatDuration(seekBar.progress.toLong())
            return
        }
        val activity = target as AudioRecordResultActivity
        // The player seeks to the reported progress, but the time label reads the bar's own value.
        activity.mExoPlayer.seekTo(progress.toLong())
        activity.binding.tvNowTime.text =
            AudioRecordResultActivity.formatDuration(seekBar.progress.toLong())
    }

    override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
        if (kind == 10) {
            val activity = target as RealTimeSTTDetailActivity
            activity.mExoPlayer.seekTo(seekBar.progress.toLong())
            // A delay of 0 queues the runnable on the handler's thread, after the seek above has
            // already been issued.
            activity.mainHandler.postDelayed(activity.progressUpdater, 0L)
            return
        }
        val activity = target as AudioRecordResultActivity
        activity.mExoPlayer.seekTo(seekBar.progress.toLong())
        activity.handler.postDelayed(activity.progressRunnable, 0L)
    }
}
