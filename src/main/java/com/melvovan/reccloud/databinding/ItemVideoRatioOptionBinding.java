/*
 * Exposes the views of the R.layout.item_video_ratio_option entry as public final fields. These
 * are a LinearLayout root, a FrameLayout around an icon, a plain View used as that icon and a
 * custom GradientTextViewEnable for the value. The inflate overloads build a new tree of that
 * layout, and the bind overloads wrap one that already exists. The short forms supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated forms that hold the
 * ViewDataBinding call. All fields are set once in the constructor and are read directly by
 * callers.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemVideoRatioOptionBinding extends ViewDataBinding {
  /**
   * Parent of viewRatioIcon within the item.
   */
  @NonNull

  public final FrameLayout layoutRatioIconContainer;

  @NonNull

  public final LinearLayout layoutRatioOption;

  /**
   * Typed as the custom GradientTextViewEnable, so the layout view at this id must be that class
   * for the subclass cast to succeed.
   */
  @NonNull

  public final GradientTextViewEnable tvRatioValue;

  /**
   * A bare View with no further type, so only View methods apply to it.
   */
  @NonNull

  public final View viewRatioIcon;

  /**
   * The order is container, option root, value text, then icon, and this differs from slot order
   * in the shown Impl.
   */
  public ItemVideoRatioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutRatioIconContainer, LinearLayout layoutRatioOption,
      GradientTextViewEnable tvRatioValue, View viewRatioIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRatioIconContainer = layoutRatioIconContainer;
    this.layoutRatioOption = layoutRatioOption;
    this.tvRatioValue = tvRatioValue;
    this.viewRatioIcon = viewRatioIcon;
  }

  @NonNull
  public static ItemVideoRatioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRatioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root with no parent; the caller must attach it.
    return ViewDataBinding.<ItemVideoRatioOptionBinding>inflateInternal(inflater, R.layout.item_video_ratio_option, null, false, component);
  }

  @NonNull
  public static ItemVideoRatioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets a parent's layout params apply, with or without attaching at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoRatioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoRatioOptionBinding>inflateInternal(inflater, R.layout.item_video_ratio_option, root, attachToRoot, component);
  }

  public static ItemVideoRatioOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoRatioOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only if the lookup for item_video_ratio_option returns this type.
    return (ItemVideoRatioOptionBinding)bind(component, view, R.layout.item_video_ratio_option);
  }
}
