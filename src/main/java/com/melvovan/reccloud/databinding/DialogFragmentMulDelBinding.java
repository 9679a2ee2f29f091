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
 * Binding for R.layout.dialog_fragment_mul_del; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentMulDelBinding extends ViewDataBinding {

  /**
   * Views arrive in the order the subclass reads its slots. A new id needs a parameter here, a
   * field below and a cast there, all at the same position.
   */
  protected DialogFragmentMulDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.LinearLayout llTips,
      android.widget.TextView tvCancel,
      android.widget.TextView tvChoose,
      android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llTips = llTips;
    this.tvCancel = tvCancel;
    this.tvChoose = tvChoose;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.LinearLayout llTips;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public static DialogFragmentMulDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMulDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMulDelBinding>inflateInternal(inflater, R.layout.dialog_fragment_mul_del, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentMulDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMulDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return ViewDataBinding.<DialogFragmentMulDelBinding>inflateInternal(inflater, R.layout.dialog_fragment_mul_del, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_fragment_mul_del; the binding found is cast to
   * this type.
   */
  public static DialogFragmentMulDelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMulDelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentMulDelBinding)bind(component, view, R.layout.dialog_fragment_mul_del);
  }
}
