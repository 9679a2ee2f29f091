/*
 * Exposes showToast to a WebView's JavaScript, so page scripts can show a long Android toast with
 * their own text.
 */
package app.ui

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

class WebToastBridge(val context: Context) {
    @JavascriptInterface
    fun showToast(toast: String) {
        Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
    }
}
