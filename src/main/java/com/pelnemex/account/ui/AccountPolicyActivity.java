/*
 * Shows a policy page in a web view under a title bar. The title, URL and hyperlink flag come from
 * the launching Intent, and the back icon finishes the activity. loadData reads mUrl, so
 * initVariables must run before initData. onCreate turns on edge-to-edge drawing and then pads the
 * root by the system bar and cutout insets, so the content stays clear of them.
 */
package com.pelnemex.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.CaptchaWebViewClient;

import com.pelnemex.account.base.databinding.WxaccountActivityAccountPolicyBinding;
import com.pelnemex.mvvmframework.BaseViewBindingActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 隐私协议
 *
 */
public class AccountPolicyActivity extends BaseViewBindingActivity<WxaccountActivityAccountPolicyBinding> {
    /**
     * Extra names for the Intent; a missing title or URL extra leaves mTitle or mUrl null.
     */
    public static final String TITLE_KEY = "title_key";
    public static final String URL_KEY = "url_key";
    public static final String DISABLE_HYPER_LINK_KEY = "disable_hyper_link_key";

    private String mTitle;
    private String mUrl;

    public boolean disableHyperLink = false;

    /**
     * Per-side insets, each fixed at the first non-zero value the listener sees.
     */
    protected int insetsLeft = 0;
    protected int insetsTop = 0;
    protected int insetsRight = 0;
    protected int insetsBottom = 0;

    /**
     * Action 0 makes ActionClickListener call finishWithAnimation on this activity.
     */
    private View.OnClickListener leftListener = new ActionClickListener(this, 0);

    @Override
    public boolean isFitSystem() {
        return true;
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void initStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
    }

    @Override
    public void initVariables(@NotNull Intent intent) {
        mTitle = intent.getStringExtra(TITLE_KEY);
        mUrl = intent.getStringExtra(URL_KEY);
        disableHyperLink = intent.getBooleanExtra(DISABLE_HYPER_LINK_KEY, false);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initView() {
        viewBinding.ivLeft.setOnClickListener(leftListener);
        // INVISIBLE keeps the right view's space in the title bar, unlike GONE.
        viewBinding.tvRight.setVisibility(View.INVISIBLE);
        viewBinding.tvTitle.setVisibility(View.VISIBLE);
        viewBinding.tvTitle.setText(mTitle);
        viewBinding.fwvWebView.setWebViewClient(new CaptchaWebViewClient(this, 1));
        viewBinding.fwvWebView.setWebChromeClient(new WebChromeClient());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    @Override
    public void initData() {
        loadData();
    }

    final void finishWithAnimation() {
        finish();
    }

    private void loadData() {
        viewBinding.fwvWebView.loadUrl(mUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initWindowInsets runs after super.onCreate because it reads viewBinding.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        super.onCreate(savedInstanceState);
        initWindowInsets();
    }

    private void initWindowInsets() {
        View rootView = viewBinding.getRoot();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (root, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            // Each side keeps its first non-zero value. For example, top 0 and then 80 stores 80,
            // and a later 0 still leaves the padding at 80.
            if (insetsLeft == 0) {
                insetsLeft = insets.left;
            }
            if (insetsTop == 0) {
                insetsTop = insets.top;
            }
            if (insetsRight == 0) {
                insetsRight = insets.right;
            }
            if (insetsBottom == 0) {
                insetsBottom = insets.bottom;
            }
            onWindowInsetsApplied(Insets.of(insetsLeft, insetsTop, insetsRight, insetsBottom));
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsets;
        });
    }

    public void onWindowInsetsApplied(Insets insets) {
        viewBinding.getRoot()
                .setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }
}
