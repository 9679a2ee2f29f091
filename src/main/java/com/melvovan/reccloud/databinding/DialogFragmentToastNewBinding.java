/*
 * Typed access to R.layout.dialog_fragment_toast_new, whose only exposed view is the tvTips
 * TextView. The root view is not a field here. The static bind and inflate overloads fill in
 * DataBindingUtil's default component when none is given, then hand the layout id to
 * ViewDataBinding and cast the result to this type.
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

public abstract class DialogFragmentToastNewBinding extends ViewDataBinding {
  /**
   * This is the only public view; the root FrameLayout is kept privately by the Impl.
   */
  @NonNull
  public final TextView tvTips;

  public DialogFragmentToastNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTips) {
    // The superclass is built before tvTips is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  public static DialogFragmentToastNewBinding bind(@NonNull View view) {
    // The view passed must be this layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentToastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentToastNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if this layout id yields a subclass of this type.
    return (DialogFragmentToastNewBinding)bind(component, view, R.layout.dialog_fragment_toast_new);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree comes back unattached and root only supplies layout
    // parameters.
    return (DialogFragmentToastNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentToastNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and false.
    return (DialogFragmentToastNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast_new, null, false, component);
  }
}
