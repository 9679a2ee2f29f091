package app.webview

import android.webkit.WebView
import com.melvovan.reccloud.databinding.ActivityWebBinding
import com.melvovan.reccloud.ui.page.web.WebActivity
import org.json.JSONObject

/**
 * Main-thread step of a JavaScript bridge answer; kind picks the page.
 * 1: passes data to the web page's `window.callJS(data)` in WebActivity's web view.
 */
class CallJsRunnable(private val target: Any, private val data: String, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                // Any other kind does nothing.
                val activity = target as WebActivity
                // The activity may have closed before this ran; its web view is not touched then.
                if (activity.isFinishing || activity.isDestroyed) return
                // The callJS guard makes a page without that function evaluate to false instead of
                // raising a script error.
                val webView: WebView = (activity.binding as ActivityWebBinding).webview
                // JSONObject.quote makes the value a safe JavaScript string literal.
                webView.evaluateJavascript(
                    "window.callJS && window.callJS(${JSONObject.quote(data)})",
                    null
                )
            }
        }
    }
}
