/*
 * Exposes typed references to the seventeen views of the dialog_vt_voice_setting layout: an
 * EditText, two ImageViews, four LinearLayouts, two RecyclerViews, a RelativeLayout, six TextViews
 * and a TickSeekBar. Instances come from the inflate overloads, which all reach
 * ViewDataBinding.inflateInternal with this layout id, or from bind on an already inflated root. A
 * subclass finds the views and passes them to the constructor, which stores each one in a public
 * final field. Callers then work with these fields directly, for instance to give the two
 * RecyclerViews their adapters or read the seek bar.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar;

public abstract class DialogVtVoiceSettingBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivChooseUpdateAllVoice;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llMoreUpdate;
    @NonNull
    public final LinearLayout llMulName;
    @NonNull
    public final LinearLayout llTips;
    @NonNull
    public final RecyclerView reTimbre;
    @NonNull
    public final RecyclerView reTimbreCategory;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSure;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTipsNum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TickSeekBar volumeSeekBar;

    /**
     * Each of the seventeen parameters lands in the field of the same name. Many share a type,
     * such as reTimbre and reTimbreCategory or the six TextViews, so a caller that swaps two of
     * them still compiles but binds the wrong views. _localFieldCount is forwarded so the base
     * class can size its observer slots.
     */
    public DialogVtVoiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName, ImageView ivBack, ImageView ivChooseUpdateAllVoice,
            LinearLayout llContent, LinearLayout llMoreUpdate, LinearLayout llMulName,
            LinearLayout llTips, RecyclerView reTimbre, RecyclerView reTimbreCategory,
            RelativeLayout rlContent, TextView tvCancel, TextView tvName, TextView tvSure,
            TextView tvTips, TextView tvTipsNum, TextView tvTitle, TickSeekBar volumeSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivChooseUpdateAllVoice = ivChooseUpdateAllVoice;
        this.llContent = llContent;
        this.llMoreUpdate = llMoreUpdate;
        this.llMulName = llMulName;
        this.llTips = llTips;
        this.reTimbre = reTimbre;
        this.reTimbreCategory = reTimbreCategory;
        this.rlContent = rlContent;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvSure = tvSure;
        this.tvTips = tvTips;
        this.tvTipsNum = tvTipsNum;
        this.tvTitle = tvTitle;
        this.volumeSeekBar = volumeSeekBar;
    }

    /**
     * Adds DataBindingUtil's default component and defers to the four-argument overload, keeping
     * the root and attachToRoot handling in one place.
     */
    @NonNull
    public static DialogVtVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null root with attachToRoot false, so the returned tree has no parent until the
     * caller adds it, for example as a dialog's content view.
     */
    @NonNull
    public static DialogVtVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes R.layout.dialog_vt_voice_setting to inflateInternal, which inflates that layout and
     * returns the binding created for it.
     */
    @NonNull
    @Deprecated
    public static DialogVtVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVtVoiceSettingBinding>inflateInternal(inflater, R.layout.dialog_vt_voice_setting, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogVtVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogVtVoiceSettingBinding>inflateInternal(inflater, R.layout.dialog_vt_voice_setting, null, false, component);
    }

    /**
     * Fills in the default component and casts the base bind result to this type; the view should
     * be the root of an inflated dialog_vt_voice_setting layout.
     */
    public static DialogVtVoiceSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVtVoiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVtVoiceSettingBinding)bind(component, view, R.layout.dialog_vt_voice_setting);
    }
}
