/*
 * Relays four player events (playing state, playback state, errors and video size) to every
 * listener held by the controller, in that collection's iteration order; other Player.Listener
 * callbacks keep their empty defaults.
 */
package app.util

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

class ListenerForwarder(
    val manager: MediaPlayerController
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        manager.listeners.forEach { it.onIsPlayingChanged(isPlaying) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        manager.listeners.forEach { it.onPlaybackStateChanged(playbackState) }
    }

    override fun onPlayerError(error: PlaybackException) {
        manager.listeners.forEach { it.onPlayerError(error) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        manager.listeners.forEach { it.onVideoSizeChanged(videoSize) }
    }
}
