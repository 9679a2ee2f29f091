/*
 * Exposes the header image, progress container and header layout of the
 * dialog_fragment_process_grey layout as final fields. Static bind and inflate factories return
 * this binding type. Overloads that omit the component fall through to the deprecated forms using
 * DataBindingUtil.getDefaultComponent(). Those forms are the only place the layout id is supplied
 * to ViewDataBinding.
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

public abstract class DialogFragmentProcessGreyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Stores the three views exactly as passed. Each has a distinct type, so an out-of-order call
   * fails to compile rather than mixing them up.
   */
  public DialogFragmentProcessGreyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleBg, LinearLayout llProgress, RelativeLayout rlHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBg = ivTitleBg;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
  }

  /**
   * Binds an existing view tree with the default component.
   */
  public static DialogFragmentProcessGreyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentProcessGreyBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's bind with this layout id, then narrows the result to this
    // type.
    return (DialogFragmentProcessGreyBinding)bind(component, view, R.layout.dialog_fragment_process_grey);
  }

  @NonNull
  public static DialogFragmentProcessGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The root's layout params stay unresolved,
    // and the caller must attach the view.
    return (DialogFragmentProcessGreyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process_grey, null, false, component);
  }

  @NonNull
  public static DialogFragmentProcessGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through. A null root makes attachToRoot irrelevant.
    return (DialogFragmentProcessGreyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process_grey, root, attachToRoot, component);
  }
}
