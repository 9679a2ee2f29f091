/*
 * Holds the single text view of the R.layout.item_text_video_prompt_optimize_user row and gives
 * static ways to build that binding. The inflate factories create a fresh view tree, while bind
 * wraps a tree that already exists. Each overload without a component argument substitutes
 * DataBindingUtil.getDefaultComponent() before forwarding to the deprecated overload. That
 * deprecated overload calls into ViewDataBinding with this layout id.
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

public abstract class ItemTextMisaRoOptimizeUserBinding extends ViewDataBinding {
  /**
   * Set once from the constructor and only read afterwards; callers write the row's text through
   * it.
   */
  @NonNull

  public final TextView tvContent;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the shown subclass
   * passes 0.
   */
  public ItemTextMisaRoOptimizeUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemTextMisaRoOptimizeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ItemTextMisaRoOptimizeUserBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize_user, null, false, component);
  }

  @NonNull
  public static ItemTextMisaRoOptimizeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the parent's layout params should apply, as with a list item inflated
    // against its container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextMisaRoOptimizeUserBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize_user, root, attachToRoot, component);
  }

  public static ItemTextMisaRoOptimizeUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextMisaRoOptimizeUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the lookup for this layout id yields an instance of this type.
    return (ItemTextMisaRoOptimizeUserBinding)bind(component, view, R.layout.item_text_video_prompt_optimize_user);
  }
}
