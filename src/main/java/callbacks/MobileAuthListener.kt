package callbacks

import android.os.SystemClock
import app.auth2.SdkUtils
import com.cmic.gen.sdk.auth.GenTokenListener
import org.json.JSONObject

/**
 * Answer of the China Mobile number-check request ([GenTokenListener]) for [ActionDispatcher]'s
 * local-number check: result code "103000" carries the token, which goes to
 * [ActionDispatcher.reportVerifyToken] (token type "1"); anything else is reported as a failure.
 */
class MobileAuthListener(
    private val dispatcher: ActionDispatcher,
    private val operator: String?,
    private val mode: String?,
    private val startTime: Long,
    private val traceTime: Long
) : GenTokenListener {

    override fun onGetTokenComplete(requestCode: Int, result: JSONObject?) {
        val resultCode = result?.optString("resultCode").orEmpty()
        val token = result?.optString("token").orEmpty()
        // A null result or missing fields read as empty strings, so they fall to the failure
        // branch.
        if ("103000" == resultCode && token.isNotEmpty()) {
            ActionDispatcher.reportVerifyToken(dispatcher, operator, token, null, "1", startTime, traceTime)
        } else {
            val desc = result?.optString("desc").orEmpty()
            // Failures always report 1023, whatever the operator answered. The operator's own code
            // survives only inside the raw result text. Elapsed time is uptime since startTime.
            dispatcher.reportFailure(
                1023, operator, SdkUtils.buildResult(1023, desc, result?.toString() ?: ""),
                SystemClock.uptimeMillis() - startTime, startTime, mode ?: "check_error", traceTime
            )
        }
    }
}
