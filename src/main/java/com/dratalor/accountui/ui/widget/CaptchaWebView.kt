/*
 * Loads the bundled captcha page into a transparent, software-rendered WebView with JavaScript and
 * DOM storage on, and exposes a bridge to the page as "android". setAppId sends the id to the
 * page's callJS only while pageReady is true; before that it only keeps the id in pendingAppId.
 */
package com.dratalor.accountui.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.captcha.CaptchaJsBridge
import app.captcha.CaptchaListener
import app.ui.CaptchaWebViewClient

/**
 * 验证码WebView封装
 */
class CaptchaWebView : WebView {

    /**
     * This class only ever clears this flag; while it stays false, setAppId stores ids instead of
     * sending them.
     */
    @JvmField
    var pageReady = false
    @JvmField
    var pendingAppId: String? = null

    var listener: CaptchaListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(Color.TRANSPARENT)
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // 基本设置
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 适配屏幕
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 允许JS自动打开窗口
        settings.javaScriptCanOpenWindowsAutomatically = true
        // 允许文件与内容访问
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        // 适配https与http
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webChromeClient = WebChromeClient()
        webViewClient = CaptchaWebViewClient(this, 5)
        // 添加JS交互接口
        addJavascriptInterface(CaptchaJsBridge(this), "android")

        pageReady = false
        // pageReady is cleared before the load starts, so setAppId calls made during loading are
        // held back.
        loadUrl("file:///android_asset/captcha.html")
    }

    /**
     * 传入appId，页面未就绪时先暂存
     */
    fun setAppId(appId: String) {
        if (!pageReady) {
            pendingAppId = appId
            return
        }
        // Backslash is escaped first so the backslashes added for quotes and line breaks are not
        // doubled; this keeps the id one single-quoted JS literal, e.g. it's becomes it\'s.
        evaluateJavascript("window.callJS('initCaptchaAppId', {appId: '${appId.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")}'})", null)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun destroy() {
        try {
            // Any error here is swallowed so super.destroy still runs.
            removeJavascriptInterface("android")
        } catch (_: Throwable) {
        }
        super.destroy()
    }
}
