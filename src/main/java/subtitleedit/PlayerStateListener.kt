package subtitleedit

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * Player events of the AI subtitle editor: once ready the seek bar takes the media length, a new
 * video size refits the player view, and playback reaching the end goes back to the start.
 */
class PlayerStateListener(private val activity: VelvoRioEditMulActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                val duration = activity.mExoPlayer.duration
                // Unknown or zero length leaves the seek bar max as it was.
                if (duration > 0) activity.binding.seekBar.max = duration.toInt()
            }

            Player.STATE_ENDED -> activity.seekToStart()
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // media3 reports 0×0 for an unknown size or audio-only media; refitting on that would
        // collapse the view.
        if (videoSize.width <= 0 || videoSize.height <= 0) return
        activity.videoWidth = videoSize.width
        // Stored as a float, unlike the width.
        activity.videoHeight = videoSize.height.toFloat()
        activity.adjustPlayerLayout()
    }
}
