/*
 * Exposes the views of the dialog_common_loading layout as public final fields and offers static
 * factories that build a binding for it. Every factory ends in the library's bind or
 * inflateInternal with R.layout.dialog_common_loading. The library then creates the concrete
 * subclass, which finds the views and passes them to this constructor. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(), so every path shares one
 * creation route.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogCommonLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes views the subclass has already found. The first three arguments go unchanged to
   * ViewDataBinding, and each view is stored exactly once because the fields are final.
   */
  public DialogCommonLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llProcess, LinearLayout llProgress, RelativeLayout rlHead,
      TextView tvProcess, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  public static DialogCommonLoadingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one, so the view must come
    // from dialog_common_loading for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With root null nothing is attached and
    // the tree is returned on its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommonLoadingBinding)bind(component, view, R.layout.dialog_common_loading);
  }

  @Deprecated
  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogCommonLoadingBinding)inflateInternal(inflater, R.layout.dialog_common_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a detached tree, so the caller must place the returned
    // root in a container or dialog itself.
    return (DialogCommonLoadingBinding)inflateInternal(inflater, R.layout.dialog_common_loading, null, false, component);
  }
}
