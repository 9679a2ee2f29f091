/*
 * Stops the speaker dialog's preview when playback reaches its end; the other player callbacks do
 * nothing.
 */
package app.textspeech

import androidx.media3.common.Player
import androidx.media3.common.Timeline

class PlayerStateListener(
    private val dialog: SpeakerChooseDialog
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // The adapter's auto-play flag is reset as well, matching what a manual stop in
            // TimbreClickListener does.
            dialog.player.stop()
            dialog.timbreAdapter.setAutoPlay(false)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
    }
}
