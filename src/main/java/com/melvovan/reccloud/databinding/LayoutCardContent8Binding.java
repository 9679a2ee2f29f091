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
 * Binding for R.layout.layout_card_content8; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutCardContent8Binding extends ViewDataBinding {

  protected LayoutCardContent8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Takes the view with id ll_container from binding slot 1.
    this.llContainer = llContainer;
  }

  /**
   * Non-null only while layout_card_content8 keeps a LinearLayout with id ll_container.
   */
  @NonNull
  public final android.widget.LinearLayout llContainer;

  @NonNull
  public static LayoutCardContent8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must stay layout_card_content8 for the typed result to hold.
    return ViewDataBinding.<LayoutCardContent8Binding>inflateInternal(inflater, R.layout.layout_card_content8, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardContent8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root comes back detached.
    return ViewDataBinding.<LayoutCardContent8Binding>inflateInternal(inflater, R.layout.layout_card_content8, null, false, component);
  }

  public static LayoutCardContent8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardContent8Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view whose root was inflated from layout_card_content8.
    return (LayoutCardContent8Binding)bind(component, view, R.layout.layout_card_content8);
  }
}
