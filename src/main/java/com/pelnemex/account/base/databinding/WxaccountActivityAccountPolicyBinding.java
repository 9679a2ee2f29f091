/*
 * Holds typed references to the views of the account policy layout: a LinearLayout root with a web
 * view, a back icon, a progress bar, a title bar, a status bar view and two text views. inflate
 * builds the layout and passes it to bind, which looks up each child by id and throws if any is
 * absent. The constructor is private, so bind is the only way to get an instance.
 */
package com.pelnemex.account.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.customview.FixedWebView;
import com.melvovan.reccloud.R;

public final class WxaccountActivityAccountPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedWebView fwvWebView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ProgressBar pbProgressBar;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private WxaccountActivityAccountPolicyBinding(@NonNull LinearLayout rootView, @NonNull FixedWebView fwvWebView,
            @NonNull ImageView ivLeft, @NonNull ProgressBar pbProgressBar, @NonNull RelativeLayout rlTitleBar,
            @NonNull View statusBar, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fwvWebView = fwvWebView;
        this.ivLeft = ivLeft;
        this.pbProgressBar = pbProgressBar;
        this.rlTitleBar = rlTitleBar;
        this.statusBar = statusBar;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the parent supply layout params while
        // the add is done below; parent must be non-null when attachToParent is true, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.wxaccount__activity_account_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountActivityAccountPolicyBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so the exception after the labeled block can name
        // exactly the view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the throw; reaching the return means all
        // seven children were found.
        missingId: {
            id = R.id.fwv_webView;
            FixedWebView fwvWebView = (FixedWebView) ViewBindings.findChildViewById(rootView, id);
            if (fwvWebView == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.pb_progressBar;
            ProgressBar pbProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbProgressBar == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.statusBar;
            // statusBar is taken as a plain View, so a view of any type with this id is accepted.
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view whose root is of another type
            // throws ClassCastException.
            return new WxaccountActivityAccountPolicyBinding((LinearLayout) rootView, fwvWebView, ivLeft,
                    pbProgressBar, rlTitleBar, statusBar, tvRight, tvTitle);
        }
        // For example, a layout without tv_title reports the full resource name of R.id.tv_title,
        // in the form package:id/tv_title.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
