/*
 * Runnable that reschedules itself on the activity's handler. Mode 0 changes the loading tip every
 * 3 seconds and stops rescheduling once speechTextInfo is set. Any other mode updates the time
 * label and seek bar every 500 ms while the player is playing, and keeps polling while it is
 * paused.
 */
package app.speechtext

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

// 创建一个 Runnable 类
class TickerRunnable(val activity: AudioRecordResultActivity, val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (AudioRecordResultActivity.speechTextInfo == null) {
                    val messageResId = activity.tipsList[activity.currentTipIndex]
                    if (messageResId == R.string.key_stt_loading_tip1) {
                        // The first tip shows an estimated wait based on whole minutes. Integer
                        // division drops the remainder, so 299,999 ms counts as 4 minutes and
                        // shows "0~1". A 7-minute file shows "1~2", and 200 minutes shows "5+".
                        val dur = activity.duration!! / 1000 / 60
                        val timeScope = when {
                            dur < 5 -> "0~1"
                            dur <= 10 -> "1~2"
                            dur <= 30 -> "1~3"
                            dur <= 60 -> "2~5"
                            dur <= 120 -> "5~8"
                            else -> "5+"
                        }
                        activity.binding.tvTips.text =
                            activity.getString(messageResId, timeScope)
                    } else {
                        activity.binding.tvTips.text =
                            activity.getString(messageResId)
                    }
                    // The index wraps around, so with 4 tips it goes from 3 back to 0.
                    activity.currentTipIndex = (activity.currentTipIndex + 1) % activity.tipsList.size
                    activity.handler.postDelayed(this, 3000) // 每3秒切换一次文字
                }
            }

            else -> {
                // 更新当前播放进度
                if (activity.mExoPlayer.isPlaying()){
                    // The same position drives both the formatted time label and the seek bar,
                    // which gets it cast to Int.
                    val currentPosition = activity.mExoPlayer.getCurrentPosition()
                    Log.d(activity.TAG, "updateProgress: $currentPosition")
                    activity.binding.tvNowTime.text =
                        AudioRecordResultActivity.formatDuration(currentPosition)
                    activity.binding.seekBar.progress =
                        (currentPosition).toInt()
                }
                // 等待下一次执行（每隔 500 毫秒执行一次）
                activity.handler.postDelayed(this, 500)
            }
        }

    }
}
