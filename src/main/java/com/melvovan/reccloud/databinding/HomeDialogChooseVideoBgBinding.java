/*
 * Declares the typed view handles for the video background dialog layout and the static entry
 * points that create them. The inflate overloads inflate R.layout.home_dialog_choose_video_bg
 * through ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated.
 * Each shorter overload fills in DataBindingUtil's default component and delegates to a longer
 * one. A concrete subclass passes the views found in the inflated tree to the constructor, which
 * stores them once in the final fields.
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

public abstract class HomeDialogChooseVideoBgBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llAuto;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llLocal;
    @NonNull
    public final TextView tvAuto;
    @NonNull
    public final TextView tvAutoChoose;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvEmptyChoose;
    @NonNull
    public final TextView tvLocal;
    @NonNull
    public final TextView tvLocalChoose;
    @NonNull
    public final TextView tvLocalLoading;

    /**
     * Parameters come in the same order as the fields, so a caller must pass views in name order,
     * not by their place in the layout. _localFieldCount sizes the base class's tracking of
     * observable fields.
     */
    public HomeDialogChooseVideoBgBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llAuto, LinearLayout llEmpty, LinearLayout llLocal,
                                             TextView tvAuto, TextView tvAutoChoose, TextView tvEmpty, TextView tvEmptyChoose, TextView tvLocal,
                                             TextView tvLocalChoose, TextView tvLocalLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAuto = llAuto;
        this.llEmpty = llEmpty;
        this.llLocal = llLocal;
        this.tvAuto = tvAuto;
        this.tvAutoChoose = tvAutoChoose;
        this.tvEmpty = tvEmpty;
        this.tvEmptyChoose = tvEmptyChoose;
        this.tvLocal = tvLocal;
        this.tvLocalChoose = tvLocalChoose;
        this.tvLocalLoading = tvLocalLoading;

    }

    @NonNull
    public static HomeDialogChooseVideoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDialogChooseVideoBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no container's layout parameters are
        // applied until the caller adds the root view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVideoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_video_bg, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVideoBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the root is added to root depends on attachToRoot; with false, root only
        // supplies layout parameters for the inflated root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_video_bg, root, attachToRoot, component);
    }

    public static HomeDialogChooseVideoBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeDialogChooseVideoBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base class returning a binding of this type for this layout id.
        return (HomeDialogChooseVideoBgBinding) bind(component, view, R.layout.home_dialog_choose_video_bg);
    }

}
