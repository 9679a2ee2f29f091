/*
 * Turns messages posted from page JavaScript into CaptchaResult objects and delivers them to the
 * CaptchaWebView. postMessage is called from the WebView's JavaScript bridge rather than the UI
 * thread. It parses the payload as JSON and builds a result only for the captchaCallback action.
 * It then hands the result to the view's post queue inside a DispatchRunnable, and sends nothing
 * when the message is blank, malformed or another action.
 */
package app.captcha

import android.view.View
import android.webkit.JavascriptInterface
import com.dratalor.accountui.ui.widget.CaptchaWebView
import app.dispatch4.DispatchRunnable
import org.json.JSONObject

/**
 * 接收页面 JS 回调消息，解析验证码结果并投递给 [CaptchaWebView]。
 */
class CaptchaJsBridge(
    val view: CaptchaWebView
) {

    @JavascriptInterface
    @Suppress("TooGenericExceptionCaught")
    fun postMessage(message: String?) {
        // Null or whitespace-only messages skip everything, so nothing is posted.
        message?.takeUnless { it.isBlank() }?.let { payload ->
            val v: View = view
            var captchaResult2: CaptchaResult? = null
            // Malformed JSON throws here and is swallowed, leaving the result null.
            try {
                val jsonObject = JSONObject(payload)
                if (jsonObject.optString("action", "") == "captchaCallback") {
                    // Missing keys fall back to defaults, e.g. ret -1, durations 0 and strings
                    // empty; errorCode stays null when absent so it differs from a real 0.
                    captchaResult2 = CaptchaResult(
                        captchaAppId = jsonObject.optString("appid", ""),
                        ret = jsonObject.optInt("ret", -1),
                        ticket = jsonObject.optString("ticket", ""),
                        randstr = jsonObject.optString("randstr", ""),
                        verifyDuration = jsonObject.optInt("verifyDuration", 0),
                        actionDuration = jsonObject.optInt("actionDuration", 0),
                        sid = jsonObject.optString("sid", ""),
                        errorCode = if (jsonObject.has("errorCode")) jsonObject.optInt("errorCode") else null,
                        errorMessage = jsonObject.optString("errorMessage", ""),
                        rawJson = payload
                    )
                }
            } catch (_: Throwable) {
            }
            if (captchaResult2 != null) {
                v.post(DispatchRunnable(27, v, captchaResult2))
            }
        }
    }
}
