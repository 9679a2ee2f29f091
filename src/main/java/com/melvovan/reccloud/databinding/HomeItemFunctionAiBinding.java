/*
 * Holds typed references to the four views of the home_item_function_ai layout, with static
 * methods to inflate that layout or bind an inflated copy. The constructor, which a subclass
 * calls, stores each view once in a final field. The overloads without a component fill in
 * DataBindingUtil's default one and delegate to the deprecated forms, which hand the layout ID to
 * ViewDataBinding and cast the result.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class HomeItemFunctionAiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout rlItem;
    @NonNull
    public final TextView tvTitle;
    /**
     * The local field count goes straight to ViewDataBinding, and the four views are stored as
     * passed, in parameter order.
     */
    public HomeItemFunctionAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivHot, ImageView ivIcon, LinearLayout rlItem, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHot = ivHot;
        this.ivIcon = ivIcon;
        this.rlItem = rlItem;
        this.tvTitle = tvTitle;
    }

    public static HomeItemFunctionAiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root provides layout parameters for the new view, and attachToRoot decides whether the view
     * is also added to root.
     */
    @NonNull
    public static HomeItemFunctionAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeItemFunctionAiBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeItemFunctionAiBinding) bind(component, view, R.layout.home_item_function_ai);
    }

    @Deprecated
    @NonNull
    public static HomeItemFunctionAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeItemFunctionAiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_item_function_ai, root, attachToRoot, component);
    }

    /**
     * Uses no parent, so the inflated root starts out detached and the caller must place it.
     */
    @NonNull
    public static HomeItemFunctionAiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeItemFunctionAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HomeItemFunctionAiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_item_function_ai, null, false, component);
    }
}
