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
 * Binding for R.layout.item_order_list; the fields are the views that the app code reaches through it.
 */
public abstract class ItemOrderListBinding extends ViewDataBinding {

  /**
   * TextViews arrive as tvAmount, tvOrderDetail, tvProductName, tvStatusAction, tvStatusText,
   * matching slots 1 to 5 in ItemOrderListBindingImpl. All share one type, so a mismatched order
   * compiles and runs but fills the wrong field.
   */
  protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAmount,
      android.widget.TextView tvOrderDetail,
      android.widget.TextView tvProductName,
      android.widget.TextView tvStatusAction,
      android.widget.TextView tvStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvOrderDetail = tvOrderDetail;
    this.tvProductName = tvProductName;
    this.tvStatusAction = tvStatusAction;
    this.tvStatusText = tvStatusText;
  }

  /**
   * Field names are camelCase forms of the layout ids, for example tv_amount becomes tvAmount.
   */
  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvOrderDetail;

  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvStatusAction;

  @NonNull
  public final android.widget.TextView tvStatusText;

  /**
   * With attachToRoot false, root still supplies layout params. Pass false when a list adapter
   * attaches the row.
   */
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row's XML layout_width and layout_height are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, null, false, component);
  }

  /**
   * The view must be the root of an R.layout.item_order_list inflation, and the result is cast to
   * this type.
   */
  public static ItemOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemOrderListBinding)bind(component, view, R.layout.item_order_list);
  }
}
