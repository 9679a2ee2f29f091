/*
 * Exposes the icon, container and label of the R.layout.item_tool entry as public final fields for
 * callers to fill. The inflate overloads create a new tree of that layout, either standalone or
 * under a given parent. The bind overloads wrap an existing view of the same layout. Every short
 * overload adds DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload,
 * which holds the ViewDataBinding call.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemToolBinding extends ViewDataBinding {
  @NonNull

  public final ImageView ivTool;

  /**
   * Given as the root of the item by the shown Impl, so it is also the view returned by getRoot().
   */
  @NonNull

  public final RelativeLayout rlItem;

  @NonNull

  public final TextView tvTool;

  /**
   * The parameter order ivTool, rlItem, tvTool must match the order of the arguments that
   * subclasses pass to super.
   */
  public ItemToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTool, RelativeLayout rlItem, TextView tvTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTool = ivTool;
    this.rlItem = rlItem;
    this.tvTool = tvTool;
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params apply to the returned root.
    return ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, null, false, component);
  }

  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a null root would have nothing to attach to.
    return ViewDataBinding.<ItemToolBinding>inflateInternal(inflater, R.layout.item_tool, root, attachToRoot, component);
  }

  public static ItemToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves this binding for a view of item_tool; the cast relies on that lookup returning this
    // type.
    return (ItemToolBinding)bind(component, view, R.layout.item_tool);
  }
}
