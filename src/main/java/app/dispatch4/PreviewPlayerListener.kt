/*
 * One listener is attached to each player, and before tells which player it serves. Both players
 * report readiness, errors and video size into ComparePreviewDialog. Only the after player's
 * events drive the play button, the sync loop and end-of-video handling. When both players are
 * first ready after a preparation, it sets syncStarted and posts a ComparePreviewRunnable on the
 * video surface.
 */
package app.dispatch4

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogSubtitleRemoveComparePreviewBinding

import app.util.ToastUtils

class PreviewPlayerListener(
    val before: Boolean,
    val dialog: ComparePreviewDialog
) : Player.Listener {

    /**
     * The before player's play state is ignored, so the button and the sync loop follow the leader
     * only.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!this.before) {
            this.dialog.updatePlayButton(isPlaying)
            if (isPlaying) {
                this.dialog.startPositionSync()
            } else {
                this.dialog.syncJob?.cancel()
                this.dialog.syncJob = null
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val isBefore = this.before
        when (playbackState) {
            // Each player marks only its own flag. Progress is refreshed from the leader's
            // position and duration.
            Player.STATE_READY -> {
                if (isBefore) {
                    this.dialog.beforeReady = true
                } else {
                    this.dialog.afterReady = true
                }
                val player = this.dialog.activePlayer()
                val position = player?.currentPosition ?: 0L
                val duration = this.dialog.activePlayer()?.duration ?: 0L
                this.dialog.updateProgress(position, duration)
                // syncStarted is reset only in preparePlayers, so this post happens once per
                // preparation. It is skipped after an error.
                if (!this.dialog.syncStarted &&
                    !this.dialog.playbackError &&
                    this.dialog.beforeReady &&
                    this.dialog.afterReady
                ) {
                    this.dialog.syncStarted = true
                    (this.dialog.binding as DialogSubtitleRemoveComparePreviewBinding).layoutVideoSurface.post(
                        ComparePreviewRunnable(this.dialog, 1)
                    )
                }
            }
            // Only the leader's end counts: both players are paused and rewound, so the next tap
            // plays from the start.
            Player.STATE_ENDED -> {
                if (!isBefore) {
                    this.dialog.pausePlayback()
                    this.dialog.seekTo(0L)
                }
            }
        }
    }

    /**
     * An error from either player sets the flag, so the next play tap reloads both; loading is
     * hidden so the controls become reachable.
     */
    override fun onPlayerError(error: PlaybackException) {
        this.dialog.playbackError = true
        this.dialog.showLoading(false)
        this.dialog.updatePlayButton(false)
        ToastUtils.showOnMainThread(this.dialog.requireContext(), this.dialog.getString(R.string.play_erro_tips), false)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // The fields start at 16 and 9 and are only ever assigned positive values here, so the
        // before player's size reports stop at this check and only the after player's sizes are
        // applied.
        if (this.before && this.dialog.videoWidth > 0 && this.dialog.videoHeight > 0) {
            return
        }
        val width = videoSize.width
        val height = videoSize.height
        // Zero sizes, reported before a video size is known, are ignored.
        if (width > 0 && height > 0) {
            this.dialog.videoWidth = width
            this.dialog.videoHeight = height
            this.dialog.fitVideoContent(width, height)
        }
    }
}
