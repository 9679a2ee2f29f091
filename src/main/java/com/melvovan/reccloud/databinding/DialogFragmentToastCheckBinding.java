/*
 * Typed access to R.layout.dialog_fragment_toast_check, which exposes a BlurView plus two
 * TextViews, tvIcon and tvTips. Instances are produced only by the static bind and inflate
 * overloads. Those without a component use DataBindingUtil's default and defer to the deprecated
 * forms, which pass this layout id to ViewDataBinding and cast the result.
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

public abstract class DialogFragmentToastCheckBinding extends ViewDataBinding {
  /**
   * In the matching Impl this BlurView is the root view, taken from mapped slot 0.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * tvIcon is a TextView, not an ImageView, so any icon it shows is set through TextView methods.
   */
  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvTips;

  public DialogFragmentToastCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, TextView tvIcon, TextView tvTips) {
    // The parent is constructed first; the three views are then stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvIcon = tvIcon;
    this.tvTips = tvTips;
  }

  public static DialogFragmentToastCheckBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the lookup to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentToastCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentToastCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (DialogFragmentToastCheckBinding)bind(component, view, R.layout.dialog_fragment_toast_check);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the tree is added to root; otherwise root, when present, only
    // shapes the layout parameters.
    return (DialogFragmentToastCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast_check, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentToastCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentToastCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the result must be added to a hierarchy by the caller.
    return (DialogFragmentToastCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_toast_check, null, false, component);
  }
}
