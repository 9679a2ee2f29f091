package playback

import com.google.android.exoplayer2.Player

/** Play/pause handling shared by the preview screens. */
class PlaybackHelper {

    /**
     * Pauses a playing player and starts a paused one. A player that has reached the end starts
     * again from the beginning of the current item.
     */
    fun togglePlayPause(player: Player) {
        if (player.isPlaying) {
            player.pause()
            return
        }
        // In the ended state play() alone leaves the player at the end. Seeking to 0 of the
        // current item makes it play again.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(player.currentMediaItemIndex, 0L)
        }
        player.play()
    }
}
