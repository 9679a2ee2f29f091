/*
 * Keeps the preview dialog's seek bar, time labels and play/pause buttons in step with the
 * ExoPlayer's playback state. Only playback state changes do any work; the timeline, playing and
 * discontinuity callbacks are empty. When playback ends, it rewinds and pauses the player, resets
 * the controls to zero and sets the host's ended flag.
 */
package app.choosedialog

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.Timeline

class PlayerStateListener(val host: TvPreviewDialog) : Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Cleared on every state change, so ended is true only after the most recent change was
        // STATE_ENDED.
        host.ended = false
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Log.d(host.TAG, "onPlaybackStateChanged STATE_BUFFERING: ${host.mExoPlayer.duration}")
            }

            Player.STATE_READY -> {
                //duration 总时长
                host.binding.seekBar.max = host.mExoPlayer.duration.toInt()
                host.binding.tvDuration.text = TvPreviewDialog.formatTime(host.mExoPlayer.duration)
            }

            Player.STATE_ENDED -> {
                Log.d(host.TAG, "onPlaybackStateChanged STATE_ENDED")
                host.mExoPlayer.seekTo(0)
                host.mExoPlayer.pause()
                host.binding.tvPlay.visibility = View.VISIBLE
                host.binding.tvPause.visibility = View.GONE
                host.binding.tvNowTime.text = TvPreviewDialog.formatTime(0)
                host.binding.seekBar.progress = 0
                host.ended = true
            }
        }

    }
}
