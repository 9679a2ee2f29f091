package app.payment

import android.app.Activity
import android.content.Context

/**
 * PayPal checkout of the activity: ChooseAudioDialog kind 25 runs it on a worker thread (opens a
 * PayPal order on the server and shows its pay_url in PayPalH5Activity). The server decides whether
 * the order was paid.
 */
class PayPalPayLogic(val activity: Activity) {
    /**
     * Read once at construction; it stays valid after the activity is finished.
     */
    val appContext: Context = activity.applicationContext
}
