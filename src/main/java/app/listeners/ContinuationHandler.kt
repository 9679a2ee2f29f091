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
import android.view.View
import app.ui.PlayerLanguagePopup
import app.ui.SpeedPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * One handler for several asynchronous billing answers; [kind] is fixed by the call site:
 * - 24: in-app purchases queried for [target] (a GooglePayOrderManager) on [extra] (the client).
 *   Every purchase still in the PURCHASED state is uploaded for server checking again; the
 *   manager consumes it only after the server accepted it.
 * - 26: product details queried for [target] (a GooglePayLogic) on [extra] (the client). The
 *   first product starts the billing flow; no product, or a failed query, reports that the
 *   payment could not start.
 * - 14: row click in a PlayerLanguagePopup ([target]); [extra] holds the row labels. The row is
 *   marked selected, its language bean goes to the popup's listener and the popup closes.
 * - 16: row click in a SpeedPopupWindow ([target]); [extra] holds the speed labels. The label goes
 *   to the popup's speedChangeListener and the popup closes.
 */
class ContinuationHandler(
    private val kind: Int,
    private val target: Any,
    private val extra: Any?
) : PurchasesResponseListener, ProductDetailsResponseListener, OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both row kinds look up labels by position, so extra must hold one label per row.
        val labels = extra as List<*>
        when (kind) {
            14 -> {
                val popup = target as PlayerLanguagePopup
                popup.adapter.selectedText = labels[position] as String
                popup.adapter.notifyDataSetChanged()
                // elements must line up with labels by position. The listener runs before the
                // popup closes.
                popup.listener?.invoke(popup.elements[position])
                popup.dismiss()
            }
            16 -> {
                val popup = target as SpeedPopupWindow
                popup.speedChangeListener?.invoke(labels[position])
                popup.dismiss()
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // Only kind 24 handles purchase queries. Other kinds ignore them.
        if (kind != 24) return
        val manager = target as GooglePayOrderManager
        val client = extra as BillingClient
        // A failed query is only logged. Nothing is uploaded or retried here.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.e(TAG, "queryPurchases failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        // The details of the product being bought are needed to check the purchase on the server;
        // without them nothing is uploaded and the purchase stays for a later query.
        val details = GooglePayManager.productDetails ?: return
        for (purchase in purchases) {
            // Pending purchases are skipped. Only PURCHASED ones are uploaded.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            manager.uploadPayment(client, purchase, details, 2)
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        // Only kind 26 handles product queries.
        if (kind != 26) return
        val logic = target as GooglePayLogic
        val client = extra as BillingClient
        // Only the first product is used. Any others in the list are ignored.
        val details = productDetailsList.firstOrNull()
        // A failed query and an empty list both end in onPayStartFailed.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
            Logger.e(TAG, "queryProductDetails failed: ${billingResult.responseCode} ${billingResult.debugMessage}")
            BillingManager.getInstance().callback?.onPayStartFailed(BillingResult2.GOOGLEPAY)
            return
        }
        // A throw from launching is reported the same way as a failed query. When no callback is
        // set, it is only logged.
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
