package app.events

import com.android.billingclient.api.BillingResult
import org.json.JSONObject

// The other top-level helpers merged into this file (device/emulator/root checks, easing and
// attribute parsing, Facebook app-event persistence, number packing) are called by no app file;
// they are in BillingErrorFormatterLibraryInternals.kt.

fun billingResultToJson(billingResult: BillingResult, productId: String?): String {
    val code = billingResult.getResponseCode()
    val message = billingResult.getDebugMessage()
    return buildErrorJson(productId, code.toString(), message)
}

fun buildErrorJson(productId: String?, code: String?, message: String?): String {
    val jsonObject = JSONObject()
    try {
        jsonObject.put("code", code)
        jsonObject.put("message", message)
        // The product id is stored under the "error" key. A null value leaves that key out of the
        // output. A failed put is ignored, and the JSON built so far is returned.
        jsonObject.put("error", productId)
    } catch (e: Exception) {
    }
    return jsonObject.toString()
}
