/*
 * Declares typed references to every view of the subtitle frame layout, plus static ways to get a
 * binding for it by inflating the layout or by binding an existing view. Every inflate variant
 * ends in inflateInternal with this layout's resource id. Missing arguments are filled in: the
 * default binding component, and in the shortest form a null parent with no attaching. The
 * concrete subclass supplies the actual views through the constructor.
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

public abstract class HomeDialogChooseVtSubtitlesFrameBinding extends ViewDataBinding {
  @NonNull
  public final CustomBorderView cvMy;

  @NonNull
  public final CustomBorderView cvMyNo;

  @NonNull
  public final RelativeLayout llSetting;

  /**
   * The concrete binding passes slot 0 here, the layout's root LinearLayout, so this field refers
   * to the root view.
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

  @NonNull
  public final AppCompatSeekBar seekBarSizeCoarse;

  @NonNull
  public final TextView tvBG;

  @NonNull
  public final TextView tvBgText;

  @NonNull
  public final TextView tvBoldTextCustom;

  @NonNull
  public final TextView tvCoarse;

  @NonNull
  public final TextView tvFontBG;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvGone;

  @NonNull
  public final GradientTextView tvGreenFrame;

  @NonNull
  public final TextView tvText;

  /**
   * Receives each view already cast by the subclass. _localFieldCount tells the base class how
   * many observable fields to track, and the frame binding passes 0.
   */
  public HomeDialogChooseVtSubtitlesFrameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBorderView cvMy, CustomBorderView cvMyNo,
      RelativeLayout llSetting, LinearLayout llText, RelativeLayout rlCustom, RelativeLayout rlNo,
      RecyclerView rvTextBoldBG, AppCompatSeekBar seekBarBg, AppCompatSeekBar seekBarSizeCoarse,
      TextView tvBG, TextView tvBgText, TextView tvBoldTextCustom, TextView tvCoarse,
      TextView tvFontBG, TextView tvFontSize, TextView tvGone, GradientTextView tvGreenFrame,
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
    this.seekBarSizeCoarse = seekBarSizeCoarse;
    this.tvBG = tvBG;
    this.tvBgText = tvBgText;
    this.tvBoldTextCustom = tvBoldTextCustom;
    this.tvCoarse = tvCoarse;
    this.tvFontBG = tvFontBG;
    this.tvFontSize = tvFontSize;
    this.tvGone = tvGone;
    this.tvGreenFrame = tvGreenFrame;
    this.tvText = tvText;
  }

  /**
   * Inflates without a parent by going to the component overload with the default component, which
   * passes a null root and false.
   */
  @NonNull
  public static HomeDialogChooseVtSubtitlesFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default binding component; root and attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static HomeDialogChooseVtSubtitlesFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogChooseVtSubtitlesFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next method, and both name the frame layout resource,
    // so the layout id appears in just these two places.
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesFrameBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_frame, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogChooseVtSubtitlesFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesFrameBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_frame, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static HomeDialogChooseVtSubtitlesFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogChooseVtSubtitlesFrameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view against the frame layout id and casts the result to this type.
    return (HomeDialogChooseVtSubtitlesFrameBinding)bind(component, view, R.layout.home_dialog_choose_vt_subtitles_frame);
  }
}
