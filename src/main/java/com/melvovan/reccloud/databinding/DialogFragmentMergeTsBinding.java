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
 * Binding for R.layout.dialog_fragment_merge_ts; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentMergeTsBinding extends ViewDataBinding {

  /**
   * This layout exposes no views, so the constructor takes only the component, the root and the
   * local field count.
   */
  protected DialogFragmentMergeTsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogFragmentMergeTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMergeTsBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_ts, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentMergeTsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeTsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the root's layout_ attributes stay unapplied until it is added to a
    // parent.
    return ViewDataBinding.<DialogFragmentMergeTsBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_ts, null, false, component);
  }

  /**
   * The view must be the root of dialog_fragment_merge_ts.
   */
  public static DialogFragmentMergeTsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMergeTsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentMergeTsBinding)bind(component, view, R.layout.dialog_fragment_merge_ts);
  }
}
