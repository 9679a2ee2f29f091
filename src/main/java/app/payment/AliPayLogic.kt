package app.payment

import android.app.Activity
import android.content.Context

/**
 * Alipay checkout of the activity: ChooseAudioDialog kind 24 runs it on a worker thread (opens an
 * order on the server, fetches the Alipay order string for it and hands that to the Alipay SDK); the
 * result is reported to the screen registered on BillingManager, which then asks the server whether
 * the VIP right was granted.
 */
class AliPayLogic(val activity: Activity) {
    /**
     * Read once at construction; the application context stays valid after the activity finishes,
     * unlike activity itself.
     */
    val appContext: Context = activity.applicationContext
}
