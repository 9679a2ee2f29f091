/*
 * Clears voiceAdapter.autoPlay on the host dialog when the preview player reaches STATE_ENDED or
 * reports an error; other states leave the flag unchanged.
 */
package app.agent

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * 试听播放器监听；播放结束或出错时重置 autoPlay=false。
 */
class PlayerStateListener(val host: SpeakerChooseDialog) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            host.voiceAdapter.autoPlay = false
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        host.voiceAdapter.autoPlay = false
    }
}
