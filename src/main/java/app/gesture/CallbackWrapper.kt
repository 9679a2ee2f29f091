/*
 * Implements one Function1 whose behavior is chosen by kind, so a single class can serve as
 * several different callbacks. Each kind casts target, and sometimes the argument, to a different
 * type: stop a listener, end a running fling, forward a repacked offset, launch a rename, or for
 * any other kind resume a continuation with Unit.
 */
package app.gesture

import android.widget.OverScroller
import androidx.lifecycle.lifecycleScope
import app.callbacks.RenameTaskCoroutine
import app.download.EditRunnable
import tracking.TrackInfoBuilder
import app.logging.PackedOffset
import app.logging.ZoomOffset
import app.zoom.ZoomCallback
import com.github.panpf.zoomimage.ZoomImageView
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallbackWrapper(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (target as ActionListenerWrapper).stop()
            }
            1 -> {
                val ads = target as FrameExtractor
                // isRunning is cleared first, so a repeated call does nothing; the pending
                // runnable is removed, the scroller is forced to finish, and only then is the
                // callback notified.
                if (ads.isRunning) {
                    ads.isRunning = false
                    (ads.view as ZoomImageView).removeCallbacks(ads.runnable as EditRunnable)
                    (ads.scroller as OverScroller).forceFinished(true)
                    (ads.callback as FlingStopCallback).invoke()
                }
            }
            2 -> {
                // The upper 32 bits and lower 32 bits are split into two Ints, so
                // 0x0000000A00000014 yields 10 and 20.
                val packed = (p1 as PackedOffset).packedValue
                val offset = TrackInfoBuilder.packOffset(
                    (packed shr 32).toInt(),
                    (packed and 0xffffffffL).toInt()
                )
                (target as ZoomCallback).invoke(ZoomOffset(offset))
            }
            3 -> {
                val name = p1 as String
                val activity = target as RealTimeSTTDetailActivity
                // The rename runs on the IO dispatcher inside the activity's lifecycle scope.
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = RenameTaskCoroutine(activity, name, null)
                )
            }
            else -> {
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
            }
        }
    }
}
