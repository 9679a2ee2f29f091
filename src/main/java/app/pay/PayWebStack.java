/*
 * Hosts payment pages as a stack of EditStoryboardAction views inside a frame layout: currentView
 * is the one shown and history holds earlier ones. The constructor creates the first view and
 * registers this container as its chrome, web-client and web-event proxy. goBack steps back within
 * the WebView first, then pops the history with a slide animation, and finishes the activity when
 * neither is possible. The animating flag is set while a transition runs and cleared by the
 * animation listeners; until then it blocks back handling and touch input.
 */
package app.pay;

import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import app.error.CommonUtils;
import com.alipay.sdk.app.H5PayActivity;
import request.RequestInfo;

import java.util.Iterator;
import java.util.Stack;

public final class PayWebStack extends PayContainer implements ChooseAudioDialog, DialogClickListener, EditCharacterAction {
    public boolean animating = false;
    public boolean backEnabled = true;
    /**
     * Stays null if view creation in the constructor throws, since that exception is swallowed.
     */
    public EditStoryboardAction currentView = null;
    public final Stack<EditStoryboardAction> history = new Stack<>();
    public final RequestInfo listener;
    public String method = "GET";

    public PayWebStack(H5PayActivity h5PayActivity, RequestInfo requestInfo) {
        super(h5PayActivity);
        this.listener = requestInfo;
        try {
            this.currentView = new EditStoryboardAction(h5PayActivity, requestInfo);
            this.currentView.setChromeProxy(this);
            this.currentView.setWebClientProxy(this);
            this.currentView.setWebEventProxy(this);
            addView(this.currentView);
        } catch (Exception e) {
        }
    }

    public final void loadUrl(String str) {
        // Only the exact string "POST" selects postUrl, which is sent with no body; any other
        // value does a normal load through the current view.
        if ("POST".equals(this.method)) {
            this.currentView.webView.postUrl(str, null);
        } else {
            this.currentView.loadUrl(str);
        }
    }

    /**
     * Destroys the shown view and then each stacked one, and clears history afterwards so no
     * stacked view is destroyed twice.
     */
    public final void destroy() {
        this.currentView.destroy();
        Stack<EditStoryboardAction> stack = this.history;
        if (!stack.isEmpty()) {
            Iterator<EditStoryboardAction> iterator = stack.iterator();
            while (iterator.hasNext()) {
                iterator.next().destroy();
            }
            stack.clear();
        }
    }

    public final void handleBack() {
        // Back presses are ignored during a transition. With backEnabled false, the page is asked
        // through the JavaScript bridge listener h5BackAction to handle back itself.
        if (!this.animating) {
            if (this.backEnabled) {
                this.activity.finish();
            } else {
                this.currentView.loadUrl("javascript:window.AlipayJSBridge.callListener('h5BackAction');");
            }
        }
    }

    public final void goBack() {
        WebView webView = this.currentView.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (this.history == null || this.history.isEmpty()) {
            CommonUtils.INSTANCE.setEnabled(false);
            this.activity.finish();
        } else {
            Stack<EditStoryboardAction> history = this.history;
            if (history.isEmpty()) {
                this.activity.finish();
                return;
            }
            // Slide the current view out and show the previous one from the history stack
            this.animating = true;
            EditStoryboardAction editStoryboardAction = this.currentView;
            this.currentView = history.pop();
            // Moves the outgoing view along x from 0.0 to 1.0 in type-1 units over 400 ms. The
            // view is detached at once and the popped view added, and SwapAnimationListener
            // destroys the old view and clears animating when the animation ends.
            Animation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
            translateAnimation.setDuration(400);
            translateAnimation.setFillAfter(false);
            translateAnimation.setAnimationListener(new SwapAnimationListener(this, editStoryboardAction));
            editStoryboardAction.setAnimation(translateAnimation);
            removeView(editStoryboardAction);
            addView(this.currentView);
        }
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While animating, every touch is intercepted here, so the child web views receive none
        // until the transition ends.
        return this.animating || super.onInterceptTouchEvent(motionEvent);
    }
}
