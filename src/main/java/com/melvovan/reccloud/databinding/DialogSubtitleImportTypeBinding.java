/*
 * Holds typed references to the views of the dialog_subtitle_import_type layout. These include a
 * close icon, two choice rows each with an icon and a gradient label, a confirm row, and an image
 * tied to the confirm row. The static bind and inflate methods resolve to the ViewDataBinding
 * helpers with this layout id and cast the result to this type. Calls without a component use
 * DataBindingUtil's default one. The constructor only stores the views it receives, so the
 * concrete subclass decides which inflated view lands in which field.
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
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class DialogSubtitleImportTypeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivBuyVip;

    @NonNull
    public final ImageView ivChooseText;

    @NonNull
    public final ImageView ivChooseTran;

    @NonNull
    public final LinearLayout llChooseTranContent;

    @NonNull
    public final LinearLayout llChooseTranContentText;

    @NonNull
    public final LinearLayout llSure;

    @NonNull
    public final LinearLayout llTextView;

    @NonNull
    public final LinearLayout llTranView;

    /**
     * Unlike tvSure, which is a plain TextView, tvChooseHave and tvChooseText use the app's own
     * GradientTextViewEnable, so calls made on these two fields see that class's members.
     */
    @NonNull
    public final GradientTextViewEnable tvChooseHave;

    @NonNull
    public final GradientTextViewEnable tvChooseText;

    @NonNull
    public final TextView tvSure;

    /**
     * Takes twelve views in alphabetical field order. The five LinearLayout parameters in a row
     * mean a mix-up between them would still compile and silently bind the wrong views.
     */
    public DialogSubtitleImportTypeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView close, ImageView ivBuyVip, ImageView ivChooseText,
            ImageView ivChooseTran, LinearLayout llChooseTranContent,
            LinearLayout llChooseTranContentText, LinearLayout llSure, LinearLayout llTextView,
            LinearLayout llTranView, GradientTextViewEnable tvChooseHave,
            GradientTextViewEnable tvChooseText, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.ivBuyVip = ivBuyVip;
        this.ivChooseText = ivChooseText;
        this.ivChooseTran = ivChooseTran;
        this.llChooseTranContent = llChooseTranContent;
        this.llChooseTranContentText = llChooseTranContentText;
        this.llSure = llSure;
        this.llTextView = llTextView;
        this.llTranView = llTranView;
        this.tvChooseHave = tvChooseHave;
        this.tvChooseText = tvChooseText;
        this.tvSure = tvSure;
    }

    /**
     * Use this for a view tree already inflated from this layout; nothing new is inflated.
     */
    public static DialogSubtitleImportTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubtitleImportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubtitleImportTypeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build, and the cast narrows it to
        // this type.
        return (DialogSubtitleImportTypeBinding) bind(component, view, R.layout.dialog_subtitle_import_type);
    }

    @Deprecated
    @NonNull
    public static DialogSubtitleImportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is left detached.
        return (DialogSubtitleImportTypeBinding) inflateInternal(inflater, R.layout.dialog_subtitle_import_type, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSubtitleImportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubtitleImportTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root carries no container layout parameters until it
        // is added to one.
        return (DialogSubtitleImportTypeBinding) inflateInternal(inflater, R.layout.dialog_subtitle_import_type, null, false, component);
    }
}
