/*
 * Gives typed access to the title TextView of layout_card_title_text5, and creates bindings for
 * that layout either by inflating it or by attaching to a view already inflated from it. Each
 * overload without a component argument supplies DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one. As a result, every path ends in the library's
 * inflateInternal or bind with the same layout id.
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

public abstract class LayoutCardTitleText5Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the title view that the concrete subclass takes from the inflated layout; the local
   * field count goes to ViewDataBinding unchanged.
   */
  public LayoutCardTitleText5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCardTitleText5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is placed nowhere, so the caller
    // must add binding.getRoot() to a hierarchy.
    return ViewDataBinding.<LayoutCardTitleText5Binding>inflateInternal(inflater, R.layout.layout_card_title_text5, null, false, component);
  }

  @NonNull
  public static LayoutCardTitleText5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardTitleText5Binding>inflateInternal(inflater, R.layout.layout_card_title_text5, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTitleText5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the given view.
    return (LayoutCardTitleText5Binding)bind(component, view, R.layout.layout_card_title_text5);
  }
}
