/*
 * Declares the binding type for the add-image item, exposing its single action text view and
 * static bind and inflate entry points for that layout. Each public overload ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with R.layout.item_ai_video_add_image.
 * It fills in DataBindingUtil's default component when the caller passes none, and casts the
 * result back to this type.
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

public abstract class ItemAiVideoAddImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAction;

  /**
   * The view arrives already located by the subclass; because the field is final, it cannot be
   * re-pointed later.
   */
  public ItemAiVideoAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
  }

  /**
   * Meant for a view that is the root of item_ai_video_add_image, since that layout id is fixed in
   * the delegate below.
   */
  public static ItemAiVideoAddImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true, the inflated root is added to viewGroup. When it is
   * false, viewGroup only supplies layout params.
   */
  @NonNull
  public static ItemAiVideoAddImageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoAddImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoAddImageBinding) ViewDataBinding.bind(component, view, R.layout.item_ai_video_add_image);
  }

  @NonNull
  public static ItemAiVideoAddImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With no parent given, the root returns detached and without parent-supplied layout params.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoAddImageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (ItemAiVideoAddImageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_add_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoAddImageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return (ItemAiVideoAddImageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_add_image, viewGroup, attachToParent, component);
  }
}
