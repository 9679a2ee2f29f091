/*
 * Reacts to player state changes for the role-choosing dialog. When playback ends, it stops the
 * dialog's shared player and tells the role adapter that nothing is playing, so the row's play
 * indicator resets; every other state and callback is left empty.
 */
package app.subtitle

import androidx.media3.common.Player
import androidx.media3.common.Timeline

class PlayerStateListener2(private val fragment: MultiRoleChooseDialog2) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {}
            Player.STATE_BUFFERING -> {}
            Player.STATE_READY -> {}
            Player.STATE_ENDED -> {
                with(fragment) {
                    mExoPlayer.stop()
                    multiTTSRoleChooseAdapter.setPlaying(false)
                }
            }

            else -> {

            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }
}
