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
 * Binding for R.layout.mine_activity_about; the fields are the views that the app code reaches through it.
 */
public abstract class MineActivityAboutBinding extends ViewDataBinding {

  /**
   * Parameters come in field-name order, not slot order; the subclass casts each from its mapped
   * slot. For example, vToolbar is read from bindings[1] although it is the last parameter.
   */
  protected MineActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView TVDevelopmentTips,
      android.widget.ImageView ivAvatar,
      android.widget.LinearLayout llFilings,
      android.widget.LinearLayout llFilingsAll,
      android.widget.LinearLayout llPrivacy,
      android.widget.LinearLayout llServer,
      android.widget.LinearLayout llShare,
      android.widget.LinearLayout llVersion,
      android.widget.TextView tvCode,
      android.widget.TextView tvFilingInfo,
      android.view.View vBottom,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    // The subclass passes 1: the included toolbar binding is the only observed local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.TVDevelopmentTips = TVDevelopmentTips;
    this.ivAvatar = ivAvatar;
    this.llFilings = llFilings;
    this.llFilingsAll = llFilingsAll;
    this.llPrivacy = llPrivacy;
    this.llServer = llServer;
    this.llShare = llShare;
    this.llVersion = llVersion;
    this.tvCode = tvCode;
    this.tvFilingInfo = tvFilingInfo;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final android.widget.TextView TVDevelopmentTips;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.LinearLayout llFilings;

  @NonNull
  public final android.widget.LinearLayout llFilingsAll;

  @NonNull
  public final android.widget.LinearLayout llPrivacy;

  @NonNull
  public final android.widget.LinearLayout llServer;

  @NonNull
  public final android.widget.LinearLayout llShare;

  @NonNull
  public final android.widget.LinearLayout llVersion;

  @NonNull
  public final android.widget.TextView tvCode;

  @NonNull
  public final android.widget.TextView tvFilingInfo;

  @NonNull
  public final android.view.View vBottom;

  /**
   * This is the binding of the included main_view_toolbar layout, not a View; its views are
   * reached through it.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return ViewDataBinding.<MineActivityAboutBinding>inflateInternal(inflater, R.layout.mine_activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_* attributes on the XML root are not applied.
    return ViewDataBinding.<MineActivityAboutBinding>inflateInternal(inflater, R.layout.mine_activity_about, null, false, component);
  }

  /**
   * The view must be the root of an inflated mine_activity_about layout.
   */
  public static MineActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineActivityAboutBinding)bind(component, view, R.layout.mine_activity_about);
  }
}
