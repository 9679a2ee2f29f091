package callbacks

import android.os.SystemClock
import app.auth2.SdkUtils
import cn.com.chinatelecom.account.api.ResultListener
import com.sdk.base.api.CallBack
import org.json.JSONObject

/**
 * Answer of the China Telecom pre-login ([ResultListener], a JSON string) and of the China Unicom
 * authorise-code request ([CallBack]) for [ActionDispatcher]'s local-number check. A success hands
 * the access code to [ActionDispatcher.reportVerifyToken] (token type "3" with the gwAuth for
 * CTCC, "2" for CUCC); anything else is reported as a failure with the SDK's answer. [mode] is the
 * channel the operator switch picked.
 */
class AuthResultListener(
    private val dispatcher: ActionDispatcher,
    private val operator: String?,
    private val mode: String?,
    private val startTime: Long,
    private val traceTime: Long
) : ResultListener, CallBack<Any?> {

    /** China Telecom: {"result":0,"data":{"accessCode":…,"gwAuth":…}}. */
    override fun onResult(result: String?) {
        try {
            // A null answer parses as an empty string, which throws JSONException and ends in the
            // 1014 failure.
            val json = JSONObject(result ?: "")
            val data = json.optJSONObject("data")
            val accessCode = data?.optString("accessCode").orEmpty()
            // Success needs both result 0 and a non-empty access code. Result 0 with no code is
            // still a failure, and it is reported with code 0.
            if (json.optInt("result", -1) == 0 && accessCode.isNotEmpty()) {
                ActionDispatcher.reportVerifyToken(
                    dispatcher, operator, accessCode, data?.optString("gwAuth").orEmpty(), "3",
                    startTime, traceTime
                )
            } else {
                // A missing "result" field is reported as 1023. The raw answer goes along as the
                // detail.
                fail(json.optInt("result", 1023), json.optString("msg"), result)
            }
        } catch (e: Exception) {
            fail(1014, e.javaClass.simpleName, "CTCC preLogin--Exception_e=$e")
        }
    }

    /** China Unicom: code 0 with the access code in the response ("accessCode" or "code"). */
    override fun onResult(code: Int, msg: String?, status: Int, response: Any?, seq: String?) {
        try {
            if (code == 0 && response != null) {
                // The response may arrive as a JSONObject or as its text. Any other object must
                // parse as JSON, or the call ends in the 1014 failure.
                val json = response as? JSONObject ?: JSONObject(response.toString())
                // Only code 0 and a non-null response are checked, so if neither key is present an
                // empty code is passed on.
                val accessCode = json.optString("accessCode").ifEmpty { json.optString("code") }
                ActionDispatcher.reportVerifyToken(
                    dispatcher, operator, accessCode, null, "2", startTime, traceTime
                )
            } else {
                fail(code, msg, "code=$code msg=$msg status=$status seq=$seq")
            }
        } catch (e: Exception) {
            fail(1014, e.javaClass.simpleName, "CUCC getAuthoriseCode--Exception_e=$e")
        }
    }

    private fun fail(code: Int, message: String?, detail: String?) {
        // A null message or detail is sent as an empty string.
        val result = SdkUtils.buildResult(code, message ?: "", detail ?: "")
        // Elapsed time is taken on the uptime clock since startTime, and a null mode is reported
        // as "check_error".
        dispatcher.reportFailure(
            code, operator, result, SystemClock.uptimeMillis() - startTime, startTime,
            mode ?: "check_error", traceTime
        )
    }
}
