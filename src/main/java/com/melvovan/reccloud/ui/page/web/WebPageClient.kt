package com.melvovan.reccloud.ui.page.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityWebBinding

/**
 * WebViewClient shared by the app's web pages; kind picks the page it serves.
 * 7: the in-app web page (WebActivity) — http(s) links stay in the page, other schemes go to
 * the app that handles them, the loading icon shows while a page loads, and a failed main page
 * swaps in the error view whose retry button reloads it.
 */
class WebPageClient(private val owner: Any, private val kind: Int) : WebViewClient() {

    private var mainFrameFailed = false

    private fun webBinding(): ActivityWebBinding? =
        if (kind == 7) (owner as BaseActivity<*>).binding as? ActivityWebBinding else null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url ?: return false
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        return openExternally(view, uri)
    }

    /** Hands a non-web link (mailto:, tel:, intent:, app schemes) to the system; true when taken. */
    private fun openExternally(view: WebView, uri: Uri): Boolean {
        val context = view.context
        return try {
            val intent = if (uri.scheme.equals("intent", ignoreCase = true)) {
                Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, uri)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app for scheme ${uri.scheme}")
            true
        } catch (e: Exception) {
            Log.w(TAG, "cannot open link", e)
            true
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        mainFrameFailed = false
        webBinding()?.let {
            it.progressBar.visibility = View.VISIBLE
            it.webErrorContainer.visibility = View.GONE
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        webBinding()?.let {
            it.progressBar.visibility = View.GONE
            if (!mainFrameFailed) {
                it.webErrorContainer.visibility = View.GONE
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Failed images or scripts leave the page usable; only a failed main page shows the error.
        if (!request.isForMainFrame) return
        mainFrameFailed = true
        val binding = webBinding() ?: return
        binding.progressBar.visibility = View.GONE
        view.visibility = View.INVISIBLE
        binding.webErrorContainer.visibility = View.VISIBLE
        binding.webErrorRetry.setOnClickListener {
            binding.webErrorContainer.visibility = View.GONE
            view.visibility = View.VISIBLE
            view.reload()
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // An untrusted certificate is never accepted.
        handler.cancel()
    }

    private companion object {
        const val TAG = "WebPageClient"
    }
}
