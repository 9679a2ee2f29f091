/*
 * Drives Google Play Billing purchases through one shared BillingClient, held in a singleton that
 * also receives the library's purchase updates. getClient builds and caches the client.
 * runWhenReady uses it at once if it is connected; otherwise it drops the cached client and hands
 * off to connectWithRetry, whose PaymentActionListener repeats setup until it succeeds or runs out
 * of attempts. onPurchasesUpdated sorts results into upgrade success, per-purchase work behind a
 * ready client, cancel or failure. uploadPaymentInfo posts a purchase with recursive retries,
 * consumes it on success and passes final failures to PaymentUploadErrorListener. appContext must
 * be assigned before any of these run, and upgrading, pendingPurchase and canUpgrade are shared
 * between the flows.
 */
package app.billing

import android.content.Context
import android.util.Log
import api.http.ApiException
import kotlin.Pair as ValuePair
import app.api.ResponseDispatcher2
import app.api.StateErrorHandler
import app.billing2.PurchaseUtil
import app.callback.Callback2
import app.events.billingResultToJson
import app.font.AttendCallback
import app.payment.BillingCallback
import billing.BillingManager
import billing.BillingResult2
import app.payment.PaymentTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil

object GooglePayManager : PurchasesUpdatedListener {

    /**
     * Read by getClient, by the final failure path of uploadPaymentInfo and by
     * PaymentUploadErrorListener, so it must be set first or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    // googlePlay 内购的product信息
    var productDetails: ProductDetails? = null
    /**
     * Cached client returned by getClient; runWhenReady and connectWithRetry set it back to null
     * so that the next getClient call builds a new one.
     */
    var billingClient: BillingClient? = null

    var orderNo: String? = null
    /**
     * Checked by PurchaseUtil.isSameAccount before each upload and passed in UploadOrderData for
     * the later re-upload.
     */
    var appId: String? = null
    /**
     * A non-empty userId is what lets PaymentUploadErrorListener queue the order for re-upload
     * after every retry has failed.
     */
    var userId: String? = null
    // 区分是否是升降级增项
    var upgrading = false
    // 这里保存升降级的purchase对象
    var pendingPurchase: Purchase? = null
    /**
     * Set to false only when an ERROR result carries the exact debug message checked in
     * onPurchasesUpdated while pendingPurchase is set; any OK result sets it back to true.
     */
    var canUpgrade = true

    /**
     * Does nothing at all when the account or product check fails. A false result or an exception
     * retries by recursion with retryMax one lower, so retryMax 2 allows at most three attempts.
     * Only the last attempt's ApiException code and message reach the error listener; a plain
     * false result leaves them at 0 and null.
     */
    @JvmStatic
    fun uploadPaymentInfo(
        productDetails: ProductDetails?,
        purchase: Purchase,
        retryMax: Int,
        clientAndPurchase: ValuePair<*, *>?
    ) {
        Log.d("GooglePayManager", "上报 uploadPaymentInfo details:$productDetails")
        val paymentInfo = PurchaseUtil.buildPurchaseJson(productDetails, purchase)
        if (PurchaseUtil.isSameAccount(appId, paymentInfo)
            && PurchaseUtil.isSameProduct(productDetails, purchase)
        ) {
            var httpErrorCode = 0
            var errorMessage: String? = null
            // The nullable cast allows a missing payCallback, but a payCallback of another type
            // throws ClassCastException.
            val payBillingCallBack = BillingManager.payCallback as AttendCallback?

            try {
                val uploadResult = ProductConstants.fallback.uploadPurchase(paymentInfo)

                if (uploadResult) {
                    Logger.i(
                        "GooglePayManager",
                        "Upload payment info success."
                    )
                    // 支付上报成功之后再回调
                    if (payBillingCallBack != null && upgrading) {
                        PaymentTracker.onPaySuccess()
                        payBillingCallBack.onSuccess(purchase.orderId)
                    }

                    // The pair is read as BillingClient first and Purchase second. Consumption
                    // runs asynchronously, and its result is only logged.
                    if (clientAndPurchase != null) {
                        Logger.i(
                            "GooglePayManager",
                            "Consume purchase..."
                        )
                        val consumePurchase = clientAndPurchase.second as Purchase
                        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(consumePurchase.purchaseToken)
                            .build()
                        val client = clientAndPurchase.first as BillingClient
                        client.consumeAsync(consumeParams) { consumeResult, _ ->
                            Logger.i(
                                "GooglePayManager",
                                "Consume result: " + consumeResult.responseCode + ", orderId: " + consumePurchase.orderId
                            )
                        }
                    }
                    // Returning here skips the retry path below, which is reached both on a false
                    // result and after an exception.
                    return
                }
            } catch (e: Exception) {
                if (e is ApiException) {
                    httpErrorCode = e.code
                    errorMessage = e.errorMsg
                }
                Logger.e(e, "Upload payment exception.")
            }
            // 上报失败
            if (retryMax > 0) {
                uploadPaymentInfo(productDetails, purchase, retryMax - 1, clientAndPurchase)
            } else {
                // With no payCallback the final failure is dropped; otherwise the public IP is
                // looked up first, and PaymentUploadErrorListener builds the report when it
                // arrives.
                if (payBillingCallBack != null) {
                    NetWorkUtil.getPublicIpAddress(
                        appContext,
                        PaymentUploadErrorListener(
                            httpErrorCode, errorMessage, purchase, paymentInfo,
                            payBillingCallBack
                        )
                    )
                }
            }
        }
    }

    /**
     * 连接到 play client
     */
    fun runWhenReady(withStartedClient: Callback2, onConnectFailed: Callback2) {

        // getClient may return the cached instance, so a client that is already connected is used
        // at once with no new connection.
        val billingClient = getClient()
        if (billingClient.isReady) {
            withStartedClient.invoke(billingClient)
            return
        }

        // Destroy the client to release resources in case we're holding a
        // dead connection.
        this.billingClient?.let {
            // The cached client is the one just found not ready, so normally the else branch runs,
            // and connectWithRetry then builds a fresh client through getClient.
            if (it.isReady) {
                it.endConnection()
                this.billingClient = null
            } else {
                this.billingClient = null
            }
        }

        // Starting from 3, PaymentActionListener allows four setup attempts in all, at counts 3,
        // 2, 1 and 0; onConnectFailed runs only after the attempt at 0 fails.
        val defaultConnectionRetries = 3

        connectWithRetry(
            defaultConnectionRetries,
            { client: BillingClient -> withStartedClient.invoke(client) },
            onConnectFailed
        )
    }

    /**
     * requestCount travels in PaymentActionListener's position field and goes down by one on each
     * failed setup or disconnect.
     */
    fun connectWithRetry(
        requestCount: Int,
        listener: (BillingClient) -> Unit,
        onConnectFailed: Callback2
    ) {
        val client = getClient()
        try {
            // This matches the primary constructor: host is the success lambda, holder the failure
            // callback, payload the client being set up, and kind is 0.
            client.startConnection(PaymentActionListener(requestCount, listener, onConnectFailed, client, 0))
        } catch (e: Exception) {
            e.printStackTrace()
            // If startConnection throws, neither callback runs; the cache is cleared so that a
            // later getClient starts over.
            billingClient = null
        }
    }

    /**
     * Builds a client with this object as the purchase listener and pending one-time purchases
     * enabled, then caches it. It does not check whether a cached client is still connected.
     */
    fun getClient(): BillingClient {
        var result = billingClient
        if (result == null) {
            result = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        }
        billingClient = result
        return result
    }


    /**
     * Sorts by response code. OK reports the upgrade or forwards the purchases, USER_CANCELED goes
     * to the BillingManager instance callback, and every other code becomes a JSON failure sent
     * through payCallback.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        Logger.e(
            "GooglePayManager", "购买回调, purchaseList: " + purchaseList + "， billingResult: " + billingResult
        )
        val payCallback = BillingManager.payCallback as AttendCallback?
        var errorMsg: String? = null

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.e(
                    "GooglePayManager", "购买成功，message: " + billingResult.debugMessage
                )
                canUpgrade = true
                purchaseList?.forEach {
                    Log.d(
                        "GooglePayManager",
                        "onPurchasesUpdated purchase:" + it.originalJson
                    )
                }
                // An upgrade reports success with the stored pendingPurchase's order id and
                // ignores purchaseList entirely.
                if (upgrading && pendingPurchase != null) {
                    pendingPurchase?.let {
                        Logger.e(
                            "GooglePayManager",
                            "升降级成功。purchaseToke: " + it.getPurchaseToken()
                        )
                        PaymentTracker.onPaySuccess()
                        payCallback?.onSuccess(pendingPurchase!!.orderId)
                    }
                } else if (!purchaseList.isNullOrEmpty()) {
                    Logger.i(
                        "GooglePayManager",
                        "Purchase list size: " + purchaseList.size
                    )
                    // 拿到购买结果，需要连接 BillingClient 后才可以上报支付结果
                    for (purchase in purchaseList) {
                        // Each purchase gets its own readiness check, so a list of two purchases
                        // may start two connection attempts.
                        runWhenReady(
                            ResponseDispatcher2(purchase, 23), StateErrorHandler(
                                27,
                                payCallback,
                                billingResult
                            )
                        )
                    }
                } else {
                    Logger.e(
                        "GooglePayManager",
                        "Purchase list is empty."
                    )
                    // An OK result with no purchases still counts as paid, with an empty order id.
                    PaymentTracker.onPaySuccess()
                    payCallback?.onSuccess("")
                }
                return
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user cancelling the purchase flow.
                Logger.e(
                    "GooglePayManager",
                    "用户取消购买"
                )
                BillingManager.getInstance().callback?.onPayCancel(BillingResult2.GOOGLEPAY)

                return
            }

            else -> {
                // All three conditions are required, and the debug message must match that text
                // exactly.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR
                    && billingResult.debugMessage == "Server error, please try again." && pendingPurchase != null
                ) {
                    canUpgrade = false
                }
                errorMsg = billingResultToJson(
                    billingResult, "sdk paying error."
                )
                Logger.e(
                    "GooglePayManager",
                    "Purchase update failed. " + errorMsg + " nextPayCanUpgrade：" + canUpgrade
                )

                payCallback?.onPayFailure("", errorMsg)

                return
            }
        }
    }
}
