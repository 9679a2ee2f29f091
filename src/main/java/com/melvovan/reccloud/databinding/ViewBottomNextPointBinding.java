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
 * Binding for R.layout.view_bottom_next_point; the fields are the views that the app code reaches through it.
 */
public abstract class ViewBottomNextPointBinding extends ViewDataBinding {

  /**
   * Views are passed as llFreeInfo, llMerge, llPaidInfo, then tvCost. A subclass must keep this
   * order, because swapping two of the three LinearLayouts still compiles but wires the wrong
   * view.
   */
  protected ViewBottomNextPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llFreeInfo,
      android.widget.LinearLayout llMerge,
      android.widget.LinearLayout llPaidInfo,
      android.widget.TextView tvCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFreeInfo = llFreeInfo;
    this.llMerge = llMerge;
    this.llPaidInfo = llPaidInfo;
    this.tvCost = tvCost;
  }

  /**
   * These fields are final and set only in the constructor, so they keep referring to the views of
   * the layout this binding was made from.
   */
  @NonNull
  public final android.widget.LinearLayout llFreeInfo;

  @NonNull
  public final android.widget.LinearLayout llMerge;

  @NonNull
  public final android.widget.LinearLayout llPaidInfo;

  @NonNull
  public final android.widget.TextView tvCost;

  /**
   * The default component is used. The parent gives layout params and is attached only when
   * attachToRoot is true.
   */
  @NonNull
  public static ViewBottomNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBottomNextPointBinding>inflateInternal(inflater, R.layout.view_bottom_next_point, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static ViewBottomNextPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBottomNextPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBottomNextPointBinding>inflateInternal(inflater, R.layout.view_bottom_next_point, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.view_bottom_next_point.
   */
  public static ViewBottomNextPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBottomNextPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewBottomNextPointBinding)bind(component, view, R.layout.view_bottom_next_point);
  }
}
