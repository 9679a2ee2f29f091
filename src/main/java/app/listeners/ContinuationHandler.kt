package app.listeners

import app.billing.GooglePayManager
import app.billing.GooglePayOrderManager
import app.payment.GooglePayLogic
import billing.BillingManager
import billing.BillingResult2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.pelnemex.common.logger.Logger

/**
 * One handler for several asynchronous billing answers; [kind] is fixed by the call site:
 * - 24: in-app purchases queried for [target] (a GooglePayOrderManager) on [extra] (the client).
 *   Every purchase still in the PURCHASED state is uploaded for server checking again; the
 *   manager consumes it only after the server accepted it.
 * - 26: product details queried for [target] (a GooglePayLogic) on [extra] (the client). The
 *   first product starts the billing flow; no product, or a failed query, reports that the
 *   payment could not start.
 * Kinds 14 and 16 (item clicks of the player language and speed popups) are not handled here
 * yet: those popups wait on their LanguageAdapter.
 */
class ContinuationHandler(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?
) : PurchasesResponseListener, ProductDetailsResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        if (kind != 24) return
        val manager = target as GooglePayOrderManager
        val client = extra as BillingClient
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.e(TAG, "queryPurchases failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        // The details of the product being bought are needed to check the purchase on the server;
        // without them nothing is uploaded and the purchase stays for a later query.
        val details = GooglePayManager.productDetails ?: return
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            manager.uploadPayment(client, purchase, details, 2)
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        if (kind != 26) return
        val logic = target as GooglePayLogic
        val client = extra as BillingClient
        val details = productDetailsList.firstOrNull()
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
            Logger.e(TAG, "queryProductDetails failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            BillingManager.getInstance().callback?.onPayStartFailed(BillingResult2.GOOGLEPAY)
            return
        }
        try {
            logic.launchBillingFlow2(client, details)
        } catch (e: Exception) {
            Logger.e(e, "launchBillingFlow failed")
            BillingManager.getInstance().callback?.onPayStartFailed(BillingResult2.GOOGLEPAY)
        }
    }

    private companion object {
        const val TAG = "ContinuationHandler"
    }
}
