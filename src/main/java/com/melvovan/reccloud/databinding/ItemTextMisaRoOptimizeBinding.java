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
 * Binding for R.layout.item_text_video_prompt_optimize; the fields are the views that the app code reaches through it.
 */
public abstract class ItemTextMisaRoOptimizeBinding extends ViewDataBinding {

  /**
   * Parameter order must match the slots the subclass reads from its bindings array: ivCopy at 1
   * through viewDivider at 6.
   */
  protected ItemTextMisaRoOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCopy,
      android.widget.LinearLayout llCopy,
      android.widget.TextView tvIndex,
      android.widget.TextView tvPrompt,
      android.widget.TextView tvUse,
      android.view.View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.llCopy = llCopy;
    this.tvIndex = tvIndex;
    this.tvPrompt = tvPrompt;
    this.tvUse = tvUse;
    this.viewDivider = viewDivider;
  }

  /**
   * These six views are set once in the constructor and are expected non-null; removing an id from
   * the layout would leave its slot null.
   */
  @NonNull
  public final android.widget.ImageView ivCopy;

  @NonNull
  public final android.widget.LinearLayout llCopy;

  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvPrompt;

  @NonNull
  public final android.widget.TextView tvUse;

  @NonNull
  public final android.view.View viewDivider;

  /**
   * Pass the list's parent with attachToRoot false so the root keeps its layout_* attributes and
   * is not added yet.
   */
  @NonNull
  public static ItemTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_text_video_prompt_optimize; a null component is accepted.
    return ViewDataBinding.<ItemTextMisaRoOptimizeBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize, root, attachToRoot, component);
  }

  /**
   * Without a parent, layout_* attributes on the root are dropped.
   */
  @NonNull
  public static ItemTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextMisaRoOptimizeBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize, null, false, component);
  }

  /**
   * The view must be the root of item_text_video_prompt_optimize, since the result is cast to this
   * type.
   */
  public static ItemTextMisaRoOptimizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextMisaRoOptimizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTextMisaRoOptimizeBinding)bind(component, view, R.layout.item_text_video_prompt_optimize);
  }
}
