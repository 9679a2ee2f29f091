/*
 * Gives typed access to the six views of dialog_common_progress_loading and static entry points
 * that produce a binding for it. The bind and inflate variants all cast the result of
 * ViewDataBinding.bind or inflateInternal called with R.layout.dialog_common_progress_loading. The
 * concrete subclass the library builds fills the fields through the constructor. Variants without
 * a component argument delegate with DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogCommonProgressLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvCheckLater;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvPrompt;

  /**
   * fragmentContainerViewTag receives slot 0 from the subclass, so it holds the layout's root
   * FrameLayout rather than a child view.
   */
  public DialogCommonProgressLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainerViewTag, ImageView ivLoading,
      TextView tvCheckLater, TextView tvLoading, TextView tvProgress, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.ivLoading = ivLoading;
    this.tvCheckLater = tvCheckLater;
    this.tvLoading = tvLoading;
    this.tvProgress = tvProgress;
    this.tvPrompt = tvPrompt;
  }

  public static DialogCommonProgressLoadingBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonProgressLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated; the one-argument bind is the entry point that supplies the default
    // component.
    return (DialogCommonProgressLoadingBinding)bind(component, view, R.layout.dialog_common_progress_loading);
  }

  @Deprecated
  @NonNull
  public static DialogCommonProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogCommonProgressLoadingBinding)inflateInternal(inflater, R.layout.dialog_common_progress_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return a standalone tree whose root gets no layout parameters
    // from a parent.
    return (DialogCommonProgressLoadingBinding)inflateInternal(inflater, R.layout.dialog_common_progress_loading, null, false, component);
  }
}
