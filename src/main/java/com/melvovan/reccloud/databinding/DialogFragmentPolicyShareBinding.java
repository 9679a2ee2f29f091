/*
 * Exposes the five views of the dialog_fragment_policy_share layout as typed fields, and offers
 * static factories that either wrap a view already inflated from that layout or inflate it fresh.
 * Every factory reaches ViewDataBinding.bind or ViewDataBinding.inflateInternal with that one
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * their sibling. A subclass supplies the views once through the constructor, and the final fields
 * keep them for the binding's lifetime.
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

public abstract class DialogFragmentPolicyShareBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores the views
   * as given. The caller must pass them in parameter order, because any TextView is accepted for
   * any of the four text slots.
   */
  public DialogFragmentPolicyShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, TextView tvAgree, TextView tvContent, TextView tvNo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }

  /**
   * Wraps an existing view hierarchy using the default component, without inflating anything.
   */
  public static DialogFragmentPolicyShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPolicyShareBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentPolicyShareBinding)bind(component, view, R.layout.dialog_fragment_policy_share);
  }

  @NonNull
  public static DialogFragmentPolicyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPolicyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout params are not
    // resolved against a container and the caller must add the returned root view itself.
    return (DialogFragmentPolicyShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_policy_share, null, false, component);
  }

  @NonNull
  public static DialogFragmentPolicyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPolicyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The full form that the parent-aware overload reaches. When root is null, LayoutInflater
    // ignores attachToRoot.
    return (DialogFragmentPolicyShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_policy_share, root, attachToRoot, component);
  }
}
