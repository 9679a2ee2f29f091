/*
 * Gives typed access to three views of the dialog_fragment_process_ts layout: the header image,
 * progress container and header layout. It supplies bind and inflate factories for this binding
 * type. Each short overload routes to a deprecated sibling with
 * DataBindingUtil.getDefaultComponent(). Those siblings pass the dialog_fragment_process_ts id to
 * ViewDataBinding to bind or inflate.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogFragmentProcessTsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Assigns each final field once from the matching argument. The base class receives the
   * component, root and observed-field count first.
   */
  public DialogFragmentProcessTsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleBg, LinearLayout llProgress, RelativeLayout rlHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBg = ivTitleBg;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static DialogFragmentProcessTsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentProcessTsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's bind result for this layout id to this type.
    return (DialogFragmentProcessTsBinding)bind(component, view, R.layout.dialog_fragment_process_ts);
  }

  @NonNull
  public static DialogFragmentProcessTsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root view to a
    // container.
    return (DialogFragmentProcessTsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process_ts, null, false, component);
  }

  @NonNull
  public static DialogFragmentProcessTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reached by the three-argument inflate. When root is null, LayoutInflater ignores
    // attachToRoot.
    return (DialogFragmentProcessTsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process_ts, root, attachToRoot, component);
  }
}
