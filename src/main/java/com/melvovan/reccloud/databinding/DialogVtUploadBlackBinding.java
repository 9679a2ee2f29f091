/*
 * Holds typed references to the views of the dialog_vt_upload_black layout: a BlurView, two
 * LinearLayouts and three TextViews. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a root view that was already
 * inflated. A subclass locates the views and hands them to the constructor, which keeps them in
 * public final fields.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogVtUploadBlackBinding extends ViewDataBinding {
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final LinearLayout llClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvCancelCommunal;
    @NonNull
    public final TextView tvConfirmCommunal;
    @NonNull
    public final TextView tvTitleCommunal;

    /**
     * Assigns each argument to the field of the same name; the three TextViews share a type, so
     * their order must match the parameter list or titles and buttons get crossed.
     */
    public DialogVtUploadBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, LinearLayout llClose, LinearLayout llContent,
            TextView tvCancelCommunal, TextView tvConfirmCommunal, TextView tvTitleCommunal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.llClose = llClose;
        this.llContent = llContent;
        this.tvCancelCommunal = tvCancelCommunal;
        this.tvConfirmCommunal = tvConfirmCommunal;
        this.tvTitleCommunal = tvTitleCommunal;
    }

    /**
     * Supplies DataBindingUtil's default component and delegates to the four-argument overload.
     */
    @NonNull
    public static DialogVtUploadBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, giving a detached view tree that the caller
     * attaches itself.
     */
    @NonNull
    public static DialogVtUploadBlackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVtUploadBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVtUploadBlackBinding>inflateInternal(inflater, R.layout.dialog_vt_upload_black, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVtUploadBlackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVtUploadBlackBinding>inflateInternal(inflater, R.layout.dialog_vt_upload_black, null, false, component);
    }

    /**
     * Expects the root of an inflated dialog_vt_upload_black layout and casts the base bind result
     * to this type.
     */
    public static DialogVtUploadBlackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVtUploadBlackBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVtUploadBlackBinding)bind(component, view, R.layout.dialog_vt_upload_black);
    }
}
