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
 * Binding for R.layout.dialog_communal_del_ai_b; the fields are the views that the app code reaches through it.
 */
public abstract class DialogCommunalDelAiBBinding extends ViewDataBinding {

  /**
   * The six views arrive already cast by the subclass, in the order of its slots 1 to 6.
   * Reordering these parameters without changing that caller puts views in the wrong fields.
   */
  protected DialogCommunalDelAiBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llClose, android.widget.LinearLayout llTips,
      android.widget.TextView tvCancelCommunal, android.widget.TextView tvChoose,
      android.widget.TextView tvConfirmCommunal, android.widget.TextView tvTipsGrey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.llTips = llTips;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvChoose = tvChoose;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTipsGrey = tvTipsGrey;
  }

  @NonNull
  public final android.widget.LinearLayout llClose;

  @NonNull
  public final android.widget.LinearLayout llTips;

  @NonNull
  public final android.widget.TextView tvCancelCommunal;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public final android.widget.TextView tvConfirmCommunal;

  @NonNull
  public final android.widget.TextView tvTipsGrey;

  /**
   * Inflates with the default component set in DataBindingUtil. With attachToRoot true, the new
   * root is added to the given parent.
   */
  @NonNull
  public static DialogCommunalDelAiBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommunalDelAiBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommunalDelAiBBinding>inflateInternal(inflater, R.layout.dialog_communal_del_ai_b, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached and gets no layout parameters from a parent.
   */
  @NonNull
  public static DialogCommunalDelAiBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommunalDelAiBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommunalDelAiBBinding>inflateInternal(inflater, R.layout.dialog_communal_del_ai_b, null, false, component);
  }

  /**
   * The view must be the root of dialog_communal_del_ai_b. The result is cast to this type.
   */
  public static DialogCommunalDelAiBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommunalDelAiBBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommunalDelAiBBinding)bind(component, view, R.layout.dialog_communal_del_ai_b);
  }
}
