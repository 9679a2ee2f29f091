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
 * Binding for R.layout.dialog_text_video_watermark_setting; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTextVideoWatermarkSettingBinding extends ViewDataBinding {

  /**
   * Parameter order must match the Impl subclass, which passes the views from slots 1 to 4 in this
   * same order. Each type here differs, so a mismatch shows up as a cast or compile error.
   */
  protected DialogTextVideoWatermarkSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llRemoveWatermark,
      android.widget.CheckBox switchRemoveWatermark,
      android.widget.TextView tvSaveSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llRemoveWatermark = llRemoveWatermark;
    this.switchRemoveWatermark = switchRemoveWatermark;
    this.tvSaveSetting = tvSaveSetting;
  }

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llRemoveWatermark;

  @NonNull
  public final android.widget.CheckBox switchRemoveWatermark;

  @NonNull
  public final android.widget.TextView tvSaveSetting;

  /**
   * Passes root and attachToRoot through unchanged. A non-null root lets the layout_ attributes on
   * the layout's root element be resolved against that parent.
   */
  @NonNull
  public static DialogTextVideoWatermarkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextVideoWatermarkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextVideoWatermarkSettingBinding>inflateInternal(inflater, R.layout.dialog_text_video_watermark_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false. The layout_ attributes on the root element
   * are then ignored until the caller adds the view to a parent.
   */
  @NonNull
  public static DialogTextVideoWatermarkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextVideoWatermarkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextVideoWatermarkSettingBinding>inflateInternal(inflater, R.layout.dialog_text_video_watermark_setting, null, false, component);
  }

  /**
   * The view must be the root of a dialog_text_video_watermark_setting layout, because the
   * overload below binds it against that layout id.
   */
  public static DialogTextVideoWatermarkSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextVideoWatermarkSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTextVideoWatermarkSettingBinding)bind(component, view, R.layout.dialog_text_video_watermark_setting);
  }
}
