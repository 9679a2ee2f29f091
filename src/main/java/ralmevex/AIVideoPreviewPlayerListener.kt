/*
 * Drives the preview activity's UI from Media3 player callbacks. A change in play state refreshes
 * the play/pause icon, and buffering shows the loading spinner. Ready, ended and error states hide
 * the spinner, mark the center controls visible and show the controls. When the player is ready,
 * the seek bar and the total-time label are sized from the duration, and a video size change
 * recomputes the display aspect ratio.
 */
package ralmevex

import android.view.View
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity
import app.util.ToastUtils

class AIVideoPreviewPlayerListener(private val activity: AIVideoPreviewActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.updatePlayPauseIcon()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                activity.binding.progressLoading.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                activity.binding.progressLoading.visibility = View.GONE
                activity.centerControlsVisible = true
                // An unknown (C.TIME_UNSET) or non-positive duration becomes 0, so the seek bar
                // and the total-time label read zero instead of a negative value.
                val duration = activity.player?.duration?.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L
                // Durations are Long milliseconds, and clamping to Int.MAX_VALUE keeps toInt from
                // wrapping for very long media.
                activity.binding.seekBar.max = duration.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                activity.binding.tvTotalTime.text = AIVideoPreviewActivity.formatTime(duration)
                AIVideoPreviewActivity.updateProgress(activity)
                // The ready state passes 5000 ms here, while the ended and error states pass null.
                activity.showControls(5000L)
            }

            Player.STATE_ENDED -> {
                activity.binding.progressLoading.visibility = View.GONE
                activity.centerControlsVisible = true
                AIVideoPreviewActivity.updateProgress(activity)
                activity.updatePlayPauseIcon()
                activity.showControls(null)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.binding.progressLoading.visibility = View.GONE
        activity.centerControlsVisible = true
        activity.updatePlayPauseIcon()
        activity.showControls(null)
        ToastUtils.showStringResource(activity, R.string.play_erro_tips, false)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // A zero or negative dimension is skipped, which also keeps a zero height out of the
        // division below.
        if (videoSize.width <= 0 || videoSize.height <= 0) return
        // The pixel ratio corrects for non-square pixels: 1440x1080 with a ratio of 1.333 gives
        // about 1.777, so the video counts as wide.
        val ratio = videoSize.width.toFloat() * videoSize.pixelWidthHeightRatio / videoSize.height.toFloat()
        activity.aspectRatio = ratio
        activity.isWideVideo = ratio > 1f
        activity.updateVideoRatio()
        activity.updateFullscreenButton()
    }
}
