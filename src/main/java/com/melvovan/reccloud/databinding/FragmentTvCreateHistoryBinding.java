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
 * Binding for R.layout.fragment_tv_create_history; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentTvCreateHistoryBinding extends ViewDataBinding {

  /**
   * This binding exposes no view fields; only the root and the local field count reach
   * ViewDataBinding.
   */
  protected FragmentTvCreateHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentTvCreateHistoryBinding>inflateInternal(inflater, R.layout.fragment_tv_create_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the inflated view.
    return ViewDataBinding.<FragmentTvCreateHistoryBinding>inflateInternal(inflater, R.layout.fragment_tv_create_history, null, false, component);
  }

  public static FragmentTvCreateHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTvCreateHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_tv_create_history for this cast to hold.
    return (FragmentTvCreateHistoryBinding)bind(component, view, R.layout.fragment_tv_create_history);
  }
}
