/*
 * Declares typed references to every view of the subtitle text layout, plus static helpers that
 * inflate that layout or bind an existing view of it. The constructor only stores the views it is
 * handed, after a subclass has mapped the layout. All inflate helpers reach inflateInternal with
 * the text layout's resource id. They default the binding component and, in the shortest form, the
 * parent and attach flag. Several field names, such as cvMy, rlCustom, rvTextBoldBG and tvBG, also
 * appear in the frame binding, but each binding's fields point into its own layout.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public abstract class HomeDialogChooseVtSubtitlesTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomBorderView cvMy;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * These three option rows are paired by name with tvChooseBold, tvChooseTilt and
   * tvChooseUnderline further down.
   */
  @NonNull
  public final LinearLayout llChooseBold;

  @NonNull
  public final LinearLayout llChooseTilt;

  @NonNull
  public final LinearLayout llChooseUnderline;

  /**
   * These position rows are paired by name with tvPositionLeft, tvPositionCenter and
   * tvPositionRight.
   */
  @NonNull
  public final LinearLayout llPositionCenter;

  @NonNull
  public final LinearLayout llPositionLeft;

  @NonNull
  public final LinearLayout llPositionRight;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RecyclerView rvTextBoldBG;

  /**
   * Three seek bars are exposed here; nothing in this class sets listeners or ranges on them.
   */
  @NonNull
  public final AppCompatSeekBar seekBarCharacterSpacing;

  @NonNull
  public final AppCompatSeekBar seekBarHigh;

  @NonNull
  public final AppCompatSeekBar seekBarSize;

  @NonNull
  public final TextView tvBG;

  @NonNull
  public final TextView tvBold;

  @NonNull
  public final TextView tvBoldTextCustom;

  @NonNull
  public final TextView tvChooseBold;

  @NonNull
  public final TextView tvChooseTilt;

  @NonNull
  public final TextView tvChooseUnderline;

  @NonNull
  public final TextView tvFontHign;

  @NonNull
  public final TextView tvFontM;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final GradientTextView tvGreenText;

  @NonNull
  public final TextView tvPositionCenter;

  @NonNull
  public final TextView tvPositionLeft;

  @NonNull
  public final TextView tvPositionRight;

  @NonNull
  public final TextView tvTextCharacterSpacing;

  @NonNull
  public final TextView tvTextHign;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Stores each view exactly as passed. The subclass's super call must use this argument order,
   * because many parameters share a type and a swapped pair would still type-check.
   */
  public HomeDialogChooseVtSubtitlesTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBorderView cvMy,
      HorizontalScrollView horizontalScrollView, LinearLayout llChooseBold,
      LinearLayout llChooseTilt, LinearLayout llChooseUnderline, LinearLayout llPositionCenter,
      LinearLayout llPositionLeft, LinearLayout llPositionRight, LinearLayout llText,
      RelativeLayout rlCustom, RecyclerView rvTextBoldBG, AppCompatSeekBar seekBarCharacterSpacing,
      AppCompatSeekBar seekBarHigh, AppCompatSeekBar seekBarSize, TextView tvBG, TextView tvBold,
      TextView tvBoldTextCustom, TextView tvChooseBold, TextView tvChooseTilt,
      TextView tvChooseUnderline, TextView tvFontHign, TextView tvFontM, TextView tvFontSize,
      TextView tvFrame, GradientTextView tvGreenText, TextView tvPositionCenter,
      TextView tvPositionLeft, TextView tvPositionRight, TextView tvTextCharacterSpacing,
      TextView tvTextHign, TextView tvTextSize) {
    // _localFieldCount sets how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMy = cvMy;
    this.horizontalScrollView = horizontalScrollView;
    this.llChooseBold = llChooseBold;
    this.llChooseTilt = llChooseTilt;
    this.llChooseUnderline = llChooseUnderline;
    this.llPositionCenter = llPositionCenter;
    this.llPositionLeft = llPositionLeft;
    this.llPositionRight = llPositionRight;
    this.llText = llText;
    this.rlCustom = rlCustom;
    this.rvTextBoldBG = rvTextBoldBG;
    this.seekBarCharacterSpacing = seekBarCharacterSpacing;
    this.seekBarHigh = seekBarHigh;
    this.seekBarSize = seekBarSize;
    this.tvBG = tvBG;
    this.tvBold = tvBold;
    this.tvBoldTextCustom = tvBoldTextCustom;
    this.tvChooseBold = tvChooseBold;
    this.tvChooseTilt = tvChooseTilt;
    this.tvChooseUnderline = tvChooseUnderline;
    this.tvFontHign = tvFontHign;
    this.tvFontM = tvFontM;
    this.tvFontSize = tvFontSize;
    this.tvFrame = tvFrame;
    this.tvGreenText = tvGreenText;
    this.tvPositionCenter = tvPositionCenter;
    this.tvPositionLeft = tvPositionLeft;
    this.tvPositionRight = tvPositionRight;
    this.tvTextCharacterSpacing = tvTextCharacterSpacing;
    this.tvTextHign = tvTextHign;
    this.tvTextSize = tvTextSize;
  }

  /**
   * Shortest form: it uses the default component, no parent and no attaching, through the
   * component overload below.
   */
  @NonNull
  public static HomeDialogChooseVtSubtitlesTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps LayoutInflater's meaning of root and attachToRoot and adds the default component.
   */
  @NonNull
  public static HomeDialogChooseVtSubtitlesTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate variants that take a component pass the text layout resource id to
   * inflateInternal, which keeps the binding type and layout id in step.
   */
  @Deprecated
  @NonNull
  public static HomeDialogChooseVtSubtitlesTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesTextBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_text, root, attachToRoot, component);
  }

  /**
   * Same as the previous variant, with a null parent and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static HomeDialogChooseVtSubtitlesTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesTextBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles_text, null, false, component);
  }

  /**
   * Binds an existing view of the text layout using the default component.
   */
  public static HomeDialogChooseVtSubtitlesTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view against the text layout id and casts the result to this
   * type.
   */
  @Deprecated
  public static HomeDialogChooseVtSubtitlesTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeDialogChooseVtSubtitlesTextBinding)bind(component, view, R.layout.home_dialog_choose_vt_subtitles_text);
  }
}
