/*
 * A single Function0 that picks one of several small actions by kind, on a receiver whose type
 * that kind fixes. Kinds 0 and 1 refresh asset visibility on the video screen, and 2 toggles the
 * preview controls. Kinds 3 and 4 open the purchase page from a fragment's activity, and every
 * other kind returns a Boolean about the current thread.
 */
package ralmevex

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.analytics.Analytics
import app.analytics.EventTracker
import app.callbacks2.SpaceFragment
import app.history.HistoryFragment2
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

internal class VideoActivityAction(
    private val receiver: Any?,
    private val kind: Int
) : Function0<Any?> {
    /**
     * The receiver is cast without a check, so a kind paired with the wrong receiver type throws
     * ClassCastException. Kinds 0 to 4 return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (receiver as AIVideoActivity).updateAssetsVisibility()
            Unit
        }
        1 -> {
            (receiver as AIVideoActivity).updateAssetsVisibility()
            Unit
        }
        2 -> {
            val activity = receiver as AIVideoPreviewActivity
            // Hidden controls are shown at once, while visible ones are scheduled to hide after
            // 3000 ms.
            if (activity.controlsHidden) {
                activity.controlsHidden = false
                activity.showControls()
            } else {
                activity.hideControlsDelayed(3000L)
            }
            Unit
        }
        3 -> {
            openVipPurchase((receiver as HistoryFragment2).requireActivity())
            Unit
        }
        4 -> {
            openVipPurchase((receiver as SpaceFragment).requireActivity())
            Unit
        }
        5 -> {
            receiver as y9.c
            // True only when the current thread's name starts with this fixed background-thread
            // prefix.
            Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
        }
        6 -> {
            receiver as y9.c
            Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
        }
        else -> {
            // Any kind outside 0 to 6 reports whether the call is running off the main thread.
            receiver as y9.c;
            !Looper.getMainLooper().isCurrentThread
        }
    }

    // Reports the VIP page exposure for the space entry and opens the purchase screen.
    private fun openVipPurchase(context: Context) {
        Analytics.entryPage = "Space"
        Analytics.functionName = "Other"
        Analytics.subFeature = "none"
        Analytics.triggerReason = "active_click"
        val params = hashMapOf(
            "entryPage" to "Space",
            "functionName" to "Other",
            "sub_feature" to "none",
            "trigger_reason" to "active_click"
        )
        EventTracker.logEvent("Expose_VipPage", params)
        context.startActivity(Intent(context, VipPurchaseActivity::class.java))
    }
}
