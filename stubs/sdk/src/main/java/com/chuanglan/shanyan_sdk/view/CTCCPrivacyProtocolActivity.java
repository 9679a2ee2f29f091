// Stand-in for the Chuanglan (ShanYan) one-key login SDK (com.chuanglan.shanyan_sdk), which the
// registry does not serve and which is not rebuilt here: one-key login is never available in this build.
// The protocol page the app opens with "url" and "title" extras: a WebView (field a, which the
// app's back handling reads) showing the url, with the title as the window title.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CTCCPrivacyProtocolActivity extends Activity {
    public WebView a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new WebView(this);
        a.setWebViewClient(new WebViewClient());
        setContentView(a);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            a.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (a != null && a.canGoBack()) {
            a.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (a != null) {
            a.destroy();
            a = null;
        }
        super.onDestroy();
    }
}
