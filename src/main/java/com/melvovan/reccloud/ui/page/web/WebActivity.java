/*
 * Shows a web page under a toolbar and passes files the user picks back to that page. initView
 * reads the title and URL extras from the launch intent and hides three toolbar items.
 * initViewObservable then wires the back button, installs the page and chrome clients and loads
 * the URL. onActivityResult answers the pending uploadCallback with the picked URIs, or with null,
 * and clears it. uploadCallback must be set elsewhere before the picker result arrives, or the
 * result is not passed to the page.
 */
package com.melvovan.reccloud.ui.page.web;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.databinding.ActivityWebBinding;

import java.util.Arrays;
import java.util.List;

import app.webview.WebViewChromeClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the page named by the webTitle and webUrl extras and hands picked files back to the page
 * through uploadCallback.
 */
public final class WebActivity extends BaseActivity {
    public final String logTag = "WebActivity";
    /**
     * The picker must be started with this request code; onActivityResult passes results with any
     * other code only to the base class.
     */
    public final int fileChooserRequestCode = 1;
    public String webTitle;
    public String webUrl;
    /**
     * The pending page callback; it becomes null once answered, so a later result finds nothing to
     * answer.
     */
    public ValueCallback<Uri[]> uploadCallback;

    public static final int DEFAULT_CODE = 0;

    /** The URL without its query and fragment, for logs (they may carry tokens). */
    public static String redactUrl(String url) {
        if (url == null) return null;
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) cut = q;
        if (h >= 0 && h < cut) cut = h;
        return url.substring(0, cut);
    }

    @Override
    public final ViewBinding initBinding() {
        ActivityWebBinding inflate = ActivityWebBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        // Either extra may be missing and come back null; a missing webUrl is only caught when
        // initViewObservable checks it before loading.
        this.webTitle = intent.getStringExtra("webTitle");
        this.webUrl = getIntent().getStringExtra("webUrl");
        ((ActivityWebBinding) this.getBinding()).vToolbar.tvTitle.setText(this.webTitle);
        ((ActivityWebBinding) this.getBinding()).vToolbar.tvLeftTwo.setVisibility(View.GONE);
        ((ActivityWebBinding) this.getBinding()).vToolbar.ivActionOne.setVisibility(View.GONE);
        ((ActivityWebBinding) this.getBinding()).vToolbar.cuTemp.setVisibility(View.GONE);
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
        ((ActivityWebBinding) this.getBinding()).vToolbar.ivLeftOne.setOnClickListener(v -> finish());

        ((ActivityWebBinding) this.getBinding()).webview.setWebViewClient(new WebPageClient(this, 7));
        ((ActivityWebBinding) this.getBinding()).webview.setWebChromeClient(new WebViewChromeClient(this));

        WebView webView = ((ActivityWebBinding) this.getBinding()).webview;
        String webUrl = this.webUrl;
        // Throws if the webUrl extra was missing, so loadUrl is never called with null.
        Intrinsics.checkNotNull(webUrl);
        webView.loadUrl(webUrl);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent (a cancelled picker) answers the page with null, so it can open the
        // chooser again; each callback is answered once and then dropped.
        if (intent == null && requestCode == this.fileChooserRequestCode && this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(null);
            this.uploadCallback = null;
        }
        if (intent != null && requestCode == this.fileChooserRequestCode) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                // One slot for each ClipData item, in pick order; for example, three picked files
                // give a three-element array.
                Uri[] pickedUris = new Uri[clipData.getItemCount()];
                int itemCount = clipData.getItemCount();
                for (int index = 0; index < itemCount; index++) {
                    pickedUris[index] = clipData.getItemAt(index).getUri();
                }
                // Without a pending callback, the picked URIs are dropped.
                if (this.uploadCallback != null) {
                    List<Uri> pickedUriList = Arrays.asList(pickedUris);
                    // The round trip through a list gives a new array holding the same URIs.
                    Uri[] resultUris = pickedUriList.toArray(new Uri[0]);
                    ValueCallback<Uri[]> callback = this.uploadCallback;
                    Intrinsics.checkNotNull(callback);
                    callback.onReceiveValue(resultUris);
                    // Cleared so that a second result cannot answer the same callback.
                    this.uploadCallback = null;
                }
            } else {
                // Neither ClipData nor a single Uri means the page is answered with null.
                if (intent.getData() == null && this.uploadCallback != null) {
                    this.uploadCallback.onReceiveValue(null);
                    this.uploadCallback = null;
                }
                // Built even when getData is null, but it is only delivered when the data is
                // non-null, so this step and the null step above never both answer the page.
                Uri[] pickedUris = {intent.getData()};
                if (intent.getData() != null && this.uploadCallback != null) {
                    List<Uri> pickedUriList = Arrays.asList(pickedUris);
                    Uri[] resultUris = pickedUriList.toArray(new Uri[0]);
                    ValueCallback<Uri[]> callback = this.uploadCallback;
                    Intrinsics.checkNotNull(callback);
                    callback.onReceiveValue(resultUris);
                    this.uploadCallback = null;
                }
            }
        }
        // Every result, including the file chooser's, is also passed to the base class.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
