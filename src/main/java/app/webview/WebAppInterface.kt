/*
 * Exposes methods to the page's JavaScript and carries out its requests on the WebActivity that
 * hosts it. postMessage is the main entry: it parses a JSON string with an "event" name and an
 * optional "value", then hands the work to the copy, AI report or delete-dialog methods. Unknown
 * events and unparsable input are reported with a toast. Results go back to the page through
 * callJs, which moves the call onto the UI thread.
 */
package app.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.webkit.JavascriptInterface
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.web.WebActivity
import app.util.ToastUtils
import app.auth2.DialogFactory
import app.runnables.DeferredTask
import app.dialogs.DialogCallback
import org.json.JSONObject

class WebAppInterface(val webActivity: WebActivity) {

    // 调用 JavaScript 方法
    fun callJs(data: String) {
        // JavascriptInterface methods run on a WebView background thread, so the page call is
        // posted to the UI thread.
        webActivity.runOnUiThread(CallJsRunnable(webActivity, data, 1))
    }

    @android.webkit.JavascriptInterface
    fun clickAiReport() {
        webActivity.runOnUiThread(DeferredTask(19, webActivity, this))
    }

    @JavascriptInterface
    fun clickCopy(text: String) {
        val clipboard = webActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text))
        ToastUtils.showOnMainThread(
            webActivity,
            webActivity.getString(R.string.key_lv_copy_success),
            false
        )
        // Reports the finished copy back to the page by passing "true".
        callJs("true")
    }

    // 处理从 JavaScript 返回的结果
    @android.webkit.JavascriptInterface
    fun postMessage(value: String) {
        val context = webActivity
        try {
            val json = JSONObject(value)
            // getString throws when "event" is missing, so that case ends in the catch below with
            // the "Invalid JSON" toast. optString gives an empty string for a missing "value".
            val action = json.getString("event")
            val eventValue = json.optString("value")
            if (action != null) {
                when (action) {
                    "clickAiReport" -> {
                        clickAiReport()
                        return
                    }

                    "showDeleteConfirmDialog" -> {
                        showDeleteConfirmDialog()
                        return
                    }

                    "clickCopy" -> {
                        // An empty value is dropped silently: no clipboard change, no toast and no
                        // callback to the page.
                        if (eventValue.isNotEmpty()) {
                            clickCopy(eventValue)
                        }
                        return
                    }

                    "showPointNotEnoughDialog" -> return
                    else -> {}
                }
            }
            // Reached only for events not matched above. For example, {"event":"foo"} shows
            // "Unknown action: foo".
            ToastUtils.showOnMainThread(context, "Unknown action: $action", false)
        } catch (e: Exception) {
            ToastUtils.showOnMainThread(context, "Invalid JSON: $value", false)
            return
        }
    }


    @JavascriptInterface
    fun showDeleteConfirmDialog() {
        val activity = webActivity
        val apple = DialogFactory.createConfirmDialog(
            activity.getString(R.string.st_note_del_tips),
            activity.getString(R.string.space_del_tips),
            activity.getString(R.string.key_lv_cancle),
            activity.getString(R.string.space_del_sure),
            null
        )
        apple.show(activity.supportFragmentManager, "")
        // The choice callback is attached after show() and receives both this interface and the
        // dialog.
        apple.setDialogChoiceCallback(DialogCallback(14, this, apple))
    }
}
