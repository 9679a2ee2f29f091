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
 * Binding for R.layout.home_ai_function_dialog; the fields are the views that the app code reaches through it.
 */
public abstract class HomeAiFunctionDialogBinding extends ViewDataBinding {

  /**
   * The arguments arrive in slot order 1 to 3, so reordering them means changing the concrete
   * binding's casts too.
   */
  protected HomeAiFunctionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlSt,
      android.widget.RelativeLayout rlVs,
      androidx.recyclerview.widget.RecyclerView rvVt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSt = rlSt;
    this.rlVs = rlVs;
    this.rvVt = rvVt;
  }

  /**
   * rlSt and rlVs are RelativeLayout containers, and rvVt is the only RecyclerView in this layout.
   */
  @NonNull
  public final android.widget.RelativeLayout rlSt;

  @NonNull
  public final android.widget.RelativeLayout rlVs;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVt;

  @NonNull
  public static HomeAiFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAiFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged to the inflation and mapping of the layout.
    return ViewDataBinding.<HomeAiFunctionDialogBinding>inflateInternal(inflater, R.layout.home_ai_function_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAiFunctionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAiFunctionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and never attaches, so the caller adds the root view itself.
    return ViewDataBinding.<HomeAiFunctionDialogBinding>inflateInternal(inflater, R.layout.home_ai_function_dialog, null, false, component);
  }

  public static HomeAiFunctionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAiFunctionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a home_ai_function_dialog layout, because the result is cast to
    // this type.
    return (HomeAiFunctionDialogBinding)bind(component, view, R.layout.home_ai_function_dialog);
  }
}
