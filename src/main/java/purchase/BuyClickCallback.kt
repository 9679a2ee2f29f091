package purchase

import android.content.Intent
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity

/**
 * Purchase-button actions of BuyJustDialog (its purchaseCallback); [kind] picks the screen:
 * 11 RealTimeSTTActivity error sheet: recording is stopped, then the purchase page opens.
 */
class BuyClickCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            11 -> {
                // Kind 11 needs target to be a RealTimeSTTActivity; any other target throws
                // ClassCastException.
                val activity = target as RealTimeSTTActivity
                // Recording stops before the purchase page opens. Other kinds do nothing.
                activity.stopRecordingAndReset()
                activity.startActivity(Intent(activity, VipPurchaseActivity::class.java))
            }
            else -> {}
        }
    }
}
