/*
 * Wraps the privacy toast layout, whose LinearLayout root is the only view held; inflate creates
 * it and bind only checks and casts the root.
 */
package com.pelnemex.account.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutToastPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private WxaccountLayoutToastPrivacyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WxaccountLayoutToastPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxaccountLayoutToastPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.wxaccount__layout_toast_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxaccountLayoutToastPrivacyBinding bind(@NonNull View rootView) {
        // No child ids are looked up, so the null root is the only check; the cast below throws
        // ClassCastException for a root that isn't a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WxaccountLayoutToastPrivacyBinding((LinearLayout) rootView);
    }
}
