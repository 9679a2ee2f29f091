/*
 * Keeps the merge player's controls in step with the Media3 player on TextSpeechMoreEditActivity.
 * Play and pause buttons swap visibility whenever the playing flag changes. On READY the seek bar
 * range and duration label are set from the player's duration in milliseconds. On ENDED playback
 * is rewound and paused, and the time label and seek bar go back to zero.
 */
package app.textspeech

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity

class MergePlayerListener(
    val activity: TextSpeechMoreEditActivity
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Exactly one of tvPlay and tvPause is visible at a time; playing shows the pause control.
        if (isPlaying) {
            activity.binding.tvPlay.setVisibility(View.GONE)
            activity.binding.tvPause.setVisibility(View.VISIBLE)
            Log.d(activity.TAG, "音视频正在播放")
            return
        }
        Log.d(activity.TAG, "音视频已暂停或停止")
        activity.binding.tvPlay.setVisibility(View.VISIBLE)
        activity.binding.tvPause.setVisibility(View.GONE)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                Log.d(activity.TAG, "onPlaybackStateChanged STATE_ENDED")
                // Seeking to 0 before pausing makes the next play start from the beginning rather
                // than from the ended position.
                activity.mExoPlayerMergePlay.seekTo(0L)
                activity.pauseMergePlayer()
                activity.binding.tvNowTime.setText(
                    TextSpeechMoreEditActivity.formatDuration(
                        0L
                    )
                )
                activity.binding.seekBar.progress = 0
            }

            Player.STATE_READY -> {
                val recSeekBarGradient = activity.binding.seekBar
                // The seek bar works in milliseconds, so its progress can be passed straight to
                // seekTo by MergeSeekListener.
                recSeekBarGradient.max = activity.mExoPlayerMergePlay.getDuration().toInt()
                val textView = activity.binding.tvDuration
                textView.setText(
                    TextSpeechMoreEditActivity.formatDuration(
                        activity.mExoPlayerMergePlay.getDuration()
                    )
                )
            }
        }
    }
}
