/*
 * Gives typed access to the dialog_communal_black layout and static factories that produce a
 * binding for it. Its fields match DialogCommunalBinding's, plus a BlurView from the blurview
 * library. Each factory passes R.layout.dialog_communal_black to ViewDataBinding.bind or
 * inflateInternal and casts the result. The library's subclass then supplies the seven views
 * through the constructor. Overloads without a component delegate with the default component from
 * DataBindingUtil.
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

import eightbitlab.com.blurview.BlurView;

public abstract class DialogCommunalBlackBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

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
   * blurView comes first among the view parameters; the remaining six are in the same order as
   * DialogCommunalBinding's constructor.
   */
  public DialogCommunalBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout llClose, LinearLayout llContent, TextView tvCancelCommunal,
      TextView tvConfirmCommunal, TextView tvTipsCommunal, TextView tvTitleCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llClose = llClose;
    this.llContent = llContent;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTipsCommunal = tvTipsCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  public static DialogCommunalBlackBinding bind(@NonNull View view) {
    // Binds an already inflated view using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommunalBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommunalBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated; the cast assumes the library returns this layout's binding for the given
    // view.
    return (DialogCommunalBlackBinding)bind(component, view, R.layout.dialog_communal_black);
  }

  @Deprecated
  @NonNull
  public static DialogCommunalBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogCommunalBlackBinding)inflateInternal(inflater, R.layout.dialog_communal_black, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommunalBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommunalBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller decides where the returned tree is shown.
    return (DialogCommunalBlackBinding)inflateInternal(inflater, R.layout.dialog_communal_black, null, false, component);
  }
}
