/*
 * Abstract binding for layout_card_content1, exposing the title image, title text, title
 * LinearLayout and container LinearLayout as final fields that the constructor assigns once. The
 * static bind and inflate overloads produce instances. The component-free overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding and cast the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class LayoutCardContent1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutCardContent1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitle, LinearLayout llContainer, LinearLayout llTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  public static LayoutCardContent1Binding bind(@NonNull View view) {
    // The view should be the root of layout_card_content1. ViewDataBinding.bind finds that
    // layout's binding, and the two-argument overload casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCardContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardContent1Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCardContent1Binding)bind(component, view, R.layout.layout_card_content1);
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return (LayoutCardContent1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_content1, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return (LayoutCardContent1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_card_content1, null, false, component);
  }
}
