package app.events

import com.android.billingclient.api.BillingResult
import org.json.JSONObject

/**
 * Formats payment errors as a small JSON text: {"code", "message", "error"}, where "error" carries
 * the caller's context (what was being done when it failed). A null value leaves its key out.
 */
object BillingErrorFormatter {

    /** A Google Play billing result: its response code and debug message. */
    @JvmStatic
    fun format(billingResult: BillingResult, error: String?): String =
        format(error, billingResult.responseCode.toString(), billingResult.debugMessage)

    /** Any payment SDK error: [code] and [message] as the SDK reported them. */
    @JvmStatic
    fun format(error: String?, code: String?, message: String?): String {
        val json = JSONObject()
        try {
            json.put("code", code)
            json.put("message", message)
            json.put("error", error)
        } catch (e: Exception) {
            // What was added so far is still returned.
        }
        return json.toString()
    }
}
