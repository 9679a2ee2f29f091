/*
 * Wraps the four views of the dialog_fragment_check_wait layout: a BlurView root and three
 * TextViews. Its factories hand the layout id to ViewDataBinding.bind or inflateInternal, and then
 * cast the result to this type. The non-deprecated factories supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class DialogFragmentCheckWaitBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIcon;

  /**
   * Assigns the views in the order given. A subclass decides which mapped slot feeds each
   * parameter.
   */
  public DialogFragmentCheckWaitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, TextView tvClose, TextView tvContent,
      TextView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvIcon = tvIcon;
  }

  /**
   * Returns the binding for a view tree already inflated from the check-wait layout.
   */
  public static DialogFragmentCheckWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, root must be non-null, following LayoutInflater's rules.
   */
  @NonNull
  public static DialogFragmentCheckWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCheckWaitBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentCheckWaitBinding)bind(component, view, R.layout.dialog_fragment_check_wait);
  }

  /**
   * Inflates this layout with the given component and returns it as this type.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentCheckWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogFragmentCheckWaitBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_wait, root, attachToRoot, component);
  }

  /**
   * Gives a detached view tree, because no parent is passed.
   */
  @NonNull
  public static DialogFragmentCheckWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCheckWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogFragmentCheckWaitBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_wait, null, false, component);
  }
}
