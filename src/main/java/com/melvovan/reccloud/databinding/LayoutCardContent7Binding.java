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
 * Binding for R.layout.layout_card_content7; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutCardContent7Binding extends ViewDataBinding {

  protected LayoutCardContent7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Receives the view with id ll_container from binding slot 1.
    this.llContainer = llContainer;
  }

  /**
   * Non-null only while layout_card_content7 keeps a LinearLayout with id ll_container.
   */
  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public static LayoutCardContent7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must stay layout_card_content7 for the result type to match.
    return ViewDataBinding.<LayoutCardContent7Binding>inflateInternal(inflater, R.layout.layout_card_content7, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardContent7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays detached until the caller adds it.
    return ViewDataBinding.<LayoutCardContent7Binding>inflateInternal(inflater, R.layout.layout_card_content7, null, false, component);
  }

  public static LayoutCardContent7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardContent7Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_card_content7.
    return (LayoutCardContent7Binding)bind(component, view, R.layout.layout_card_content7);
  }
}
