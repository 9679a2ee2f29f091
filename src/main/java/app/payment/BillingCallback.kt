/*
 * Serves as both outcomes that GooglePayLogic.startPurchase passes to
 * GooglePayManager.runWhenReady: mode 0 receives the connected BillingClient and starts the
 * product query, and any other mode receives the failing BillingResult and reports it. The
 * argument is cast to the type its mode expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.payment

import billing.BillingManager
import billing.BillingResult2
import app.billing.GooglePayManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R

class BillingCallback(
    private val logic: GooglePayLogic,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val billingClient = p1 as BillingClient
                Logger.e("GooglePayLogic", "Connect Google Play success.")
                // orderNo holds the productId stored by startPurchase; a one-time purchase queries
                // INAPP details at once, while an upgrade first looks up the owned subscriptions.
                if (!GooglePayManager.upgrading) {
                    logic.queryProductDetails(
                        billingClient,
                        GooglePayManager.orderNo,
                        BillingClient.ProductType.INAPP
                    )
                } else {
                    val productId = GooglePayManager.orderNo
                    logic.querySubsPurchases(billingClient, productId)
                }
                logic.logPlayServicesInfo()
                return Unit
            }
            else -> {
                // The user sees a toast, and onPayResult receives errMsg with an empty second
                // argument.
                val billingResult = p1 as BillingResult
                val errMsg = app.events.billingResultToJson(billingResult, "Connect google failed.")
                Logger.e("GooglePayLogic", "Google play connection failed. $errMsg")
                ToastUtil.showSafe(logic.activity, R.string.payment_google_connect_fail)
                BillingManager.getInstance().callback?.onPayResult(BillingResult2.GOOGLEPAY, "", errMsg)
                logic.logPlayServicesInfo()
                return Unit
            }
        }
    }
}
