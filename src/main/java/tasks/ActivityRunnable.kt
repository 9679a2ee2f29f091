package tasks

import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity

/**
 * Runnable whose behaviour is picked by kind; target is cast to the type that kind expects.
 * Kind 24 (RealTimeSTTDetailActivity.progressUpdater): while the player plays, moves the seek bar
 * and the time label to the current position, then runs again 500 ms later on the activity's
 * main handler until the activity removes it.
 */
class ActivityRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            24 -> {
                val activity = target as RealTimeSTTDetailActivity
                // While paused the labels stay still, but the runnable keeps posting itself.
                if (activity.mExoPlayer.isPlaying()) {
                    // Position is in milliseconds, matching the seek bar's range (its max is the
                    // duration in milliseconds).
                    val currentPosition = activity.mExoPlayer.getCurrentPosition()
                    activity.binding.tvNowTime.text =
                        RealTimeSTTDetailActivity.formatDuration(currentPosition)
                    activity.binding.seekBar.progress = currentPosition.toInt()
                }
                // Posted outside the check, so resumed playback is picked up within 500 ms.
                activity.mainHandler.postDelayed(this, 500)
            }
        }
    }
}
