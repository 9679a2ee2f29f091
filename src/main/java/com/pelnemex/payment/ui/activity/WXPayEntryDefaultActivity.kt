/*
 * Concrete WeChat entry activity. It runs the base class's result handling, logs the response
 * fields, and then closes itself after pay responses; other response types leave it open.
 */
package com.pelnemex.payment.ui.activity

import android.util.Log
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

internal class WXPayEntryDefaultActivity : WXPayEntryBaseActivity() {
    private val tag = "WXPayEntryDefaultActivity"

    override fun onResp(resp: BaseResp) {
        super.onResp(resp)

        Log.d(tag, "onPayFinish, errCode = ${resp.errCode}")
        Log.d(tag, "onPayFinish, errStr = ${resp.errStr}")
        Log.d(tag, "onPayFinish, openId = ${resp.openId}")
        Log.d(tag, "onPayFinish, transaction = ${resp.transaction}")
        Log.d(tag, "onPayFinish, type = ${resp.type}")

        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Runs after super.onResp has handed the result to the billing callback.
            finish()
        }
    }
}
