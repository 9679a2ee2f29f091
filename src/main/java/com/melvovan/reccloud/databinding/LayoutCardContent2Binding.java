/*
 * Abstract binding for layout_card_content2, exposing a title FrameLayout, title image, title
 * text, title LinearLayout and container LinearLayout as final fields that the constructor assigns
 * once. All the static bind and inflate overloads target that layout resource. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which delegate to ViewDataBinding and cast the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class LayoutCardContent2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the views arrive
   * already located in the inflated layout.
   */
  public LayoutCardContent2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTitle, ImageView ivTitle, LinearLayout llContainer, LinearLayout llTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTitle = flTitle;
    this.ivTitle = ivTitle;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  public static LayoutCardContent2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardContent2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of layout_card_content2, because the binding
    // ViewDataBinding.bind returns is cast to this type.
    return (LayoutCardContent2Binding)bind(component, view, R.layout.layout_card_content2);
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCardContent2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_content2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with a null parent and attachToRoot false, the caller must attach the
    // returned root view itself.
    return (LayoutCardContent2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_content2, null, false, component);
  }
}
