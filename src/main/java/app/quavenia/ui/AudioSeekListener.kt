/*
 * Holds a seek until the audio player is ready. On STATE_READY it removes itself, so it acts once,
 * then seeks to the stored position clamped into the player's duration, e.g. 90000 ms on a 60000
 * ms track becomes 60000.
 */
package app.quavenia.ui

import androidx.media3.common.Player
import androidx.core.math.MathUtils
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * 音频播放器 seek 前监听器
 */
class AudioSeekListener(
    val activity: QuaveNiaEditMoreActivity,
    val seekPosition: Long
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            activity.mAudioExoPlayer.removeListener(this)
            activity.mAudioExoPlayer.seekTo(
                MathUtils.clamp(seekPosition, 0L, activity.mAudioExoPlayer.duration)
            )
        }
    }
}
