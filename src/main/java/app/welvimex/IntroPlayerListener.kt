/*
 * Keeps the intro dialog's loading image, play button and retry flag in step with the callbacks of
 * the ExoPlayer it is attached to.
 */
package app.welvimex

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.melvovan.reccloud.databinding.DialogQuaveRioIntroBinding

class IntroPlayerListener(private val dialog: QuaveRioIntroDialog) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        dialog.updatePlayButton()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        (dialog.binding as DialogQuaveRioIntroBinding).ivLoading.isVisible = playbackState == Player.STATE_BUFFERING
        // Ready clears the retry flag, so the next preview tap plays without preparing again.
        if (playbackState == Player.STATE_READY) {
            dialog.retryPending = false
            (dialog.binding as DialogQuaveRioIntroBinding).ivLoading.isGone = true
        }
    }

    /**
     * Marks the player to be prepared again on the next preview tap, and clearing playing makes
     * the play icon appear.
     */
    override fun onPlayerError(error: PlaybackException) {
        dialog.retryPending = true
        dialog.playing = false
        (dialog.binding as DialogQuaveRioIntroBinding).ivLoading.isGone = true
        dialog.updatePlayButton()
    }
}
