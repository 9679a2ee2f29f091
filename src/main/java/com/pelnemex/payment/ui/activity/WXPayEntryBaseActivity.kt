/*
 * Receives WeChat SDK callbacks and reports payment results to the callback currently held by
 * BillingManager. onCreate and onNewIntent both pass the intent to an IWXAPI, which in turn calls
 * onReq or onResp on this handler. Only pay-type responses are acted on. A success is confirmed on
 * the server through WechatPayRequester using the shared orderId, unless that id is empty. A
 * cancel or any other error code goes straight to the callback.
 */
package com.pelnemex.payment.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnemex.common.logger.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import billing.BillingCallback
import billing.BillingManager
import billing.BillingResult2
import app.payment.PaymentTracker
import app.billing.PaymentListener
import app.events.buildErrorJson
import app.payment.WechatPayRequester
import kotlin.jvm.internal.Ref

open class WXPayEntryBaseActivity : Activity(), IWXAPIEventHandler {
    companion object {
        /**
         * Static and shared across instances. It must be set before WeChat returns, because it is
         * read when the response arrives; an empty value skips the server check.
         */
        @JvmField
        var orderId: String = ""
    }

    private val logTag = "WXPayEntryBaseActivity"
    private var wxApi: IWXAPI? = null

    /**
     * Being final, onCreate, onNewIntent and onReq cannot be changed by subclasses; onResp is the
     * only hook they can override.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.d(logTag, "onCreate")

        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Handles a result delivered to an instance that already exists. setIntent keeps getIntent in
     * step with the new intent.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    final override fun onReq(req: BaseReq) {
        Logger.d(logTag, "onReq req = $req")
    }

    override fun onResp(resp: BaseResp) {
        Logger.d(logTag, "onResp, errCode = ${resp.errCode}, type = ${resp.type}")

        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // No screen listening to the purchase means the result is dropped silently.
            val callback = BillingManager.getInstance().callback ?: return
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    PaymentTracker.trackSuccess()

                    if (orderId.isEmpty()) {
                        callback.onSuccess("")
                        return
                    }

                    // WeChat's OK is not proof of payment: the order is checked on the server.
                    WechatPayRequester.startCheck(
                        orderId,
                        object : PaymentListener {
                            override fun onSuccess(transactionId: String) {
                                callback.onSuccess(transactionId)
                            }

                            override fun onFailure(transactionId: String, errMsg: String) {
                                // A failed server check is reported under WECHAT with the
                                // transaction id returned by the check.
                                callback.onPayResult(BillingResult2.WECHAT, transactionId, errMsg)
                            }
                        },
                        Ref.BooleanRef(),
                        null
                    )
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    // Cancel goes straight to the billing callback, skipping error reporting.
                    callback.onPayCancel(BillingResult2.WECHAT)
                }

                else -> {
                    // Packs the SDK's numeric code and errStr into the error text. orderId is
                    // passed as the transaction id even when it is empty.
                    val errMsg = buildErrorJson("sdk paying error.", resp.errCode.toString(), resp.errStr)
                    callback.onPayResult(BillingResult2.WECHAT, orderId, errMsg)
                }
            }
        }
    }


}
