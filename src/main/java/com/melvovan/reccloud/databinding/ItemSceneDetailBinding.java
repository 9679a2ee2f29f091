/*
 * Exposes the four views of the item_scene_detail row as typed fields: a scene index, a visual
 * text, and a subtitle container with its text. Static factories inflate that layout or wrap an
 * existing view, always by passing the layout id to the ViewDataBinding helpers. Those helpers
 * choose the concrete subclass, and the result is cast back to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemSceneDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final TextView tvSceneIndex;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvVisual;

  /**
   * The subclass locates and passes in all four views. The base constructor records the component,
   * the root and the count of observable fields.
   */
  public ItemSceneDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSubtitle, TextView tvSceneIndex, TextView tvSubtitle, TextView tvVisual) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSubtitle = llSubtitle;
    this.tvSceneIndex = tvSceneIndex;
    this.tvSubtitle = tvSubtitle;
    this.tvVisual = tvVisual;
  }

  /**
   * Binds a view inflated elsewhere, using the default component currently held by
   * DataBindingUtil.
   */
  public static ItemSceneDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSceneDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSceneDetailBinding)bind(component, view, R.layout.item_scene_detail);
  }

  @NonNull
  public static ItemSceneDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If root is non-null and attachToRoot is false, root supplies layout parameters only, per
   * LayoutInflater.
   */
  @NonNull
  public static ItemSceneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSceneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSceneDetailBinding)inflateInternal(inflater, R.layout.item_scene_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSceneDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false flag produce a detached row with no parent layout parameters, left for
    // the caller to attach.
    return (ItemSceneDetailBinding)inflateInternal(inflater, R.layout.item_scene_detail, null, false, component);
  }
}
