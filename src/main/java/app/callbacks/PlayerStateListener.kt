/*
 * Reacts to the detail activity's player: when ready it copies the duration into the seek bar, the
 * duration label and the view model; when playback ends it rewinds, pauses and resets the progress
 * UI; on error it hides the audio panel.
 */
package app.callbacks

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

class PlayerStateListener(val activity: RealTimeSTTDetailActivity) :
    Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.apply {
            when (playbackState) {
                Player.STATE_READY -> {
                    Log.d(TAG, "onPlaybackStateChanged: ${mExoPlayer.duration}")
                    // Duration is positive only once known; an unknown duration is negative in
                    // media3, so it is skipped.
                    if (mExoPlayer.duration > 0) {
                        binding.seekBar.max = mExoPlayer.duration.toInt()
                        binding.tvDuration.text = RealTimeSTTDetailActivity.formatDuration(mExoPlayer.duration)
                        // lastPosition is set to the full duration, and the view model gets the
                        // same value.
                        lastPosition = mExoPlayer.duration
                        viewModel.audioDuration = lastPosition
                    }
                }

                Player.STATE_ENDED -> {
                    // Rewinding before pausing makes the next play start from zero.
                    mExoPlayer.seekTo(0) // 重置到开始位置
                    pausePlayback()
                    binding.tvNowTime.text = RealTimeSTTDetailActivity.formatDuration(0L)
                    binding.seekBar.progress = 0
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        Log.e(activity.TAG, "播放器初始化失败: ${error.message}")
        // A failed player hides the whole audio area instead of leaving dead controls.
        activity.binding.llAudio.visibility = View.GONE
    }
}
