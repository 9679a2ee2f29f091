package app.payment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.billing.ProductConstants
import billing.BillingManager
import billing.BillingResult2
import com.alipay.sdk.app.PayTask
import com.melvovan.reccloud.R
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.bean.AliPayResult

/**
 * Alipay checkout: opens an order on the server, fetches the Alipay order string for it and hands
 * that to the Alipay SDK. Runs on a worker thread (TaskDispatcher kind 24); the result is reported
 * to the screen registered on [BillingManager] on the main thread. A paid result is only reported;
 * the screen then asks the server whether the VIP right was granted.
 */
class AliPayLogic(val activity: Activity) {
    val appContext: Context = activity.applicationContext

    private val mainHandler = Handler(Looper.getMainLooper())

    fun pay(goodsId: String?, token: String) {
        if (activity.isFinishing) {
            return
        }
        report { it.onPayStart(BillingResult2.ALIPAY) }
        // All three clients get the same token before any order call.
        ProductConstants.noop.accessToken = token
        ProductConstants.defaultCounter.accessToken = token
        ProductConstants.fallback.accessToken = token
        var transactionId: String? = null
        val orderInfo: String? = try {
            if (goodsId.isNullOrEmpty()) {
                null
            } else {
                transactionId = ProductConstants.noop
                    .createTransaction(OrderParams.build(OrderParams.PROVIDER_DOMESTIC, goodsId))
                    .transaction?.transaction_id
                if (transactionId.isNullOrEmpty()) null
                else ProductConstants.fallback.createAlipayOrder(transactionId!!)
            }
        } catch (e: Exception) {
            Logger.e(e, "AliPayLogic getAliOrderInfo exception: ")
            null
        }
        val orderId = transactionId
        if (orderInfo.isNullOrEmpty() || orderId.isNullOrEmpty()) {
            Logger.d(TAG, "startPayProcess alipay order is null !")
            ToastUtil.showSafe(appContext, R.string.get_pay_info_fail)
            report { it.onPayStartFailed(BillingResult2.ALIPAY) }
            return
        }
        // The order calls take time; the activity may have closed meanwhile.
        if (activity.isFinishing) {
            Logger.d(TAG, "startPayProcess activity is finishing !")
            return
        }
        val payResult = AliPayResult(PayTask(activity).payV2(orderInfo, true))
        Logger.d(TAG, "startPayProcess result: " + payResult.resultStatus)
        when {
            TextUtils.equals(payResult.resultStatus, "9000") -> report { it.onSuccess(orderId) }
            TextUtils.equals(payResult.resultStatus, "6001") -> report { it.onPayCancel(BillingResult2.ALIPAY) }
            else -> report {
                it.onPayResult(
                    BillingResult2.ALIPAY,
                    orderId,
                    "sdk paying error." + payResult.resultStatus + payResult.result
                )
            }
        }
    }

    private fun report(action: (billing.BillingCallback) -> Unit) {
        mainHandler.post {
            BillingManager.getInstance().callback?.let(action)
        }
    }

    companion object {
        private const val TAG = "AliPayLogic"
    }
}
