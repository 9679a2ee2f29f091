/*
 * Exposes six views of the pop_st_history_operate_b layout as final fields: four LinearLayouts
 * named llOperate, llRename, llShare and llDel, plus the plain views vTemp and vTemp2. The root
 * LinearLayout has no id and gets no field here. The inflate overloads create a new tree and the
 * bind overloads wrap an existing one. Every path ends in ViewDataBinding helpers keyed by
 * R.layout.pop_st_history_operate_b, which return the concrete subclass that fills these fields.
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

public abstract class PopStHistoryOperateBBinding extends ViewDataBinding {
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

  public PopStHistoryOperateBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDel, LinearLayout llOperate, LinearLayout llRename, LinearLayout llShare,
      View vTemp, View vTemp2) {
    // Six views are passed in after the local field count, and the concrete subclass supplies 0
    // for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDel = llDel;
    this.llOperate = llOperate;
    this.llRename = llRename;
    this.llShare = llShare;
    this.vTemp = vTemp;
    this.vTemp2 = vTemp2;
  }

  @NonNull
  public static PopStHistoryOperateBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component held as default by DataBindingUtil, so this call behaves like the
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopStHistoryOperateBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopStHistoryOperateBBinding>inflateInternal(inflater, R.layout.pop_st_history_operate_b, root, attachToRoot, component);
  }

  @NonNull
  public static PopStHistoryOperateBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopStHistoryOperateBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, which leaves the returned root unattached
    // until the caller adds it somewhere.
    return ViewDataBinding.<PopStHistoryOperateBBinding>inflateInternal(inflater, R.layout.pop_st_history_operate_b, null, false, component);
  }

  public static PopStHistoryOperateBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopStHistoryOperateBBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the helper check that the view's root was inflated from
    // pop_st_history_operate_b before the cast.
    return (PopStHistoryOperateBBinding)bind(component, view, R.layout.pop_st_history_operate_b);
  }
}
