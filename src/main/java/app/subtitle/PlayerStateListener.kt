/*
 * Watches the role dialog's ExoPlayer: when playback ends it stops the player and clears the
 * adapter's playing flag, and the other callbacks are left empty.
 */
package app.subtitle

import androidx.media3.common.Player
import androidx.media3.common.Timeline

class PlayerStateListener(
    private val owner: MultiRoleChooseDialog
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                owner.player.stop()
                owner.roleAdapter.setPlaying(false)
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
}
