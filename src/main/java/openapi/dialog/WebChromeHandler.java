/*
 * Routes WebView browser-chrome callbacks to one of two owners chosen by mode: mode 0 treats the
 * owner as a WebDialog and handles console output, and mode 1 treats it as an EditStoryboardAction
 * and drives its progress bar, page title and JavaScript prompts. Each override switches on mode
 * and falls back to the WebChromeClient default for any other value, so a callback the current
 * mode does not handle behaves as a plain client. The owner is cast on each call, so it must match
 * the mode given to the constructor.
 */
package openapi.dialog;

import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import logging.LogUtils;
import pay.EditStoryboardAction;
import app.pay.PayContainer;
import app.pay.PayWebStack;
import app.quavenia.ui.DispatchRunnable;

public final class WebChromeHandler extends WebChromeClient {

    // mode 0 serves a WebDialog owner, mode 1 an EditStoryboardAction owner
    public final int mode;
    public final KeyEvent.Callback owner;

    public WebChromeHandler(KeyEvent.Callback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (mode) {
            default:
                return super.onConsoleMessage(consoleMessage);
            case 0:
                // A null message returns false so the WebView does its default handling, while any
                // other message returns true to mark it as consumed.
                if (consoleMessage == null) {
                    return false;
                }
                LogUtils.logInfo("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + consoleMessage.message() + " -- From  111 line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                String message = consoleMessage.message();
                WebDialog dialog = (WebDialog) owner;
                LogUtils.log("openSDK_LOG.TDialog", "--onConsoleMessage--");
                // The message text goes to the dialog's webView holder together with its
                // ContentWebView, and any exception from that handler is swallowed so the callback
                // still returns true.
                try {
                    dialog.webView.handleMessage(dialog.webView2, message);
                } catch (Exception e) {
                    // failures while handling the message are ignored
                }
                return true;
        }
    }

    @Override
    public void onConsoleMessage(String message, int i, String str) {
        switch (mode) {
            default:
                super.onConsoleMessage(message, i, str);
                return;
            case 0:
                LogUtils.logInfo("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + message + " -- From 222 line " + i + " of " + str);
                return;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        switch (mode) {
            default:
                super.onProgressChanged(webView, progress);
                return;
            case 1:
                EditStoryboardAction action = (EditStoryboardAction) owner;
                // At 100 the bar is hidden. Below 100 it is shown again only if it is INVISIBLE,
                // so a GONE bar stays hidden while its progress is still updated.
                if (progress == 100) {
                    action.progressBar.setVisibility(ProgressBar.INVISIBLE);
                } else {
                    if (ProgressBar.INVISIBLE == action.progressBar.getVisibility()) {
                        action.progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    action.progressBar.setProgress(progress);
                }
                return;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        switch (mode) {
            default:
                super.onReceivedTitle(webView, title);
                return;
            case 1:
                EditStoryboardAction action = (EditStoryboardAction) owner;
                PayWebStack pay = (PayWebStack) action.container;
                // Titles that look like URLs, or that are the tail of the current URL, are
                // skipped. For example, a url ending in /pay.html with the title pay.html leaves
                // the header text unchanged.
                if (!title.startsWith("http") && !action.getUrl().endsWith(title)) {
                    pay.currentView.getTitle().setText(title);
                }
                return;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, JsPromptResult result) {
        switch (mode) {
            default:
                return super.onJsPrompt(view, url, message, defaultValue, result);

            case 1:
                PayContainer ps = (PayWebStack) ((EditStoryboardAction) owner).container;
                // Only a prompt whose text starts with <head> and contains sdk_result_code: posts
                // DispatchRunnable(ps, 9) to the activity's UI thread.
                if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                    ps.activity.runOnUiThread(new DispatchRunnable(ps, 9));
                }
                // Every mode-1 prompt is cancelled and reported as handled, so no prompt dialog
                // appears and the page receives a cancelled result.
                result.cancel();
                return true;
        }
    }
}
