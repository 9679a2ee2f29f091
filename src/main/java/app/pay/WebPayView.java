/*
 * Hosts a single WebView for a payment page. The constructor tags the user agent with platform
 * details, configures JavaScript, storage and window settings, strips three named JavaScript
 * interfaces, and attaches a DownloadHandler and a PayWebClient built from the request info.
 * loadUrl forwards directly to that WebView. handleBack uses the WebView's history and the
 * client's backEnabled flag to decide whether to store a result message in CommonUtils.message and
 * finish the activity. destroy detaches the client's listener and removes the WebView from the
 * layout.
 */
package app.pay;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.error.CommonUtils;
import com.alipay.sdk.app.H5PayActivity;
import request.RequestInfo;
import util.ExceptionLogger;
import web.PayWebClient;
import web.ResultCodes;

import java.lang.reflect.Method;

public final class WebPayView extends PayContainer {
    public final PayWebClient webClient;
    public final WebView webView;

    public WebPayView(H5PayActivity h5PayActivity, RequestInfo requestInfo) {
        super(h5PayActivity);
        this.webView = new WebView(h5PayActivity);
        WebSettings settings = this.webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        String release = "" + Build.VERSION.RELEASE;
        String sdkVersion = ExceptionLogger.getSdkVersion();
        String locale = h5PayActivity.getResources().getConfiguration().locale.toString();
        String appInfo = ExceptionLogger.getAppInfo(h5PayActivity);
        // The existing user agent is kept, and a suffix built from the OS release, SDK version,
        // locale and app info, ending in ")(sdk android)", is appended to it.
        settings.setUserAgentString(userAgentString + androidx.compose.runtime.changelist.a_2.v("", release, "", sdkVersion, "")
                .append(locale).append(";;").append(appInfo).append(")(sdk android)").toString());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over whatever default the WebView reports, rather than
        // setting a fixed value.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(1);
        this.webView.resumeTimers();
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.setDownloadListener(new DownloadHandler(this));
        try {
            // Removes three named bridge objects from the page's JavaScript scope. If the direct
            // call throws, the same removals are attempted through reflection, and any failure
            // there is ignored.
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable th) {
            try {
                Method method = this.webView.getClass().getMethod("removeJavascriptInterface", null);
                if (method != null) {
                    WebView webView = this.webView;
                    method.invoke(webView, new Object[]{"searchBoxJavaBridge_"});
                    webView = this.webView;
                    method.invoke(webView, new Object[]{"accessibility"});
                    webView = this.webView;
                    method.invoke(webView, new Object[]{"accessibilityTraversal"});
                }
            } catch (Throwable th2) {
            }
        }
        addView(this.webView);
        // The client is attached after the WebView has been added to the layout, and it keeps the
        // request info it was given.
        this.webClient = new PayWebClient(h5PayActivity, requestInfo);
        this.webView.setWebViewClient(this.webClient);
    }

    public final void loadUrl(String str) {
        this.webView.loadUrl(str);
    }

    public final void destroy() {
        // Clears the client's listener so later WebView callbacks no longer report to it, then
        // detaches the WebView.
        this.webClient.listener = null;
        removeAllViews();
    }

    public final void handleBack() {
        // When the WebView can go back and the client allows back, the result for code 6002 is
        // stored and the activity finishes. When the client does not allow back, nothing happens
        // and the page is not navigated back.
        if (this.webView.canGoBack()) {
            if (this.webClient.backEnabled) {
                int code = ResultCodes.getCode(6002);
                CommonUtils.message = CommonUtils.formatResultStatus(ResultCodes.getStatus(code), ResultCodes.getMemo(code), "");
                this.activity.finish();
                return;
            }
            return;
        }
        // With no page history, a status message built by CommonUtils is stored instead before
        // finishing.
        CommonUtils.message = CommonUtils.buildStatusMessage();
        this.activity.finish();
    }
}
