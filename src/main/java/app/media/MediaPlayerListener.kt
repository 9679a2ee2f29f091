/*
 * Reacts to player state changes for a MediaPreviewFragment, working directly on its player and
 * binding; only the ended and ready states do anything.
 */
package app.media

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.melvovan.reccloud.R

class MediaPlayerListener(val fragment: MediaPreviewFragment): Player.Listener {
    override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPositionDiscontinuity(@Player.DiscontinuityReason reason: Int) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        when(state){
            // 播放已结束，回到开头并暂停
            Player.STATE_ENDED -> {
                // On end, rewinds and pauses so the next play tap starts from 0, then resets the
                // icon, time label and seek bar to match.
                fragment.mExoPlayer.seekTo(0)
                fragment.mExoPlayer.pause()
                fragment.binding.ivPlay.setImageResource(R.mipmap.space_add_play)
                fragment.binding.tvNowTime.text = MediaPreviewFragment.formatTime(0L)
                fragment.binding.seekBar.progress = 0
            }
            // 播放器能够立即从当前位置开始播放。
            Player.STATE_READY -> {
                // The seek bar works in milliseconds: a 90,000 ms clip gets max 90000 and the
                // label 01:30.
                fragment.binding.seekBar.max = fragment.mExoPlayer.duration.toInt()
                fragment.binding.tvDuration.text = MediaPreviewFragment.formatTime(fragment.mExoPlayer.duration)
            }
        }
    }

}
