/*
 * Exposes the six views of the dialog_communal layout, including the close row, title, tips and
 * the cancel and confirm labels, as public final fields. Static factories create a binding for the
 * layout. All of them delegate to ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_communal and cast the returned binding, whose subclass supplies the views
 * through the constructor. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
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

public abstract class DialogCommunalBinding extends ViewDataBinding {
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
   * Keeps the six views given by the subclass. The argument order here, not the order in the
   * layout, decides which view lands in which field.
   */
  public DialogCommunalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llClose, LinearLayout llContent, TextView tvCancelCommunal,
      TextView tvConfirmCommunal, TextView tvTipsCommunal, TextView tvTitleCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.llContent = llContent;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTipsCommunal = tvTipsCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  public static DialogCommunalBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommunalBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommunalBinding)bind(component, view, R.layout.dialog_communal);
  }

  @Deprecated
  @NonNull
  public static DialogCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always inflates dialog_communal whatever root is passed.
    return (DialogCommunalBinding)inflateInternal(inflater, R.layout.dialog_communal, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommunalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the returned root has no parent until the caller adds it.
    return (DialogCommunalBinding)inflateInternal(inflater, R.layout.dialog_communal, null, false, component);
  }
}
