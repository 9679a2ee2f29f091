/*
 * Gives typed access to the dialog_account_blocked_communal layout: a blur root, close and content
 * containers, and title, cancel and confirm texts. All inflate overloads end in inflateInternal
 * with that layout resource, and all bind overloads end in the parent's bind with the same
 * resource. The forms without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and call the deprecated forms that take it.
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

public abstract class DialogAccountBlockedCommunalBinding extends ViewDataBinding {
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
  public final TextView tvTitleCommunal;

  /**
   * Parameters are in alphabetical field order. A subclass must match each type, and
   * _localFieldCount is the number of observed fields the parent will track.
   */
  public DialogAccountBlockedCommunalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, LinearLayout llClose, LinearLayout llContent,
      TextView tvCancelCommunal, TextView tvConfirmCommunal, TextView tvTitleCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llClose = llClose;
    this.llContent = llContent;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  @NonNull
  public static DialogAccountBlockedCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true it also receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountBlockedCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountBlockedCommunalBinding>inflateInternal(inflater, R.layout.dialog_account_blocked_communal, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountBlockedCommunalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree stays detached and no container layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountBlockedCommunalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAccountBlockedCommunalBinding>inflateInternal(inflater, R.layout.dialog_account_blocked_communal, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_account_blocked_communal layout.
   */
  public static DialogAccountBlockedCommunalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountBlockedCommunalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The parent's bind resolves the binding for that layout id, and the result is cast to this
    // type.
    return (DialogAccountBlockedCommunalBinding)bind(component, view, R.layout.dialog_account_blocked_communal);
  }
}
