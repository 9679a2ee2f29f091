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
 * Binding for R.layout.dialog_multi_speaker_role_setting; the fields are the views that the app code reaches through it.
 */
public abstract class DialogMultiSpeakerRoleSettingBinding extends ViewDataBinding {

  /**
   * The argument order matches the slots in the concrete binding: etName 1, ivBack 2, reTimbre 3,
   * reTimbreCategory 4, speedSeekBar 5, tvSure 6, volumeSeekBar 7. Any reorder must be mirrored in
   * its casts.
   */
  protected DialogMultiSpeakerRoleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etName,
      android.widget.ImageView ivBack,
      androidx.recyclerview.widget.RecyclerView reTimbre,
      androidx.recyclerview.widget.RecyclerView reTimbreCategory,
      com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar speedSeekBar,
      android.widget.TextView tvSure,
      com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivBack = ivBack;
    this.reTimbre = reTimbre;
    this.reTimbreCategory = reTimbreCategory;
    this.speedSeekBar = speedSeekBar;
    this.tvSure = tvSure;
    this.volumeSeekBar = volumeSeekBar;
  }

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * reTimbre and reTimbreCategory share a type. Swapping their slots still casts cleanly but swaps
   * which list each field reaches.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reTimbre;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reTimbreCategory;

  /**
   * speedSeekBar and volumeSeekBar are both TickSeekBar. A swap of slots 5 and 7 would compile and
   * cast without error yet exchange the two controls.
   */
  @NonNull
  public final com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar speedSeekBar;

  @NonNull
  public final android.widget.TextView tvSure;

  @NonNull
  public final com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar volumeSeekBar;

  @NonNull
  public static DialogMultiSpeakerRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiSpeakerRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiSpeakerRoleSettingBinding>inflateInternal(inflater, R.layout.dialog_multi_speaker_role_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMultiSpeakerRoleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiSpeakerRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiSpeakerRoleSettingBinding>inflateInternal(inflater, R.layout.dialog_multi_speaker_role_setting, null, false, component);
  }

  public static DialogMultiSpeakerRoleSettingBinding bind(@NonNull View view) {
    // The view must be the root of dialog_multi_speaker_role_setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMultiSpeakerRoleSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it only fits views inflated from this layout.
    return (DialogMultiSpeakerRoleSettingBinding)bind(component, view, R.layout.dialog_multi_speaker_role_setting);
  }
}
