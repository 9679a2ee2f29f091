/*
 * Keeps navigation inside one WebView and cancels any load that hits an SSL error instead of
 * proceeding.
 */
package ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoginWebViewClient extends WebViewClient {
    public LoginWebViewClient() {
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                   SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true after loading here stops the system from handing the URL elsewhere.
        webView.loadUrl(url);
        return true;
    }
}
