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
 * Binding for R.layout.activity_privacy_and_safe; the fields are the views that the app code reaches through it.
 */
public abstract class ActivityPrivacyAndSafeBinding extends ViewDataBinding {

  /**
   * This parameter order is the order in which the subclass must pass the mapped views. The fields
   * are set once here and are final.
   */
  protected ActivityPrivacyAndSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlPrivacy1,
      android.widget.RelativeLayout rlPrivacy2,
      android.widget.RelativeLayout rlPrivacy3,
      android.widget.RelativeLayout rlPrivacy4,
      android.widget.RelativeLayout rlSystemPrmManage,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPrivacy1 = rlPrivacy1;
    this.rlPrivacy2 = rlPrivacy2;
    this.rlPrivacy3 = rlPrivacy3;
    this.rlPrivacy4 = rlPrivacy4;
    this.rlSystemPrmManage = rlSystemPrmManage;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final android.widget.RelativeLayout rlPrivacy1;

  @NonNull
  public final android.widget.RelativeLayout rlPrivacy2;

  @NonNull
  public final android.widget.RelativeLayout rlPrivacy3;

  @NonNull
  public final android.widget.RelativeLayout rlPrivacy4;

  @NonNull
  public final android.widget.RelativeLayout rlSystemPrmManage;

  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. attachToRoot set to true needs a
    // non-null root.
    return ViewDataBinding.<ActivityPrivacyAndSafeBinding>inflateInternal(inflater, R.layout.activity_privacy_and_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyAndSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params are taken from a container.
    return ViewDataBinding.<ActivityPrivacyAndSafeBinding>inflateInternal(inflater, R.layout.activity_privacy_and_safe, null, false, component);
  }

  public static ActivityPrivacyAndSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyAndSafeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of R.layout.activity_privacy_and_safe.
    return (ActivityPrivacyAndSafeBinding)bind(component, view, R.layout.activity_privacy_and_safe);
  }
}
