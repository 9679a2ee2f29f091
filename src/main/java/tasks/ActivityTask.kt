package tasks

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

/**
 * Runnable whose behaviour is picked by kind; target is cast to the type that kind expects.
 * Kind 6 (RealTimeSTTActivity onResume/onDestroy, through helper.LifecycleHelper.check): the
 * pause/play button is set from the view model's recording flag, so it shows "start" whenever
 * recording was stopped while the screen was away.
 */
class ActivityTask(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val activity = target as RealTimeSTTActivity
                // Always set from the view model, never from the button's last image.
                activity.binding.ivPausePlay.setImageResource(
                    if (activity.viewModel.isRecording) R.mipmap.ic_realtime_pause else R.mipmap.ic_realtime_start
                )
            }
            else -> {}
        }
    }
}
