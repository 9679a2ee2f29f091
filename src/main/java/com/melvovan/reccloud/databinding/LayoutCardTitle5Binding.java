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
 * Binding for R.layout.layout_card_title5; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutCardTitle5Binding extends ViewDataBinding {

  protected LayoutCardTitle5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCardTitle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so its binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<LayoutCardTitle5Binding>inflateInternal(inflater, R.layout.layout_card_title5, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTitle5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitle5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not resolved against any container.
    return ViewDataBinding.<LayoutCardTitle5Binding>inflateInternal(inflater, R.layout.layout_card_title5, null, false, component);
  }

  public static LayoutCardTitle5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardTitle5Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of layout_card_title5.
    return (LayoutCardTitle5Binding)bind(component, view, R.layout.layout_card_title5);
  }
}
