/*
 * Shows a full-screen, untitled dialog that hosts a ContentWebView in a centred FrameLayout, turns
 * on JavaScript and DOM storage, registers a JavaScript interface and loads url. onCreate relies
 * on BaseDialog.onCreate to create the webView holder before the interface is put into its
 * jsInterfaces map, and it needs contextRef and url to be set before the dialog is shown. Console
 * messages come back through the inherited chromeClient, which passes them to that holder. Back
 * presses notify the optional backListener before the default handling.
 */
package openapi.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.ActionRunnable;
import logging.LogUtils;
import app.ui.CaptchaWebViewClient;
import web.ContentWebView;

import java.lang.ref.WeakReference;

public final class WebDialog extends BaseDialog
{
   public String url;
   
   public ContentWebView webView2;
   
   public FrameLayout container;
   
   public WeakReference contextRef;
   
   public BackListener backListener;
   
   public static Toast toast = null;
   
   public static WeakReference dialogRef;
   public static final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(-1, -1);
 
   @Override
   public final void onBackPressed()
   {
     // The listener runs before super.onBackPressed, which cancels the dialog.
     BackListener localBackListener = this.backListener;
     if (localBackListener != null)
       localBackListener.onBack();
     super.onBackPressed();
   }
 
   @Override
   public final void onCreate(Bundle paramBundle) {
     // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before any content is set.
     requestWindowFeature(1);
     super.onCreate(paramBundle);
     // contextRef must be non-null here. If the reference has been cleared, the view constructors
     // below receive a null context.
     WeakReference localWeakReference1 = this.contextRef;
     TextView localTextView = new TextView((Context)localWeakReference1.get());
     localTextView.setText("test");
     // One params object is shared by the web view and the container, so the gravity of 17
     // (Gravity.CENTER) set later applies to both.
     FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
     ContentWebView localContentWebView = new ContentWebView((Context)localWeakReference1.get(), 0);
     this.webView2 = localContentWebView;
     localContentWebView.setLayoutParams(localLayoutParams);
     FrameLayout localFrameLayout = new FrameLayout((Context)localWeakReference1.get());
     this.container = localFrameLayout;
     localLayoutParams.gravity = 17;
     localFrameLayout.setLayoutParams(localLayoutParams);
     this.container.addView(this.webView2);
     setContentView(this.container);
     // Posting to the main looper makes this runnable run only after onCreate has returned and the
     // settings below are in place.
     new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 20));
     this.webView2.setVerticalScrollBarEnabled(false);
     this.webView2.setHorizontalScrollBarEnabled(false);
     this.webView2.setWebViewClient(new CaptchaWebViewClient(this, 2));
    this.webView2.setWebChromeClient(chromeClient);
     this.webView2.clearFormData();
     WebSettings localWebSettings = this.webView2.getSettings();
     // Without settings the method returns here, so no JavaScript interface is added and no URL is
     // loaded.
     if (localWebSettings == null)
       return;
     try
     {
       localWebSettings.setSavePassword(false);
       localWebSettings.setAllowFileAccess(false);
       localWebSettings.setAllowFileAccessFromFileURLs(false);
     } catch (Exception localException) {
       LogUtils.logDebug("openSDK_LOG.SystemUtils", "Exception", localException);
     }
     localWebSettings.setSaveFormData(false);
     // -1 is WebSettings.LOAD_DEFAULT.
     localWebSettings.setCacheMode(-1);
     localWebSettings.setNeedInitialFocus(false);
     localWebSettings.setBuiltInZoomControls(true);
     localWebSettings.setSupportZoom(true);
     localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
     localWebSettings.setJavaScriptEnabled(true);
     // The database path is set only while the context is still reachable, and it points to the
     // application's databases directory.
     if (localWeakReference1.get() != null) {
       localWebSettings.setDatabaseEnabled(true);
       localWebSettings.setDatabasePath(((Context)localWeakReference1.get()).getApplicationContext().getDir("databases", 0).getPath());
     }
     localWebSettings.setDomStorageEnabled(true);
     // webView here is the holder that BaseDialog.onCreate created, not the ContentWebView.
     this.webView.jsInterfaces.put("sdk_js_if", new JsInterface());
     String str = url;
     this.webView2.loadUrl(str);
     // After the load starts, the view switches to the shared matchParams and becomes INVISIBLE
     // (4).
     this.webView2.setLayoutParams(matchParams);
     this.webView2.setVisibility(4);
   }
 
   public WebDialog(Context context) {
     super(context);
   }
 }
