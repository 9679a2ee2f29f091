/*
 * Serves two roles for TextSpeechMoreEditActivity. As a dialog callback, it records Confirm or
 * Cancel on the leave prompt, and Confirm also finishes the activity. As a seek-bar listener, it
 * moves the merge player and the time label as the thumb moves. It also pauses the
 * progressRunnable updater while the user drags.
 */
package app.textspeech

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import app.callbacks2.PlayerUtils
import app.ui.langchoose.SeekBarChangeListener
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient

class MergeSeekListener(
    val activity: TextSpeechMoreEditActivity
) : DialogChoiceCallback, SeekBarChangeListener {
    override fun onConfirm(param: Any?) {
        PlayerUtils.trackEvent(
            "clickButton",
            "Confirm",
            "Expose_LeaveMutiTTS"
        )
        activity.finish()
    }

    override fun onCancel() {
        PlayerUtils.trackEvent(
            "clickButton",
            "Cancel",
            "Expose_LeaveMutiTTS"
        )
    }

    override fun close() {
    }

    /**
     * The value and the seek bar progress are in milliseconds, matching the max set from the
     * player duration.
     */
    override fun onProgressChanged(
        seekBar: RecSeekBarGradient,
        value: Int
    ) {
        activity.mExoPlayerMergePlay.seekTo(value.toLong())
        activity.binding.tvNowTime.setText(
            TextSpeechMoreEditActivity.formatDuration(
                seekBar.progress.toLong()
            )
        )
    }

    override fun onStartTrackingTouch(seekBar: RecSeekBarGradient) {
        // Stopping the periodic updater keeps it from moving the thumb under the user's finger
        // during a drag.
        activity.mergeHandler.removeCallbacks(activity.progressRunnable)
    }

    override fun onStopTrackingTouch(seekBar: RecSeekBarGradient) {
        activity.mExoPlayerMergePlay.seekTo(seekBar.progress.toLong())
        // A delay of 0 restarts progress updates at once, from the position just sought to.
        activity.mergeHandler.postDelayed(activity.progressRunnable, 0L)
    }
}
