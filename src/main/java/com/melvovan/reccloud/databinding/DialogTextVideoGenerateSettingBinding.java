package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.dialog_text_video_generate_setting; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTextVideoGenerateSettingBinding extends ViewDataBinding {

  /**
   * Receives 18 views in the Impl's slot order 1 to 18. Nine are TextViews, and the ratio and
   * resolution views sit next to each other, so swapped arguments still compile but bind the wrong
   * views.
   */
  protected DialogTextVideoGenerateSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llDurationSetting,
      android.widget.LinearLayout llRatioSecondRow,
      android.widget.LinearLayout llSoundSwitch,
      android.widget.SeekBar seekDuration,
      android.widget.CheckBox switchSound,
      android.widget.TextView tvDurationMax,
      android.widget.TextView tvDurationMin,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvDurationValue,
      android.widget.TextView tvRatio11,
      android.widget.TextView tvRatio169,
      android.widget.TextView tvRatio219,
      android.widget.TextView tvRatio34,
      android.widget.TextView tvRatio43,
      android.widget.TextView tvRatio916,
      android.widget.TextView tvResolution1080,
      android.widget.TextView tvResolution540,
      android.widget.TextView tvResolution720) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llDurationSetting = llDurationSetting;
    this.llRatioSecondRow = llRatioSecondRow;
    this.llSoundSwitch = llSoundSwitch;
    this.seekDuration = seekDuration;
    this.switchSound = switchSound;
    this.tvDurationMax = tvDurationMax;
    this.tvDurationMin = tvDurationMin;
    this.tvDurationValue = tvDurationValue;
    this.tvRatio11 = tvRatio11;
    this.tvRatio169 = tvRatio169;
    this.tvRatio219 = tvRatio219;
    this.tvRatio34 = tvRatio34;
    this.tvRatio43 = tvRatio43;
    this.tvRatio916 = tvRatio916;
    this.tvResolution1080 = tvResolution1080;
    this.tvResolution540 = tvResolution540;
    this.tvResolution720 = tvResolution720;
  }

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llDurationSetting;

  @NonNull
  public final android.widget.LinearLayout llRatioSecondRow;

  @NonNull
  public final android.widget.LinearLayout llSoundSwitch;

  /**
   * The SeekBar gives its position as an int within its own range. Nothing here sets that range.
   */
  @NonNull
  public final android.widget.SeekBar seekDuration;

  /**
   * Declared as a CheckBox despite its name. The widget at switch_sound must be a CheckBox or a
   * subclass.
   */
  @NonNull
  public final android.widget.CheckBox switchSound;

  @NonNull
  public final android.widget.TextView tvDurationMax;

  @NonNull
  public final android.widget.TextView tvDurationMin;

  /**
   * Declared as GradientTextViewEnable, so the layout must use that class at tvDurationValue.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvDurationValue;

  @NonNull
  public final android.widget.TextView tvRatio11;

  @NonNull
  public final android.widget.TextView tvRatio169;

  @NonNull
  public final android.widget.TextView tvRatio219;

  @NonNull
  public final android.widget.TextView tvRatio34;

  @NonNull
  public final android.widget.TextView tvRatio43;

  @NonNull
  public final android.widget.TextView tvRatio916;

  @NonNull
  public final android.widget.TextView tvResolution1080;

  @NonNull
  public final android.widget.TextView tvResolution540;

  @NonNull
  public final android.widget.TextView tvResolution720;

  /**
   * Uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static DialogTextVideoGenerateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but with a caller-supplied component.
   */
  @Deprecated
  @NonNull
  public static DialogTextVideoGenerateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextVideoGenerateSettingBinding>inflateInternal(inflater, R.layout.dialog_text_video_generate_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view.
   */
  @NonNull
  public static DialogTextVideoGenerateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextVideoGenerateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextVideoGenerateSettingBinding>inflateInternal(inflater, R.layout.dialog_text_video_generate_setting, null, false, component);
  }

  /**
   * The view must be the root of dialog_text_video_generate_setting, because the result is cast to
   * this type.
   */
  public static DialogTextVideoGenerateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextVideoGenerateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTextVideoGenerateSettingBinding)bind(component, view, R.layout.dialog_text_video_generate_setting);
  }
}
