package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.dialog_fragment_policy_server; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentPolicyServerBinding extends ViewDataBinding {

  /**
   * Argument order matches the subclass slots 1 to 5; the id set_span arrives as setSpan.
   */
  protected DialogFragmentPolicyServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.view.View setSpan,
      android.widget.TextView tvAgree,
      android.widget.TextView tvContent,
      android.widget.TextView tvNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.setSpan = setSpan;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
  }

  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  /**
   * Typed as a plain View, so only View methods are reachable; the element with id set_span may be
   * any view class.
   */
  @NonNull
  public final android.view.View setSpan;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvNo;

  @NonNull
  public static DialogFragmentPolicyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPolicyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, the root's layout params come from it even when attachToRoot is false.
    return ViewDataBinding.<DialogFragmentPolicyServerBinding>inflateInternal(inflater, R.layout.dialog_fragment_policy_server, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPolicyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPolicyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means no container applies the root's XML layout attributes.
    return ViewDataBinding.<DialogFragmentPolicyServerBinding>inflateInternal(inflater, R.layout.dialog_fragment_policy_server, null, false, component);
  }

  public static DialogFragmentPolicyServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPolicyServerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_fragment_policy_server; the binding found is
    // cast to this type.
    return (DialogFragmentPolicyServerBinding)bind(component, view, R.layout.dialog_fragment_policy_server);
  }
}
