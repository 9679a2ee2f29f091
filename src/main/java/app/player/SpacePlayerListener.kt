/*
 * Passes Media3 player state changes to the preview fragment's seek bar, time labels and play
 * controls.
 */
package app.player

import app.player.VideoPlayerFragment.Companion.formatTime
import android.util.Log
import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.Timeline

class SpacePlayerListener(fragment: VideoPlayerFragment) : Player.Listener {
    private val fragment = fragment

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Cleared on every state change, so hasStarted is true only while ENDED is the most recent
        // state.
        fragment.hasStarted = false
        when (playbackState) {
            Player.STATE_ENDED -> {
                Log.d(fragment.TAG, "onPlaybackStateChanged STATE_ENDED")
                // Rewinding and pausing lets the next tap on Play replay from the start, with the
                // Play button shown.
                fragment.player?.seekTo(0)
                fragment.player?.pause()
                fragment.binding.tvPlay.visibility = View.VISIBLE
                fragment.binding.tvPause.visibility = View.GONE
                fragment.binding.tvNowTime.text = formatTime(0)
                fragment.binding.seekBar.progress = 0
                fragment.hasStarted = true
            }

            Player.STATE_READY -> {
                // Duration is in milliseconds, so the seek bar uses milliseconds too; with no
                // player, both fall back to 0.
                fragment.binding.seekBar.max = (fragment.player?.duration ?: 0L).toInt()
                fragment.binding.tvDuration.text = formatTime((fragment.player?.duration ?: 0L))
            }
        }

    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

}
