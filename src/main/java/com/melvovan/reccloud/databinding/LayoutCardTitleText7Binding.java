/*
 * Gives typed access to the title TextView of layout_card_title_text7 and produces bindings for it
 * by inflation or by binding an inflated view. The short overloads only insert DataBindingUtil's
 * default component. They then call the deprecated variants, which pass
 * R.layout.layout_card_title_text7 to inflateInternal or bind. The concrete subclass provides the
 * view instance through the constructor.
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

public abstract class LayoutCardTitleText7Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the title view and passes the component, root and local field count to ViewDataBinding.
   */
  public LayoutCardTitleText7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCardTitleText7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned binding's root is detached.
    return ViewDataBinding.<LayoutCardTitleText7Binding>inflateInternal(inflater, R.layout.layout_card_title_text7, null, false, component);
  }

  @NonNull
  public static LayoutCardTitleText7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above, except that it takes an explicit component instead of the
    // default one.
    return ViewDataBinding.<LayoutCardTitleText7Binding>inflateInternal(inflater, R.layout.layout_card_title_text7, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTitleText7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText7Binding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id, and the result is cast to this
    // type.
    return (LayoutCardTitleText7Binding)bind(component, view, R.layout.layout_card_title_text7);
  }
}
