/*
 * Exposes the six views of the dialog_common_del_b layout as public final fields and provides
 * static factories to inflate that layout or bind an existing view. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent to the overload that takes one. That
 * overload calls ViewDataBinding.inflateInternal or ViewDataBinding's bind with
 * R.layout.dialog_common_del_b. A concrete subclass supplies the views to the constructor in
 * parameter order.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogCommonDelBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancelCommunal;

  @NonNull
  public final TextView tvConfirmCommunal;

  @NonNull
  public final TextView tvTipsCommunal;

  @NonNull
  public final TextView tvTitleCommunal;

  /**
   * Stores the six views unchanged. Four of them are TextViews, so swapping two arguments still
   * compiles but wires the wrong view to a field.
   */
  public DialogCommonDelBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llClose, LinearLayout llContent, TextView tvCancelCommunal,
      TextView tvConfirmCommunal, TextView tvTipsCommunal, TextView tvTitleCommunal) {
    // The base class gets the component, the root view and how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.llContent = llContent;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTipsCommunal = tvTipsCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  @NonNull
  public static DialogCommonDelBBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout params are not applied until the view is added to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_common_del_b, null, false, component);
  }

  @NonNull
  public static DialogCommonDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent lets LayoutInflater apply the root's layout params; attachToRoot also adds
    // the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonDelBBinding>inflateInternal(inflater, R.layout.dialog_common_del_b, root, attachToRoot, component);
  }

  public static DialogCommonDelBBinding bind(@NonNull View view) {
    // The view must have been inflated from dialog_common_del_b.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonDelBBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this binding type.
    return (DialogCommonDelBBinding)bind(component, view, R.layout.dialog_common_del_b);
  }
}
