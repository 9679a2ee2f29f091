/*
 * Gives typed access to the views of the dialog_vt_modify_voice layout: a BlurView at the root
 * plus three LinearLayouts and five TextViews, each held in a final field. Callers get an instance
 * by inflating the layout through one of the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with this layout id, or by wrapping an already inflated root
 * with bind. A concrete subclass finds the views and passes them to the constructor; this class
 * only stores them and routes the factory calls.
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

public abstract class DialogVtModifyVoiceBinding extends ViewDataBinding {
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final LinearLayout llClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llSure;
    @NonNull
    public final TextView tvCancelCommunal;
    @NonNull
    public final TextView tvConfirmCommunal;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvTipsCommunal;
    @NonNull
    public final TextView tvTitleCommunal;

    /**
     * Stores each view unchanged in the field of the same name; several parameters share a type,
     * so a caller that swaps two TextViews still compiles but wires the wrong views.
     * _localFieldCount goes to the base class, which sizes its per-field observer slots by it.
     */
    public DialogVtModifyVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, LinearLayout llClose, LinearLayout llContent, LinearLayout llSure,
            TextView tvCancelCommunal, TextView tvConfirmCommunal, TextView tvPoint,
            TextView tvTipsCommunal, TextView tvTitleCommunal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.llClose = llClose;
        this.llContent = llContent;
        this.llSure = llSure;
        this.tvCancelCommunal = tvCancelCommunal;
        this.tvConfirmCommunal = tvConfirmCommunal;
        this.tvPoint = tvPoint;
        this.tvTipsCommunal = tvTipsCommunal;
        this.tvTitleCommunal = tvTitleCommunal;
    }

    /**
     * Fills in the default component from DataBindingUtil and defers to the four-argument
     * overload, so the parent handling is the same in both.
     */
    @NonNull
    public static DialogVtModifyVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null root and attachToRoot false, so the returned hierarchy has no parent
     * and the caller must attach it, for example as a dialog's content view.
     */
    @NonNull
    public static DialogVtModifyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVtModifyVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVtModifyVoiceBinding>inflateInternal(inflater, R.layout.dialog_vt_modify_voice, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVtModifyVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVtModifyVoiceBinding>inflateInternal(inflater, R.layout.dialog_vt_modify_voice, null, false, component);
    }

    /**
     * The view should be the root of an inflated dialog_vt_modify_voice layout; the generic result
     * of the base bind call is cast down to this type.
     */
    public static DialogVtModifyVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVtModifyVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVtModifyVoiceBinding)bind(component, view, R.layout.dialog_vt_modify_voice);
    }
}
