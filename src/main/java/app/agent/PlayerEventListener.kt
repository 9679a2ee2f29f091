/*
 * Keeps the video preview dialog in step with an ExoPlayer's events. A change in play state
 * toggles the play icon and starts or stops the progress job. Reaching the end pauses and rewinds,
 * and an error marks a restart as pending and shows a toast. A new video size is stored on the
 * dialog and used to fit the video view.
 */
package app.agent

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.util.ToastUtils
import com.melvovan.reccloud.R

class PlayerEventListener(
    private val owner: AgentVideoPreviewDialog,
    private val player: ExoPlayer
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        owner.setPlayIconVisible(isPlaying)
        if (isPlaying) {
            startProgressUpdates(owner)
        } else {
            // The job is cancelled and cleared before one last update, so the seek bar rests at
            // the exact paused position rather than the last polled one.
            owner.previewJob?.cancel()
            owner.previewJob = null
            owner.updateSeekBar(player.currentPosition, player.duration)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                owner.updateSeekBar(player.currentPosition, player.duration)
            }
            Player.STATE_ENDED -> {
                // Pausing and seeking to 0 leaves the player ready to replay from the start. The
                // seek bar is set to 0 directly instead of reading the position back.
                player.pause()
                player.seekTo(0)
                owner.setPlayIconVisible(false)
                owner.updateSeekBar(0, player.duration)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The restartPending flag is only set here; the dialog decides elsewhere when to act on
        // it.
        owner.restartPending = true
        owner.setPlayIconVisible(false)
        ToastUtils.showOnMainThread(
            owner.requireContext(),
            owner.getString(R.string.key_videoagent_video_download_failed),
            false
        )
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val width = videoSize.width
        val height = videoSize.height
        // A size with a zero dimension is skipped, so the stored aspect values and the fitted
        // layout stay as they were.
        if (width > 0 && height > 0) {
            owner.aspectWidth = width
            owner.aspectHeight = height
            owner.fitVideoContent(width, height)
        }
    }
}
