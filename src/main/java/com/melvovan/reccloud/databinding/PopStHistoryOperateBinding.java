/*
 * Exposes six views of the pop_st_history_operate layout as final fields: the LinearLayouts
 * llOperate, llRename, llShare and llDel, plus the plain views vTemp and vTemp2. The fields are
 * the same as in PopStHistoryOperateBBinding, but every inflate and bind call here is keyed by
 * R.layout.pop_st_history_operate. The static methods build or wrap a tree, and the
 * ViewDataBinding helpers return the concrete subclass that fills these fields.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class PopStHistoryOperateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final View vTemp;

  @NonNull
  public final View vTemp2;

  public PopStHistoryOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDel, LinearLayout llOperate, LinearLayout llRename, LinearLayout llShare,
      View vTemp, View vTemp2) {
    // The concrete subclass passes 0 as the local field count, because the layout binds no
    // observable data.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDel = llDel;
    this.llOperate = llOperate;
    this.llRename = llRename;
    this.llShare = llShare;
    this.vTemp = vTemp;
    this.vTemp2 = vTemp2;
  }

  @NonNull
  public static PopStHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so this overload and the four-argument
    // one reach the same helper.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopStHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopStHistoryOperateBinding>inflateInternal(inflater, R.layout.pop_st_history_operate, root, attachToRoot, component);
  }

  @NonNull
  public static PopStHistoryOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopStHistoryOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root is returned detached and carries no parent-supplied
    // layout params.
    return ViewDataBinding.<PopStHistoryOperateBinding>inflateInternal(inflater, R.layout.pop_st_history_operate, null, false, component);
  }

  public static PopStHistoryOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopStHistoryOperateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the helper match the view's root against pop_st_history_operate before
    // the cast is applied.
    return (PopStHistoryOperateBinding)bind(component, view, R.layout.pop_st_history_operate);
  }
}
