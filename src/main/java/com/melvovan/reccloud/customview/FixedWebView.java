package com.melvovan.reccloud.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for layouts inflated in AppCompat screens. On Android 5.x the WebView crashes when it is
 * created with a context whose configuration AppCompat has overridden (night mode, locale), so
 * there it is created with a fresh configuration context.
 */
public class FixedWebView extends WebView {
    public FixedWebView(Context context) {
        super(fixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    /**
     * This is static because it runs inside the super(...) call, before the instance exists.
     */
    private static Context fixedContext(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // An empty Configuration is used, so no override made on the given context carries
            // over.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
