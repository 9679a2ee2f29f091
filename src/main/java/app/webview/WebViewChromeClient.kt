/*
 * Routes browser-side WebView events to WebActivity. Page console lines are logged with their
 * source URL passed through redactUrl. File-input requests open the system content picker.
 * MediaPlayer callbacks are logged. The callback passed to onShowFileChooser is stored on the
 * activity so the result for fileChooserRequestCode can be delivered to it.
 */
package app.webview

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.melvovan.reccloud.ui.page.web.WebActivity

class WebViewChromeClient(val webActivity: WebActivity) : WebChromeClient(),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
    }

    override fun onCloseWindow(window: WebView?) {
        Log.d("onCloseWindow", "called")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            // Logs only non-null messages, and the source URL is redacted before it reaches the
            // log.
            Log.d(
                webActivity.TAG, "Web console: " +
                        "level=" + consoleMessage.messageLevel() + ", " +
                        "message=" + consoleMessage.message() + ", " +
                        "source=" + WebActivity.redactUrl(consoleMessage.sourceId()) + ", " +
                        "line=" + consoleMessage.lineNumber()
            )
        }
        // Returning the superclass result keeps the default handling after logging.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Stored before the picker opens. Returning true below tells WebView that this callback
        // will be answered later.
        webActivity.uploadCallback = filePathCallback

        // 打开文件选择器的 Intent
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any MIME type is offered. CATEGORY_OPENABLE limits the picker to URIs that can be opened
        // as streams.
        intent.setType("*/*") // 允许所有类型的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        webActivity.startActivityForResult(intent, webActivity.fileChooserRequestCode)

        return true
    }

    /**
     * 监听播放是否准备就绪
     */
    override fun onPrepared(mp: MediaPlayer?) {
        try {
            // 播放准备就绪的监听
            Log.i(webActivity.TAG, "onPrepared")
        } catch (ex: Exception) {
        }
    }

    /**
     * 监听播放是否完成
     */
    override fun onCompletion(mp: MediaPlayer?) {
        // 播放完毕后还原
        Log.i(webActivity.TAG, "onCompletion")
        onHideCustomView()
    }

    /**
     * 监听播放过程是否出错
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false leaves the error unhandled. Under MediaPlayer's contract, the completion
        // listener is then called, which here is onCompletion when this object is registered for
        // both.
        return false
    }
}
