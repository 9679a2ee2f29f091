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
 * Binding for R.layout.dialog_fragment_permission_tips; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentPermissionTipsBinding extends ViewDataBinding {

  /**
   * Argument order matches the subclass slots 1 to 5: blur_view, tvCancel, tvContent, tvTitle,
   * tvYes.
   */
  protected DialogFragmentPermissionTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.TextView tvCancel,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle,
      android.widget.TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvYes;

  @NonNull
  public static DialogFragmentPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component from DataBindingUtil; a null default is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the inflated root's layout params even when attachToRoot is false; with
    // true the root is also added to it.
    return ViewDataBinding.<DialogFragmentPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_permission_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPermissionTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_permission_tips, null, false, component);
  }

  public static DialogFragmentPermissionTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPermissionTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_fragment_permission_tips; the result is cast
    // without a further check.
    return (DialogFragmentPermissionTipsBinding)bind(component, view, R.layout.dialog_fragment_permission_tips);
  }
}
