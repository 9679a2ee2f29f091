/*
 * Ties the result activity's seek bar and time labels to its ExoPlayer's state. Once the player is
 * ready, the media duration becomes the seek bar maximum, the duration label and the activity's
 * duration. When playback ends, the player rewinds to zero, the activity stops playback and the
 * elapsed label and seek bar reset.
 */
package app.speechtext

import android.util.Log
import androidx.media3.common.Player
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class AudioPlayerListener(
    private val activity: AudioRecordResultActivity
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3 is Player.STATE_READY and 4 below is Player.STATE_ENDED.
        if (playbackState == 3) {
            val tag = activity.TAG
            val sb = StringBuilder()
            sb.append("onPlaybackStateChanged: ")
            sb.append(activity.mExoPlayer.duration)
            Log.d(tag, sb.toString())
            // Duration stays negative (C.TIME_UNSET) while unknown, so nothing updates until a
            // real length is reported.
            if (activity.mExoPlayer.duration > 0) {
                activity.binding.apply {
                    seekBar.max = activity.mExoPlayer.duration.toInt()
                    tvDuration.text =
                        AudioRecordResultActivity.formatDuration(activity.mExoPlayer.duration)
                    activity.duration = activity.mExoPlayer.duration
                }
            }
        } else if (playbackState == 4) {
            activity.mExoPlayer.seekTo(0L)
            activity.stopPlayback()
            activity.binding.apply {
                tvNowTime.text = AudioRecordResultActivity.formatDuration(0L)
                seekBar.progress = 0
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }
}
