package app.quavenia.ui

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import app.util.ToastUtils

class VideoTranslatePlayerListener(
    val activity: VideoTranslateActivity
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val page = activity
        when (playbackState) {
            Player.STATE_READY -> {
                // The seek bar counts milliseconds, so its max is the known duration.
                if (page.exoPlayer.duration > 0) page.binding.seekBar.max = page.exoPlayer.duration.toInt()
                page.binding.styledPlayerView.postDelayed({
                    val videoWidth = page.exoPlayer.videoSize.width
                    val videoHeight = page.exoPlayer.videoSize.height
                    if (videoWidth < videoHeight) { // 竖屏播放视频时显示全屏
                        page.isFullScreen = true
                        page.initFullScreenView()
                    }
                }, 200)
            }

            Player.STATE_ENDED -> {
                // On end the player rewinds to 0 so the next play starts over, and the time and
                // play button are refreshed to match the rewound, paused player.
                page.exoPlayer.seekTo(0)
                page.pausePlayback()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val page = activity
        ToastUtils.showOnMainThread(
            page, page.getString(R.string.play_erro_tips), false
        )
        // The player is released before finish(), so the activity never closes with a live player
        // after an error.
        page.releasePlayer()
        page.finish()
    }

    /**
     * Size is stored on the activity before updateVideoLayout() reads it. The full-screen view is
     * rebuilt only when width >= height, posted so it runs after the current layout pass.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        val page = activity
        page.videoWidth = videoSize.width
        page.videoHeight = videoSize.height
        page.updateVideoLayout()
        // 竖屏播放
        if (page.videoHeight > page.videoWidth) { // 视频原始尺寸竖屏视频时不更新布局
        } else {
            page.binding.flPlayer.post {
                page.initFullScreenView()
            }
        }
    }
}
