package subtitleedit

import android.view.View
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditActivity

/** Hides the single-language editor's player controls while it plays. */
class AutoHideRunnable(private val activity: VelvoRioEditActivity) : Runnable {
    override fun run() {
        // If playback is paused when this runs, the controls stay visible.
        if (activity.exoPlayer.isPlaying) activity.binding.llBottom.visibility = View.GONE
    }
}
