/*
 * Relays ExoPlayer callbacks to the preview activity: playback state changes drive the play
 * button, the previewLoaded flag and the shown duration, while size changes and the end of
 * playback resize or reset the preview.
 */
package app.welvimex

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity

internal class PlayerListener(
    private val activity: NewQuaveRioActivity,
    private val player: ExoPlayer
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Player.STATE_BUFFERING: the button shows the paused look while data loads.
            2 -> {
                activity.previewLoaded = true
                activity.updatePlayButton(false)
            }

            // Player.STATE_READY: duration and video size are pushed here, once the player has
            // loaded the media.
            3 -> {
                activity.previewLoaded = false
                activity.updatePlayButton(player.isPlaying)
                activity.updateDuration(player.duration)
                val videoSize = player.videoSize
                activity.onVideoSizeChanged(videoSize)
            }

            // Player.STATE_ENDED: rewinds and clears playWhenReady so the video waits at the
            // start, then shows the cover image again.
            4 -> {
                activity.previewLoaded = false
                player.seekTo(0)
                player.playWhenReady = false
                activity.binding.ivSourcePreviewCover.visibility = View.VISIBLE
                activity.updatePlayButton(false)
            }
        }
    }

    /**
     * The cover is hidden once frames play; a pause does not restore it, only reaching the end
     * does.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.binding.ivSourcePreviewCover.visibility = View.GONE
        }
        activity.updatePlayButton(isPlaying)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.onVideoSizeChanged(videoSize)
    }
}
