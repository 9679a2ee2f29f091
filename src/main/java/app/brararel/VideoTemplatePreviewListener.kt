/*
 * Keeps the template preview's play icon in step with the media3 player state and moves the AI
 * badge when the video size changes.
 */
package app.brararel

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.databinding.ActivityVideoGenerateTemplatePreviewBinding
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity

class VideoTemplatePreviewListener(private val activity: VideoGenerateTemplatePreviewActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.binding.ivPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Reaching READY starts playback if it is not already running and hides the play icon.
            Player.STATE_READY -> {
                if (!activity.player?.isPlaying!!) {
                    activity.player?.play()
                }
                activity.binding.ivPlay.visibility = View.GONE
            }
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.updateAiBadgePosition(videoSize)
    }
}
