/*
 * Once the player reaches STATE_READY, asks the preview to recheck its preview image visibility
 * 200 ms later, posted on the player view. Video size changes are ignored.
 */
package app.ui.langchoose

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.widgets.RecMediaPreview

class VideoPlayerListener(private val preview: RecMediaPreview) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            preview.binding.styledPlayerView.postDelayed(
                Runnable { preview.invalidatePreviewImageVisibility() },
                200
            )
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }
}
