/*
 * Gives typed access to the title view of layout_card_title_text6, which is a
 * GradientTextViewEnable rather than a plain TextView. Bindings come either from inflating the
 * layout or from binding a view inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated component-taking overloads.
 * Those overloads call inflateInternal or bind with R.layout.layout_card_title_text6.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class LayoutCardTitleText6Binding extends ViewDataBinding {
  @NonNull
  public final GradientTextViewEnable tvTitle;

  /**
   * The tvTitle argument is supplied by the concrete subclass after it maps the inflated views.
   */
  public LayoutCardTitleText6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientTextViewEnable tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCardTitleText6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCardTitleText6Binding>inflateInternal(inflater, R.layout.layout_card_title_text6, null, false, component);
  }

  @NonNull
  public static LayoutCardTitleText6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters and the caller attaches binding.getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardTitleText6Binding>inflateInternal(inflater, R.layout.layout_card_title_text6, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTitleText6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText6Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the class the library creates for this layout id.
    return (LayoutCardTitleText6Binding)bind(component, view, R.layout.layout_card_title_text6);
  }
}
