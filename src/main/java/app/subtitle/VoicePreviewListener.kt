package app.subtitle

import androidx.media3.common.Player

/** Ends the voice sample preview of the LoadingDialog: the player stops and the row stops playing. */
class VoicePreviewListener(private val dialog: LoadingDialog) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the end of playback resets the row; pausing or buffering leaves its playing state
        // as it is.
        if (playbackState == Player.STATE_ENDED) {
            dialog.mExoPlayer.stop()
            dialog.multiTTSTimbreAdapter.setAutoPlay(false)
        }
    }
}
