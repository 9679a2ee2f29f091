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
 * Binding for R.layout.item_text_video_prompt_optimize_card; the fields are the views that the app code reaches through it.
 */
public abstract class ItemTextMisaRoOptimizeCardBinding extends ViewDataBinding {

  /**
   * Argument order must match the subclass slots: llOptions at 1, tvTime at 2.
   */
  protected ItemTextMisaRoOptimizeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llOptions,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOptions = llOptions;
    this.tvTime = tvTime;
  }

  /**
   * Both views are set once and expected non-null; if an id disappears from the layout, its slot
   * would stay null.
   */
  @NonNull
  public final android.widget.LinearLayout llOptions;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Use the parent with attachToRoot false so the root's layout_* attributes apply without
   * attaching it.
   */
  @NonNull
  public static ItemTextMisaRoOptimizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_text_video_prompt_optimize_card; a null component is accepted.
    return ViewDataBinding.<ItemTextMisaRoOptimizeCardBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize_card, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_* attributes on the root are not applied.
   */
  @NonNull
  public static ItemTextMisaRoOptimizeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextMisaRoOptimizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextMisaRoOptimizeCardBinding>inflateInternal(inflater, R.layout.item_text_video_prompt_optimize_card, null, false, component);
  }

  /**
   * The view must be the root of this card layout, because the result is cast to this type.
   */
  public static ItemTextMisaRoOptimizeCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextMisaRoOptimizeCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTextMisaRoOptimizeCardBinding)bind(component, view, R.layout.item_text_video_prompt_optimize_card);
  }
}
