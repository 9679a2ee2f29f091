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
 * Binding for R.layout.dialog_share_disable; the fields are the views that the app code reaches through it.
 */
public abstract class DialogShareDisableBinding extends ViewDataBinding {

  /**
   * The Impl passes its views in this order: slot 1 to tvConfirm and slot 2 to tvContentCommunal.
   */
  protected DialogShareDisableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvContentCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvContentCommunal = tvContentCommunal;
  }

  /**
   * Both view fields are final and are set only in the constructor.
   */
  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvContentCommunal;

  /**
   * Inflates R.layout.dialog_share_disable using the default component. With attachToRoot true,
   * the result is added to root.
   */
  @NonNull
  public static DialogShareDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareDisableBinding>inflateInternal(inflater, R.layout.dialog_share_disable, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so no parent layout params are applied.
   */
  @NonNull
  public static DialogShareDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareDisableBinding>inflateInternal(inflater, R.layout.dialog_share_disable, null, false, component);
  }

  /**
   * The view must come from R.layout.dialog_share_disable for the cast in the overload below to
   * succeed.
   */
  public static DialogShareDisableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareDisableBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogShareDisableBinding)bind(component, view, R.layout.dialog_share_disable);
  }
}
