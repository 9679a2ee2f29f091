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
 * Binding for R.layout.activity_prm_manage; the fields are the views that the app code reaches through it.
 */
public abstract class ActivityPrmManageBinding extends ViewDataBinding {

  /**
   * Receives views that the subclass has already resolved from the inflated tree. _localFieldCount
   * is the number of observable slots the base class tracks; the Impl passes 1, for the included
   * toolbar.
   */
  protected ActivityPrmManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMicStatus,
      android.widget.TextView tvStorageStatus,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMicStatus = tvMicStatus;
    this.tvStorageStatus = tvStorageStatus;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final android.widget.TextView tvMicStatus;

  @NonNull
  public final android.widget.TextView tvStorageStatus;

  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static ActivityPrmManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered through DataBindingUtil. It may be null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrmManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect, as in LayoutInflater.
    return ViewDataBinding.<ActivityPrmManageBinding>inflateInternal(inflater, R.layout.activity_prm_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrmManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrmManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attaching mean the XML root's layout params are not resolved against any
    // parent.
    return ViewDataBinding.<ActivityPrmManageBinding>inflateInternal(inflater, R.layout.activity_prm_manage, null, false, component);
  }

  public static ActivityPrmManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrmManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of activity_prm_manage.
    return (ActivityPrmManageBinding)bind(component, view, R.layout.activity_prm_manage);
  }
}
