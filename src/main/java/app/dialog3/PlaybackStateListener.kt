/*
 * Listens to the role setting dialog's player. When a preview reaches its end, it stops the player
 * and turns off the timbre adapter's auto-play; all other player events are ignored.
 */
package app.dialog3

import androidx.media3.common.Player
import androidx.media3.common.Timeline

class PlaybackStateListener(private val dialog: MultiSpeakerRoleSettingDialog) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            dialog.player.stop()
            dialog.timbreAdapter.setAutoPlay(false)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }
}
