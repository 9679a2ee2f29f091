/*
 * Runs a WeChat payment when executed, for type 0 only; other types throw. It writes the access
 * token to three shared ProductConstants objects, creates a transaction from an OrderParams
 * request, fetches WeChat order data for that transaction id, then sends a PayReq through the
 * WeChat SDK. BillingManager's callback hears the start and any failure to get order data.
 */
package app.payment

import android.util.Log
import app.billing.ProductConstants
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.bean.WechatPayBean
import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.melvovan.reccloud.R
import billing.BillingManager
import billing.BillingResult2
import java.io.Serializable

private const val TAG = "WeChatPayLogic"

/**
 * 后台任务，根据 [type] 执行对应的操作
 */
class PayBackgroundTask(
    val owner: Any?,
    val key: Any?,
    value: Any?,
    val target: Any?,
    val extra: Any?,
    val type: Int,
) : Runnable {
    /**
     * Cast at construction, so a non-null value that is not Serializable throws ClassCastException
     * before run is ever called.
     */
    val value: Serializable? = value as Serializable?

    /**
     * Type 0 casts owner, key, value, target and extra as described below; a mismatched pairing
     * throws ClassCastException.
     */
    override fun run() {
        when (type) {
            // Type 0: owner is the holder, key the goods id, value the access token, target
            // the WeChat app id, extra the merchant account.
            0 -> {
                // Both are passed unchanged, possibly null, to createWechatOrder after the
                // transaction id.
                val currency = target as String?
                val amount = extra as String?
                val holder = owner as PayActivityHolder
                val activity = holder.activity
                // Returns silently, before any callback fires, if the activity is already
                // finishing.
                if (activity.isFinishing) {
                    return
                }

                BillingManager.getInstance().callback?.onPayStart(BillingResult2.WECHAT)

                val payType = 1
                val vipDuration = key as String
                val orderRequest = OrderParams.build(payType, vipDuration)

                val accessToken = value as String
                // Written to all three objects before the calls below; defaultCounter is the one
                // checkTransaction later polls with.
                ProductConstants.noop.accessToken = accessToken
                ProductConstants.defaultCounter.accessToken = accessToken
                ProductConstants.fallback.accessToken = accessToken

                // Any exception in either call, or an empty transaction id, yields null, so both
                // reach the failure branch below.
                val wechatPayBean: WechatPayBean? = try {
                    val transaction = ProductConstants.noop.createTransaction(orderRequest).transaction
                    val transactionId = transaction?.transaction_id
                    if (!transactionId.isNullOrEmpty()) {
                        ProductConstants.fallback.createWechatOrder(transactionId, currency, amount).also {
                            it.transaction_id = transactionId
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    Logger.e(e, "OrderLogic getWeChatOrderInfo exception: ")
                    null
                }
                // A bean without a transaction id also counts as failure, which keeps the !! when
                // storing orderId below from throwing.
                if (wechatPayBean == null || wechatPayBean.transaction_id.isNullOrEmpty()) {
                    Logger.d(TAG, "startPayProcess wechatPayBean is null !")
                    ToastUtil.showSafe(holder.appContext, R.string.get_pay_info_fail)
                    BillingManager.getInstance().callback?.onPayStartFailed(BillingResult2.WECHAT)
                    return
                }

                // Rechecked because the calls above may outlast the activity; this exit sends no
                // failure callback.
                if (activity.isFinishing) {
                    Logger.d(TAG, "startPayProcess activity is null !")
                    return
                }

                val iwxapi = WXAPIFactory.createWXAPI(activity, null)
                iwxapi.registerApp(wechatPayBean.app_id)
                val request = PayReq()
                request.appId = wechatPayBean.app_id
                request.partnerId = wechatPayBean.partner_id
                request.prepayId = wechatPayBean.prepay_id
                request.nonceStr = wechatPayBean.nonce_str
                request.timeStamp = wechatPayBean.timestamp
                request.packageValue = wechatPayBean.`package`
                request.sign = wechatPayBean.sign
                val res = iwxapi.sendReq(request)
                Logger.d(TAG, "jumpWeChat res $res")
                // orderId is set only when sendReq reports the request was sent; on false nothing
                // further happens.
                if (res) {
                    WXPayEntryBaseActivity.orderId = wechatPayBean.transaction_id!!
                }
            }

            // Types 1, 2 and 3 had no caller; see PayBackgroundTaskUnusedKinds.kt.
            else -> throw IllegalArgumentException("PayBackgroundTask type $type")
        }
    }
}
