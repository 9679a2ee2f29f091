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
 * Binding for R.layout.item_create_tool; the fields are the views that the app code reaches through it.
 */
public abstract class ItemCreateToolBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields to watch; ItemCreateToolBindingImpl passes
   * 0.
   */
  protected ItemCreateToolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the view is added to root at once. Pass false when the container
   * attaches it later, as RecyclerView does.
   */
  @NonNull
  public static ItemCreateToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreateToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreateToolBinding>inflateInternal(inflater, R.layout.item_create_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreateToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root element's layout_width and layout_height from XML are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreateToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreateToolBinding>inflateInternal(inflater, R.layout.item_create_tool, null, false, component);
  }

  /**
   * The view must be the root of an R.layout.item_create_tool inflation, and the result is cast to
   * this type.
   */
  public static ItemCreateToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateToolBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCreateToolBinding)bind(component, view, R.layout.item_create_tool);
  }
}
