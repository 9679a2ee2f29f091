/*
 * Decides for each host kind whether a link loads inside the WebView or goes to another app,
 * finishes the captcha handshake once its page has loaded, and refuses pages with certificate
 * errors. Both shouldOverrideUrlLoading overloads lead to overrideUrl, where a true result stops
 * the WebView from loading the link. Kinds 1 and 5 cast holder to their own host type, so a holder
 * of the wrong type throws ClassCastException.
 */
package app.ui

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.subtitle.KeyEventListener
import com.dratalor.accountui.ui.widget.CaptchaWebView
import com.melvovan.reccloud.R
import com.pelnemex.account.ui.AccountPolicyActivity
import com.pelnemex.account.ui.SslErrorClickListener

/**
 * The shared WebViewClient of the account and payment web pages; kind names the host given as
 * holder: 1 the policy page (AccountPolicyActivity), 3 the PayPal checkout page, 5 the captcha
 * view (CaptchaWebView). Any other kind loads every page in place with the platform defaults.
 */
class CaptchaWebViewClient(val holder: Any, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        overrideUrl(view, request.url)

    /**
     * Older platform versions call this String overload instead; parsing the string to a Uri lets
     * both paths reach the same decision.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        overrideUrl(view, Uri.parse(url))

    private fun overrideUrl(view: WebView, uri: Uri): Boolean {
        // Lowercasing makes "HTTPS" count as web; a link with no scheme gives null and is treated
        // as not web.
        val scheme = uri.scheme?.lowercase()
        val isWeb = scheme == "http" || scheme == "https"
        // Example: a mailto: link on kind 3 is not web, so openExternally runs. If an app takes
        // it, the WebView stays put; if none does, false lets the WebView try the link itself.
        return when (kind) {
            // The policy page can be opened with its links switched off; then it never navigates.
            1 -> if ((holder as AccountPolicyActivity).disableHyperLink) true else !isWeb && openExternally(view.context, uri)
            // Checkout pages hand app links (mail, tel, the PayPal app, …) to the system.
            3 -> !isWeb && openExternally(view.context, uri)
            else -> false
        }
    }

    /** Returns true when another app took the link. */
    private fun openExternally(context: Context, uri: Uri): Boolean = try {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is not an
        // Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (kind == 5) {
            // The captcha page is ready now: an appId that arrived while it loaded is sent to it.
            val captchaView = holder as CaptchaWebView
            captchaView.pageReady = true
            captchaView.pendingAppId?.let {
                // Because the value is cleared before the call, a later onPageFinished, as after a
                // reload, does not send the same appId again.
                captchaView.pendingAppId = null
                captchaView.setAppId(it)
            }
        }
    }

    /**
     * A page with a certificate error is never loaded; the dialog tells the user, and its button,
     * back or a closed dialog cancels the load.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError?) {
        val context = view.context
        try {
            // setCancelable(false) stops a touch outside the dialog from closing it, so only the
            // button and the key listener end it.
            AlertDialog.Builder(context)
                .setMessage(R.string.account_ssl_error_tips)
                .setNegativeButton(R.string.account_ssl_cancel, SslErrorClickListener(handler, 1))
                .setOnKeyListener(KeyEventListener(handler, 1))
                .setCancelable(false)
                .show()
        } catch (e: Exception) {
            // No window to show the notice in (e.g. the host is finishing): do not proceed.
            handler.cancel()
        }
    }
}
