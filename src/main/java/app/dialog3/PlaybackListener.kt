/*
 * Listens to the role dialog's ExoPlayer. When a preview finishes, it stops the player, clears the
 * adapter's playing flag and redraws the whole grid as not playing. The other player callbacks do
 * nothing.
 */
package app.dialog3

import androidx.media3.common.Player
import androidx.media3.common.Timeline

internal class PlaybackListener(private val owner: RoleChooseDialog) : Player.Listener {
    override fun onTimelineChanged(p0: Timeline, p1: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
        // Only the ended state is handled; every other playback state falls through without
        // effect.
        Player.STATE_ENDED -> {
            owner.mExoPlayer.stop()
            owner.multiTTSRoleChooseAdapter.isPlaying = false
            owner.multiTTSRoleChooseAdapter.notifyDataSetChanged()
        }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onPositionDiscontinuity(reason: Int) {
    }
}
