/*
 * Marks the playback state as settled on the activity once the player reaches READY or fails. It
 * calls notifyReady only when the prepared and surface flags are also set.
 */
package app.quavenia.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * 播放器就绪或出错时记录状态，条件满足时通知就绪
 */
class VideoEditPlaybackListener(
    private val activity: QuaveNiaEditActivity) : Player.Listener {


    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // State READY (3) 意味着视频尺寸和时长已可用
        if (playbackState == Player.STATE_READY) {
            with(activity){
                isStateReady = true
                if (isPlayerPrepared && isSurfaceReady) {
                    notifyReady()
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        with(activity){
            // An error sets the same flag as READY, so the three-flag check can still pass after a
            // failed load.
            isStateReady = true
            if (isPlayerPrepared && isSurfaceReady) {
                notifyReady()
            }
        }
    }
}
