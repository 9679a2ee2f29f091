/*
 * Typed handle for R.layout.dialog_fragment_toast, which exposes a BlurView and one TextView for
 * the message. The static bind and inflate overloads are the only entry points. The shorter
 * overloads substitute DataBindingUtil's default component and forward to the longer ones, which
 * call ViewDataBinding with this layout's id and cast the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentToastBinding extends ViewDataBinding {
  /**
   * In the Impl for this layout, this BlurView is the root view, held in mapped slot 0.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView tvTips;

  public DialogFragmentToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, TextView tvTips) {
    // The superclass is initialised before the two view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvTips = tvTips;
  }

  public static DialogFragmentToastBinding bind(@NonNull View view) {
    // Expects the root view of this layout; other views cannot be bound with this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to a subclass of this type.
    return (DialogFragmentToastBinding)bind(component, view, R.layout.dialog_fragment_toast);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; root may be null when
    // attachToRoot is false.
    return (DialogFragmentToastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree that the caller must place in a hierarchy.
    return (DialogFragmentToastBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast, null, false, component);
  }
}
