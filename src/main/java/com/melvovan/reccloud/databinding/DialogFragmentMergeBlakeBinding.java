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
 * Binding for R.layout.dialog_fragment_merge_blake; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentMergeBlakeBinding extends ViewDataBinding {

  /**
   * The parameter order follows slots 1 to 4 in the subclass: llProcess, tvProcess, tvTips,
   * ivIcon. The fields are assigned in a different order, which is harmless because each one is
   * set by name.
   */
  protected DialogFragmentMergeBlakeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llProcess,
      android.widget.TextView tvProcess,
      android.widget.TextView tvTips,
      android.widget.ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llProcess = llProcess;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  /**
   * ivIcon is declared first but arrives last, from slot 4.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.LinearLayout llProcess;

  @NonNull
  public final android.widget.TextView tvProcess;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public static DialogFragmentMergeBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as a plain Object.
    return ViewDataBinding.<DialogFragmentMergeBlakeBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_blake, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentMergeBlakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root's layout_ attributes apply only once it is added to a
    // parent.
    return ViewDataBinding.<DialogFragmentMergeBlakeBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_blake, null, false, component);
  }

  /**
   * The view must be the root of dialog_fragment_merge_blake.
   */
  public static DialogFragmentMergeBlakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMergeBlakeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentMergeBlakeBinding)bind(component, view, R.layout.dialog_fragment_merge_blake);
  }
}
