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
 * Binding for R.layout.main_view_toolbar_b; the fields are the views that the app code reaches through it.
 */
public abstract class MainViewToolbarBBinding extends ViewDataBinding {

  /**
   * Parameter order is fixed by the concrete class's super call, which passes slots 1 to 9 in this
   * same order. Reordering either side assigns views to the wrong fields. The concrete class
   * passes 0 for _localFieldCount because nothing is observed.
   */
  protected MainViewToolbarBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.StatusBarHeightView cuTemp,
      android.widget.ImageView ivActionOne,
      android.widget.ImageView ivEdit,
      android.widget.ImageView ivLeftOne,
      android.widget.RelativeLayout llLeft,
      android.widget.LinearLayout llRight,
      android.widget.TextView tvActionTwo,
      android.widget.TextView tvLeftTwo,
      android.widget.TextView tvTitle) {
    // The base state is set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivActionOne = ivActionOne;
    this.ivEdit = ivEdit;
    this.ivLeftOne = ivLeftOne;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvActionTwo = tvActionTwo;
    this.tvLeftTwo = tvLeftTwo;
    this.tvTitle = tvTitle;
  }

  /**
   * cuTemp is a StatusBarHeightView from the app's own customview package, not a platform widget.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.StatusBarHeightView cuTemp;

  @NonNull
  public final android.widget.ImageView ivActionOne;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.ImageView ivLeftOne;

  @NonNull
  public final android.widget.RelativeLayout llLeft;

  @NonNull
  public final android.widget.LinearLayout llRight;

  @NonNull
  public final android.widget.TextView tvActionTwo;

  @NonNull
  public final android.widget.TextView tvLeftTwo;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Passing root lets the layout params be resolved against that parent. attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static MainViewToolbarBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainViewToolbarBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to main_view_toolbar_b.
    return ViewDataBinding.<MainViewToolbarBBinding>inflateInternal(inflater, R.layout.main_view_toolbar_b, root, attachToRoot, component);
  }

  @NonNull
  public static MainViewToolbarBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainViewToolbarBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<MainViewToolbarBBinding>inflateInternal(inflater, R.layout.main_view_toolbar_b, null, false, component);
  }

  /**
   * The view must be the root of an inflated main_view_toolbar_b. main_view_toolbar uses the same
   * ids but has its own binding.
   */
  public static MainViewToolbarBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainViewToolbarBBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on this layout id matching the one used for inflation.
    return (MainViewToolbarBBinding)bind(component, view, R.layout.main_view_toolbar_b);
  }
}
