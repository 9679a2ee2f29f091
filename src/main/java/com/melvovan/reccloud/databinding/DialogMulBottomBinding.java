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
 * Binding for R.layout.dialog_mul_bottom; the fields are the views that the app code reaches through it.
 */
public abstract class DialogMulBottomBinding extends ViewDataBinding {

  /**
   * llDel is the only id'd view and lands in slot 1 of the concrete binding.
   */
  protected DialogMulBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDel = llDel;
  }

  @NonNull
  public final android.widget.LinearLayout llDel;

  @NonNull
  public static DialogMulBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The variant that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMulBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMulBottomBinding>inflateInternal(inflater, R.layout.dialog_mul_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMulBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMulBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMulBottomBinding>inflateInternal(inflater, R.layout.dialog_mul_bottom, null, false, component);
  }

  /**
   * The view must be the root of dialog_mul_bottom, because the result is cast to this type.
   */
  public static DialogMulBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMulBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogMulBottomBinding)bind(component, view, R.layout.dialog_mul_bottom);
  }
}
