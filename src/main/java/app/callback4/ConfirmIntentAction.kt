package app.callback4

import android.content.Context
import android.os.SystemClock
import app.auth2.SdkUtils
import cn.com.chinatelecom.account.api.ResultListener
import com.sdk.base.api.CallBack
import org.json.JSONObject

/**
 * Answer of the China Telecom pre-login ([ResultListener], a JSON string) and of the China Unicom
 * login pre-fetch ([CallBack]) started by [CallbackDispatcher.fetchPhoneInfo]. A success caches
 * the masked number and the access code (and CTCC's gwAuth) under the keys the one-key login
 * reads ([CarrierLogin.loginCucc] / [CarrierLogin.loginCtcc]) and the number with its expiry
 * ("number", "timeend") that [CallbackDispatcher.preTimeCheck] checks, then reports the pre-fetch
 * through [CallbackDispatcher.handlePreResult]. Anything else is reported through
 * [CallbackDispatcher.reportResult] with the SDK's answer.
 */
class ConfirmIntentAction(
    private val dispatcher: CallbackDispatcher,
    /** The channel id the operator switch picked ("2"/"6" CUCC, "3"/"7" CTCC). */
    val operatorId: String,
    private val operatorName: String,
    private val requestType: Int,
    private val callbackStartTime: Long,
    private val startTime: Long,
    private val timestamp: Long,
) : ResultListener, CallBack<Any?> {

    /**
     * Read inside the try blocks, so a target that is not a Context is reported as failure 1014.
     */
    private val context: Context get() = dispatcher.target as Context

    /** China Telecom: {"result":0,"data":{"accessCode":…,"number":…,"gwAuth":…,"expiredTime":…}}. */
    override fun onResult(result: String?) {
        try {
            // A null result parses as "" and throws, which also ends as 1014.
            val json = JSONObject(result ?: "")
            val data = json.optJSONObject("data")
            val accessCode = data?.optString("accessCode").orEmpty()
            // Success needs both result 0 and an access code; result 0 without one is reported as
            // a failure with code 0.
            if (json.optInt("result", -1) == 0 && accessCode.isNotEmpty()) {
                val number = data?.optString("number").orEmpty()
                SdkUtils.saveString(context, "ctcc_accessCode", accessCode)
                SdkUtils.saveString(context, "ctcc_number", number)
                SdkUtils.saveString(context, "ctcc_gwAuth", data?.optString("gwAuth").orEmpty())
                // A missing expiredTime gives 0, so "timeend" is the current time.
                succeed(number, data?.optLong("expiredTime") ?: 0L)
            } else {
                fail(json.optInt("result", 1023), json.optString("msg"), result)
            }
        } catch (e: Exception) {
            fail(1014, e.javaClass.simpleName, "CTCC preLogin--Exception_e=$e")
        }
    }

    /** China Unicom: code 0 with {"accessCode":…,"fakeMobile":…,"exp":…} as the response. */
    override fun onResult(code: Int, msg: String?, status: Int, response: Any?, seq: String?) {
        try {
            if (code == 0 && response != null) {
                // The response may be a JSONObject or anything whose toString() is JSON text.
                val json = response as? JSONObject ?: JSONObject(response.toString())
                val accessCode = json.optString("accessCode")
                val number = json.optString("fakeMobile")
                SdkUtils.saveString(context, "cucc_accessCode", accessCode)
                SdkUtils.saveString(context, "cucc_fakeMobile", number)
                succeed(number, json.optLong("exp"))
            } else {
                fail(code, msg, "code=$code msg=$msg status=$status seq=$seq")
            }
        } catch (e: Exception) {
            fail(1014, e.javaClass.simpleName, "CUCC login--Exception_e=$e")
        }
    }

    /** [expiresIn] is in seconds; 0 leaves the cached number without a future expiry. */
    private fun succeed(number: String, expiresIn: Long) {
        SdkUtils.saveString(context, "number", number)
        // Wall-clock time, since it is stored and compared later; uptimeMillis is used only for
        // durations. With expiresIn 3600, "timeend" is now + 3,600,000 ms.
        SdkUtils.saveLong(context, "timeend", System.currentTimeMillis() + expiresIn * 1000L)
        SdkUtils.saveBoolean(context, "preInitStatus", true)
        dispatcher.handlePreResult(
            operatorName, SdkUtils.buildPreFetchResult("闪验SDK预取号成功"), operatorName, requestType,
            SystemClock.uptimeMillis() - callbackStartTime, startTime, timestamp, true, "0"
        )
    }

    private fun fail(code: Int, message: String?, detail: String?) {
        // The overall code is always 1023; the SDK's code goes into the result JSON and the code
        // text.
        dispatcher.reportResult(
            1023, operatorName, SdkUtils.buildResult(code, message ?: "", detail ?: ""), requestType,
            code.toString(), message ?: "", SystemClock.uptimeMillis() - callbackStartTime, startTime,
            timestamp, true
        )
    }
}
