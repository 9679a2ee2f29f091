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
 * Binding for R.layout.dialog_stt_loading; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSttLoadingBinding extends ViewDataBinding {

  /**
   * Takes the views in the Impl's slot order 1 to 6. Three are TextViews, so swapped arguments
   * still compile but bind the wrong view.
   */
  protected DialogSttLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivIcon,
      android.widget.LinearLayout llProcess,
      android.widget.TextView tvHistory,
      android.widget.TextView tvProcess,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llProcess = llProcess;
    this.tvHistory = tvHistory;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.LinearLayout llProcess;

  @NonNull
  public final android.widget.TextView tvHistory;

  @NonNull
  public final android.widget.TextView tvProcess;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * Uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static DialogSttLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but the caller supplies the component.
   */
  @Deprecated
  @NonNull
  public static DialogSttLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSttLoadingBinding>inflateInternal(inflater, R.layout.dialog_stt_loading, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static DialogSttLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSttLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSttLoadingBinding>inflateInternal(inflater, R.layout.dialog_stt_loading, null, false, component);
  }

  /**
   * The view must be the root of a dialog_stt_loading layout, since the result is cast to this
   * type.
   */
  public static DialogSttLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSttLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSttLoadingBinding)bind(component, view, R.layout.dialog_stt_loading);
  }
}
