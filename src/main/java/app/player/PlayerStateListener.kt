/*
 * Mirrors the dialog's ExoPlayer state in its UI. When playback is ready, it sizes the seek bar
 * and the duration label from the player's duration. When playback ends, it rewinds to zero,
 * pauses and marks the dialog as ended. The listener only logs buffering and ignores every other
 * callback.
 */
package app.player

import android.util.Log
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBinding

class PlayerStateListener(private val dialog: LoadingDialog) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Cleared on every state change, so isEnded is true only after a STATE_ENDED callback with
        // no later change.
        dialog.isEnded = false
        when (state) {
            Player.STATE_READY -> {
                with(dialog) {
                    val durationMs = player.duration
                    (binding as SpaceDialogAddShareFileBinding).seekBar.max = durationMs.toInt()
                    (binding as SpaceDialogAddShareFileBinding).tvDuration.text = LoadingDialog.formatTime(player.duration)
                }
            }

            Player.STATE_ENDED -> {
                with(dialog) {
                    Log.d(TAG, "onPlaybackStateChanged STATE_ENDED")
                    // Rewinding and pausing here means the UI shows 00:00 with the play button
                    // visible.
                    player.seekTo(0)
                    pausePlayback()
                    (binding as SpaceDialogAddShareFileBinding).tvNowTime.text = LoadingDialog.formatTime(0)
                    (binding as SpaceDialogAddShareFileBinding).seekBar.progress = 0
                    isEnded = true
                }
            }

            Player.STATE_BUFFERING -> {
                Log.d(dialog.TAG, "onPlaybackStateChanged STATE_BUFFERING: ${dialog.player.duration}")
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
}
