/*
 * Watches an ExoPlayer for its StoryboardEditDialog: on reaching the ready state it asks the
 * dialog to apply its playback speed, and on ending it resets the speed to 1.0.
 */
package app.agent

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerStateListener(
    private val owner: StoryboardEditDialog,
    private val player: ExoPlayer
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            owner.applyPlaybackSpeed(player)
        }
        if (playbackState == Player.STATE_ENDED) {
            player.playbackParameters = PlaybackParameters(1.0f)
        }
    }
}
