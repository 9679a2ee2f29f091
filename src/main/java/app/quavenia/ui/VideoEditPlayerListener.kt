/*
 * Drives the edit screen from player events. READY fills the duration views, notifies readiness
 * and schedules a layout update; ENDED resets the playback controls; an error closes the screen.
 */
package app.quavenia.ui

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity

/**
 * ExoPlayer 事件监听
 */
class VideoEditPlayerListener(
    private val activity: QuaveNiaEditActivity
) : Player.Listener {

    /**
     * Media3 can report READY again after buffering or seeking, so these steps may run more than
     * once.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        with(activity){
            when (playbackState) {
                Player.STATE_READY -> {
                    isPlayerPrepared = true
                    binding.tvTotalTime.text = QuaveNiaEditActivity.formatTime(
                        mExoPlayer.duration
                    )
                    // Player duration is in milliseconds, so the seek bar max is a millisecond
                    // count.
                    binding.seekBar.max =
                        mExoPlayer.duration.toInt()

                    // Called here without checking the prepared and surface flags.
                    notifyReady()

                    // 延迟 200ms 更新视频布局
                    binding.styledPlayerView.postDelayed(
                        VideoLayoutUpdater(
                            activity, 3
                        ), 200
                    )
                    if (processDialog.isVisible && dismissWhenReady) {
                        processDialog.dismiss()
                    }
                }

                Player.STATE_ENDED -> {
                    onPlaybackEnded()
                    showPlayButton()
                }
            }
        }

    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        with(activity){
            ToastUtils.showOnMainThread(
                this,
                getString(R.string.play_erro_tips), false
            )
            // The player is released before finish() is called.
            releasePlayer()
            finish()
        }
        // The message is logged only when the error carries one.
        error.localizedMessage?.let { Log.e("ExoPlayerError", it) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }
}
