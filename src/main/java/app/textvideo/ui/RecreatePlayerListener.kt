/*
 * Keeps the play button of a RecreateScenesDialog shown whenever its player is not playing, and on
 * reaching the end rewinds to position 0 and stays paused, so the button restarts the clip from
 * the beginning.
 */
package app.textvideo.ui

import androidx.core.view.isVisible
import androidx.media3.common.Player

class RecreatePlayerListener(private val dialog: RecreateScenesDialog) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) { dialog.binding.tvPlay.isVisible = !isPlaying }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            dialog.binding.tvPlay.isVisible = true
            dialog.player?.seekTo(0)
            dialog.player?.playWhenReady = false
        }
    }
}
