/*
 * Declares typed references to the views of the home_dialog_choose_vt_subtitles_bg layout and the
 * static entry points that produce a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that
 * already exists. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass
 * HomeDialogChooseVtSubtitlesBgBindingImpl hands the fifteen views to the constructor, which keeps
 * them in final fields.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.CustomBorderView;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class HomeDialogChooseVtSubtitlesBgBinding extends ViewDataBinding {
  @NonNull
  public final CustomBorderView cvMy;

  @NonNull
  public final CustomBorderView cvMyNo;

  @NonNull
  public final RelativeLayout llSetting;

  /**
   * Root of the layout: the subclass passes bindings[0], the root view, into this field.
   */
  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlNo;

  @NonNull
  public final RecyclerView rvTextBoldBG;

  @NonNull
  public final AppCompatSeekBar seekBarBg;

  /**
   * tvBG and tvBg differ only in case. tvBG is a GradientTextView for id tvBG, while tvBg is a
   * plain TextView for id tv_bg.
   */
  @NonNull
  public final GradientTextView tvBG;

  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvBoldTextCustom;

  @NonNull
  public final TextView tvFontBG;

  @NonNull
  public final TextView tvGone;

  @NonNull
  public final TextView tvGreenFrame;

  @NonNull
  public final TextView tvText;

  /**
   * Each view is stored in the field of the same name. _localFieldCount goes to the base class and
   * sets how many observables the binding can track.
   */
  public HomeDialogChooseVtSubtitlesBgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBorderView cvMy, CustomBorderView cvMyNo,
      RelativeLayout llSetting, LinearLayout llText, RelativeLayout rlCustom, RelativeLayout rlNo,
      RecyclerView rvTextBoldBG, AppCompatSeekBar seekBarBg, GradientTextView tvBG, TextView tvBg,
      TextView tvBoldTextCustom, TextView tvFontBG, TextView tvGone, TextView tvGreenFrame,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMy = cvMy;
    this.cvMyNo = cvMyNo;
    this.llSetting = llSetting;
    this.llText = llText;
    this.rlCustom = rlCustom;
    this.rlNo = rlNo;
    this.rvTextBoldBG = rvTextBoldBG;
    this.seekBarBg = seekBarBg;
    this.tvBG = tvBG;
    this.tvBg = tvBg;
    this.tvBoldTextCustom = tvBoldTextCustom;
    this.tvFontBG = tvFontBG;
    this.tvGone = tvGone;
    this.tvGreenFrame = tvGreenFrame;
    this.tvText = tvText;
  }

  @NonNull
  public static HomeDialogChooseVtSubtitlesBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The layout is inflated without a parent and is not attached to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogChooseVtSubtitlesBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and whether the inflated layout is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogChooseVtSubtitlesBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate paths that take a parent meet here. The component is passed through unchanged,
    // so a custom DataBindingComponent reaches the binding.
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesBgBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_bg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeDialogChooseVtSubtitlesBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesBgBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_bg, null, false, component);
  }

  /**
   * view is expected to be the root of an already inflated home_dialog_choose_vt_subtitles_bg
   * layout.
   */
  public static HomeDialogChooseVtSubtitlesBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogChooseVtSubtitlesBgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by the layout id, which is why its result can be cast to this type.
    return (HomeDialogChooseVtSubtitlesBgBinding)bind(component, view, R.layout.home_dialog_choose_vt_subtitles_bg);
  }
}
