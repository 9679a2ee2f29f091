/*
 * Handles a Google Play purchase after checkout: it uploads the purchase details to the server and
 * then consumes the purchase, retrying each step a limited number of times. On construction it
 * loads a cached list from local storage into pendingOrders. After a successful upload it posts a
 * ChooseAudioDialog with the client, 20 and the purchase to the main thread. One shared instance
 * is created lazily through getInstance.
 */
package app.billing

import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import app.billing2.PurchaseUtil
import app.exportfile.ChooseAudioDialog
import api.http.ApiException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil

class GooglePayOrderManager(val context: Context) :
    PurchasesUpdatedListener {

    /**
     * Filled only from the cache file at construction. It is a plain ArrayList, so concurrent
     * callers must coordinate access themselves.
     */
    val pendingOrders: MutableList<Any?> = ArrayList()

    /**
     * Passed to isSameAccount on every upload. If that check fails, the upload is skipped without
     * retrying.
     */
    private var lastOrderId: String? = ""

    init {
        val orders: List<Any?>? = SerializeUtil.readList(context, FACTORYNAME)
        if (!orders.isNullOrEmpty()) {
            pendingOrders.addAll(orders)
        }
    }


    /**
     * Only logs the result. The purchases list is not processed here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Logger.e(TAG, "onPurchasesUpdated: $billingResult")
    }

    fun consumePurchase(client: BillingClient, purchase: Purchase, remainCount: Int) {
        Logger.i(TAG, "Start consume purchase: $purchase")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // A failed consume is tried again while remainCount lasts; the purchase was already
        // uploaded, so only the consumption is repeated.
        client.consumeAsync(consumeParams) { result, _ ->
            if (result.responseCode == BillingResponseCode.OK) {
                Logger.i(TAG, "Consume purchase success.")
            } else if (remainCount > 0) {
                Logger.e(TAG, "Consume purchase failed: $result, retries left: $remainCount")
                // The retry starts immediately with no delay. remainCount 3 allows up to four
                // consume attempts in total.
                consumePurchase(client, purchase, remainCount - 1)
            } else {
                Logger.e(TAG, "Consume purchase failed: $result")
            }
        }
    }

    /**
     * The retries below re-enter this method while still holding the instance lock, which Kotlin's
     * reentrant monitor allows. Concurrent uploads on the same manager run one after another.
     */
    @Synchronized
    fun uploadPayment(client: BillingClient, purchase: Purchase, productDetails: ProductDetails, maxTime: Int) {
        Logger.i(TAG, "Upload payment info..., maxTime: $maxTime")
        val purchaseInfo = PurchaseUtil.buildPurchaseJson(productDetails, purchase)
        // A mismatch returns immediately without retrying, unlike an upload failure.
        if (!PurchaseUtil.isSameAccount(lastOrderId, purchaseInfo) || !PurchaseUtil.isSameProduct(productDetails, purchase)) {
            return
        }
        try {
            if (ProductConstants.fallback.uploadPurchase(purchaseInfo)) {
                Logger.i(TAG, "Upload payment info success.")
                HandlerUtil.getMainHandler().post(ChooseAudioDialog(this, client, 20, purchase))
                return
            }
        } catch (exception: Exception) {
            if (exception is ApiException) {
                Logger.e(exception, "Upload payment exception.")
            } else {
                Logger.e(exception, "Upload payment exception.")
            }
        }
        // Retries at once, so maxTime 2 allows up to three upload attempts. Both outcomes return
        // Unit.
        return if (maxTime > 0) {
            uploadPayment(client, purchase, productDetails, maxTime - 1)
        } else {
            Logger.i(TAG, "Upload order failed.")
        }
    }

    companion object {
        private const val TAG = "GooglePayOrderManager"

        /**
         * Double-checked locking: the first caller's context is kept, and contexts from later
         * calls are ignored.
         */
        fun getInstance(context: Context): GooglePayOrderManager {
            return instance ?: synchronized(GooglePayOrderManager::class.java) {
                instance ?: GooglePayOrderManager(context).also { instance = it }
            }
        }

        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        @JvmField
        var instance: GooglePayOrderManager? = null

        /**
         * The storage key read in init to restore pendingOrders.
         */
        private const val FACTORYNAME = "google_pay_order.cache"
    }
}
