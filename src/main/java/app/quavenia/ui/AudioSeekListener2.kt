/*
 * One-shot listener: on the first STATE_READY it detaches itself and seeks the activity's audio
 * player to seekPosition clamped into 0..duration.
 */
package app.quavenia.ui

import androidx.media3.common.Player
import androidx.core.math.MathUtils
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * Separate listener class for seeking after preparation
 */
class AudioSeekListener2(
    private val activity: QuaveNiaEditActivity,
    private val seekPosition: Long
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            // The listener is removed before seeking, so later READY transitions, including the
            // one after this seek, do not seek again.
            activity.mAudioExoPlayer.removeListener(this)
            val duration = activity.mAudioExoPlayer.duration
            val clampedPosition = MathUtils.clamp(seekPosition, 0L, duration)
            activity.mAudioExoPlayer.seekTo(clampedPosition)
        }
    }
}
