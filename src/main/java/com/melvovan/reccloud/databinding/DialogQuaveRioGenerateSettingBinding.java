/*
 * Holds typed references to the views of the dialog_video_replica_generate_setting layout: a close
 * icon, a QuaveRioSwitchView, five ratio text views and three resolution text views, so callers
 * reach them without looking them up by id. Callers get an instance from one of the static inflate
 * or bind methods. These go through ViewDataBinding, which builds the Impl subclass, and that
 * subclass sets every final field once at construction.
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
import com.melvovan.reccloud.customview.QuaveRioSwitchView;

/**
 * Abstract so that a concrete subclass supplies the field values from its mapped view array; every
 * field is marked non-null, so the layout must contain each of these views.
 */
public abstract class DialogQuaveRioGenerateSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final QuaveRioSwitchView layoutRemoveAudioSwitch;

  @NonNull
  public final TextView tvRatio11;

  @NonNull
  public final TextView tvRatio169;

  @NonNull
  public final TextView tvRatio34;

  @NonNull
  public final TextView tvRatio43;

  @NonNull
  public final TextView tvRatio916;

  @NonNull
  public final TextView tvResolution1080;

  @NonNull
  public final TextView tvResolution540;

  @NonNull
  public final TextView tvResolution720;

  /**
   * The view arguments come in field declaration order, which is alphabetical by name and not the
   * order the views have in the layout; _localFieldCount is passed straight to ViewDataBinding.
   */
  public DialogQuaveRioGenerateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose,
      QuaveRioSwitchView layoutRemoveAudioSwitch, TextView tvRatio11, TextView tvRatio169,
      TextView tvRatio34, TextView tvRatio43, TextView tvRatio916, TextView tvResolution1080,
      TextView tvResolution540, TextView tvResolution720) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutRemoveAudioSwitch = layoutRemoveAudioSwitch;
    this.tvRatio11 = tvRatio11;
    this.tvRatio169 = tvRatio169;
    this.tvRatio34 = tvRatio34;
    this.tvRatio43 = tvRatio43;
    this.tvRatio916 = tvRatio916;
    this.tvResolution1080 = tvResolution1080;
    this.tvResolution540 = tvResolution540;
    this.tvResolution720 = tvResolution720;
  }

  /**
   * Convenience overload that uses the default binding component held by DataBindingUtil, which is
   * null unless one was set.
   */
  @NonNull
  public static DialogQuaveRioGenerateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveRioGenerateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root nothing can
    // be attached and the tree is returned on its own.
    return ViewDataBinding.<DialogQuaveRioGenerateSettingBinding>inflateInternal(inflater, R.layout.dialog_video_replica_generate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuaveRioGenerateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveRioGenerateSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveRioGenerateSettingBinding>inflateInternal(inflater, R.layout.dialog_video_replica_generate_setting, null, false, component);
  }

  public static DialogQuaveRioGenerateSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveRioGenerateSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast holds because the layout id selects
    // this binding type.
    return (DialogQuaveRioGenerateSettingBinding)bind(component, view, R.layout.dialog_video_replica_generate_setting);
  }
}
