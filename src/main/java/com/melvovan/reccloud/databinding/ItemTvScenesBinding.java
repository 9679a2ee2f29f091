/*
 * Exposes the seven views of the R.layout.item_tv_scenes entry as public final fields. These are a
 * bordered frame at the root, a title row with scene text, three action icons and a content text.
 * Static factories either inflate that layout, optionally under a parent, or wrap an existing tree
 * of it. The short overloads supply DataBindingUtil.getDefaultComponent() and forward to
 * deprecated ones, which call ViewDataBinding with this layout id. Fields are fixed by the
 * constructor, so a caller obtains the binding once and then reads views from it.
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
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

public abstract class ItemTvScenesBinding extends ViewDataBinding {
  /**
   * Of the custom GradientBorderFrameLayout type; the shown Impl passes the root view here, so the
   * layout's root must be that class for its cast to succeed.
   */
  @NonNull

  public final GradientBorderFrameLayout flContent;

  @NonNull

  public final ImageView ivCopy;

  @NonNull

  public final ImageView ivDel;

  @NonNull

  public final ImageView ivReplace;

  /**
   * A LinearLayout holding the title row, separate from the content text below it.
   */
  @NonNull

  public final LinearLayout llScenesTitle;

  @NonNull

  public final TextView tvContent;

  @NonNull

  public final TextView tvScene;

  /**
   * Seven view parameters in a fixed order; the subclass must supply them in exactly this
   * sequence, since two ImageView and two TextView slots sit side by side and a swap would still
   * compile.
   */
  public ItemTvScenesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientBorderFrameLayout flContent, ImageView ivCopy, ImageView ivDel, ImageView ivReplace,
      LinearLayout llScenesTitle, TextView tvContent, TextView tvScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivCopy = ivCopy;
    this.ivDel = ivDel;
    this.ivReplace = ivReplace;
    this.llScenesTitle = llScenesTitle;
    this.tvContent = tvContent;
    this.tvScene = tvScene;
  }

  @NonNull
  public static ItemTvScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTvScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree: the parent is null and attachToRoot is false, so no parent params
    // are applied.
    return ViewDataBinding.<ItemTvScenesBinding>inflateInternal(inflater, R.layout.item_tv_scenes, null, false, component);
  }

  @NonNull
  public static ItemTvScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the intended parent lets its layout params be used while sizing the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTvScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTvScenesBinding>inflateInternal(inflater, R.layout.item_tv_scenes, root, attachToRoot, component);
  }

  public static ItemTvScenesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTvScenesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the lookup for item_tv_scenes to produce this type.
    return (ItemTvScenesBinding)bind(component, view, R.layout.item_tv_scenes);
  }
}
