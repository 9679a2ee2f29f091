/*
 * Reads a response body as text, takes its ip field and passes it to
 * InterceptorRegistry.updateNextIpHeader. JSON errors are printed, and request failures are
 * ignored.
 */
package app.network2

import app.http.interceptor.InterceptorRegistry
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

class IpCallback : ResponseCallback() {
    override fun parseResponse(response: Response): String {
        val result = response.body!!.string()
        return result
    }

    override fun onSuccess(response: Any?) {
        try {
            val ip = JSONObject(response as String).optString("ip")
            InterceptorRegistry.updateNextIpHeader(ip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call, e: Exception) {
    }
}
