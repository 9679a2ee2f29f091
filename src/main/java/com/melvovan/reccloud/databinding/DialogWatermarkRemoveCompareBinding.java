/*
 * Gives typed access to the three identified views of the dialog_watermark_remove_compare layout:
 * a SubtitleCompareSliderView, an ImageView and a TextView. The root is not exposed here. Callers
 * obtain an instance by inflating the layout through the inflate overloads, all of which reach
 * ViewDataBinding.inflateInternal with this layout id, or by binding an existing root. A concrete
 * subclass locates the views and passes them in.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.SubtitleCompareSliderView;

public abstract class DialogWatermarkRemoveCompareBinding extends ViewDataBinding {
    @NonNull
    public final SubtitleCompareSliderView compareView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvCustom;

    /**
     * Keeps each view in the field of the same name; _localFieldCount is handed to the base class,
     * which sizes its observer slots by it.
     */
    public DialogWatermarkRemoveCompareBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SubtitleCompareSliderView compareView, ImageView ivClose,
            TextView tvCustom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compareView = compareView;
        this.ivClose = ivClose;
        this.tvCustom = tvCustom;
    }

    /**
     * Defers to the four-argument overload with DataBindingUtil's default component.
     */
    @NonNull
    public static DialogWatermarkRemoveCompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the result, for
     * example as a dialog's content view.
     */
    @NonNull
    public static DialogWatermarkRemoveCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogWatermarkRemoveCompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogWatermarkRemoveCompareBinding>inflateInternal(inflater, R.layout.dialog_watermark_remove_compare, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogWatermarkRemoveCompareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogWatermarkRemoveCompareBinding>inflateInternal(inflater, R.layout.dialog_watermark_remove_compare, null, false, component);
    }

    /**
     * The view should be the root of an inflated dialog_watermark_remove_compare layout; the base
     * result is cast to this type.
     */
    public static DialogWatermarkRemoveCompareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWatermarkRemoveCompareBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogWatermarkRemoveCompareBinding)bind(component, view, R.layout.dialog_watermark_remove_compare);
    }
}
