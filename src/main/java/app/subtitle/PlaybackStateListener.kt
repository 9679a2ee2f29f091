package app.subtitle

import androidx.media3.common.Player
import androidx.media3.common.Timeline

/** Stops the timbre preview and resets the adapter's playing state once playback ends. */
class PlaybackStateListener(
    val host: VoiceSettingDialog,
) : Player.Listener {
    /**
     * Only the ended state matters, so the other callbacks are left empty.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            // Stops the player and clears auto play so the list stops showing the item as playing.
            host.player.stop()
            host.timbreAdapter.setAutoPlay(false)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}
}
