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
 * Binding for R.layout.activity_orderlist; the fields are the views that the app code reaches through it.
 */
public abstract class ActivityOrderlistBinding extends ViewDataBinding {

  /**
   * This parameter order is the order in which the subclass must pass the mapped views. The fields
   * are set once here and are final.
   */
  protected ActivityOrderlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llEmpty,
      android.widget.ImageView progressLoading,
      androidx.recyclerview.widget.RecyclerView rvOrderList,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.progressLoading = progressLoading;
    this.rvOrderList = rvOrderList;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final android.widget.LinearLayout llEmpty;

  @NonNull
  public final android.widget.ImageView progressLoading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOrderList;

  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. attachToRoot set to true needs a
    // non-null root.
    return ViewDataBinding.<ActivityOrderlistBinding>inflateInternal(inflater, R.layout.activity_orderlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are taken from a container.
    return ViewDataBinding.<ActivityOrderlistBinding>inflateInternal(inflater, R.layout.activity_orderlist, null, false, component);
  }

  public static ActivityOrderlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderlistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of R.layout.activity_orderlist.
    return (ActivityOrderlistBinding)bind(component, view, R.layout.activity_orderlist);
  }
}
