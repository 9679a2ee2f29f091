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
 * Binding for R.layout.item_main_bottom_tab; the fields are the views that the app code reaches through it.
 */
public abstract class ItemMainBottomTabBinding extends ViewDataBinding {

  /**
   * Views arrive in slot order 1, 2, 3 (ivIcon, root_tab, tvTitle) from
   * ItemMainBottomTabBindingImpl. Changing the order on one side only puts views in the wrong
   * fields or fails the cast.
   */
  protected ItemMainBottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.view.View rootTab,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.rootTab = rootTab;
    this.tvTitle = tvTitle;
  }

  /**
   * Marked non-null because the layout is expected to contain each of these ids.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final android.view.View rootTab;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvTitle;

  /**
   * With attachToRoot true the tab view is added to root at once. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainBottomTabBinding>inflateInternal(inflater, R.layout.item_main_bottom_tab, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root's XML layout params are dropped.
   */
  @NonNull
  public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainBottomTabBinding>inflateInternal(inflater, R.layout.item_main_bottom_tab, null, false, component);
  }

  /**
   * Pass the root of an R.layout.item_main_bottom_tab inflation.
   */
  public static ItemMainBottomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainBottomTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMainBottomTabBinding)bind(component, view, R.layout.item_main_bottom_tab);
  }
}
