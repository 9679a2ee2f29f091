package app.callback4

import android.content.Context
import android.os.SystemClock
import app.auth2.SdkUtils
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

/**
 * Answer of the China Mobile number pre-fetch ([com.cmic.gen.sdk.auth.GenAuthnHelper.getPhoneInfo])
 * started by [CallbackDispatcher.fetchPhoneInfo]. Result code "103000" caches the masked number
 * ("securityphone") with its expiry and reports the pre-fetch through
 * [CallbackDispatcher.handlePreResult]; anything else goes to [CallbackDispatcher.reportResult].
 */
class ExportVideoAction(
    private val dispatcher: CallbackDispatcher,
    private val operatorName: String,
    private val requestType: Int,
    private val callbackStartTime: Long,
    private val startTime: Long,
    private val timestamp: Long,
) : GenTokenListener {

    override fun onGetTokenComplete(requestCode: Int, result: JSONObject?) {
        // The dispatcher's target must be a Context; any other target throws ClassCastException
        // here.
        val context = dispatcher.target as Context
        // A null result gives an empty code, so it takes the failure branch.
        val resultCode = result?.optString("resultCode").orEmpty()
        // Measured on the uptime clock, which does not jump when the wall clock is changed.
        val cost = SystemClock.uptimeMillis() - callbackStartTime
        if ("103000" == resultCode) {
            // The number and its expiry are saved before handlePreResult runs. For example, "rx" 3
            // gives a wall-clock expiry of now + 3000 ms.
            SdkUtils.saveString(context, "number", result?.optString("securityphone").orEmpty())
            // The China Mobile pre-fetch is valid for the "rx" seconds the setup stored (3 by default).
            SdkUtils.saveLong(context, "timeend", System.currentTimeMillis() + SdkUtils.getLong(context, "rx", 3L) * 1000L)
            SdkUtils.saveBoolean(context, "preInitStatus", true)
            dispatcher.handlePreResult(
                operatorName, SdkUtils.buildPreFetchResult("闪验SDK预取号成功"), operatorName, requestType,
                cost, startTime, timestamp, true, resultCode
            )
        } else {
            val desc = result?.optString("desc").orEmpty()
            // Every code other than the success code is reported as 1023. The raw JSON (empty when
            // null) and the carrier's own code and desc go into the report.
            dispatcher.reportResult(
                1023, operatorName, SdkUtils.buildResult(1023, desc, result?.toString() ?: ""), requestType,
                resultCode, desc, cost, startTime, timestamp, true
            )
        }
    }
}
