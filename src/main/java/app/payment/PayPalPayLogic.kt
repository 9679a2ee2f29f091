package app.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.billing.ProductConstants
import billing.BillingManager
import billing.BillingResult2
import com.melvovan.reccloud.R
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.ui.activity.PayPalH5Activity

/**
 * PayPal checkout: opens a PayPal order on the server and shows its pay_url in PayPalH5Activity.
 * Runs on a worker thread (TaskDispatcher kind 25). The server decides whether the order was paid.
 */
class PayPalPayLogic(val activity: Activity) {
    val appContext: Context = activity.applicationContext

    private val mainHandler = Handler(Looper.getMainLooper())

    fun pay(goodsId: String?, token: String) {
        if (activity.isFinishing) {
            return
        }
        report { it.onPayStart(BillingResult2.PAYPAL) }
        ProductConstants.noop.accessToken = token
        ProductConstants.defaultCounter.accessToken = token
        ProductConstants.fallback.accessToken = token
        val payUrl: String? = try {
            if (goodsId.isNullOrEmpty()) null
            else ProductConstants.noop
                .createTransaction(OrderParams.build(OrderParams.PROVIDER_PAYPAL, goodsId))
                .pay_url
        } catch (e: Exception) {
            Logger.e(e, "PayPalPayLogic getPayPalInfo exception: ")
            null
        }
        if (payUrl.isNullOrEmpty()) {
            Logger.d(TAG, "startPayProcess pay_url is empty !")
            ToastUtil.showSafe(appContext, R.string.get_pay_info_fail)
            report { it.onPayStartFailed(BillingResult2.PAYPAL) }
            return
        }
        if (activity.isFinishing) {
            Logger.d(TAG, "startPayProcess activity is finishing !")
            return
        }
        val intent = Intent(activity, PayPalH5Activity::class.java)
        intent.putExtra("title_key", "PayPal")
        intent.putExtra("url_key", payUrl)
        activity.startActivity(intent)
    }

    private fun report(action: (billing.BillingCallback) -> Unit) {
        mainHandler.post {
            BillingManager.getInstance().callback?.let(action)
        }
    }

    companion object {
        private const val TAG = "PayPalPayLogic"
    }
}
