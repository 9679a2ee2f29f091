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
 * Binding for R.layout.home_dialog_choose_video_aspect; the fields are the views that the app code reaches through it.
 */
public abstract class HomeDialogChooseVideoAspectBinding extends ViewDataBinding {

  /**
   * Arguments are taken by position, so this order must match what the concrete binding passes
   * from its bindings array.
   */
  protected HomeDialogChooseVideoAspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView icLand,
      android.widget.TextView icVertica,
      android.widget.LinearLayout llLand,
      android.widget.LinearLayout llVertica,
      android.widget.TextView tvLand,
      android.widget.TextView tvLandChoose,
      android.widget.TextView tvVertica,
      android.widget.TextView tvVerticaChoose) {
    // Java requires the super call first. The final fields can be assigned only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.icLand = icLand;
    this.icVertica = icVertica;
    this.llLand = llLand;
    this.llVertica = llVertica;
    this.tvLand = tvLand;
    this.tvLandChoose = tvLandChoose;
    this.tvVertica = tvVertica;
    this.tvVerticaChoose = tvVerticaChoose;
  }

  @NonNull
  public final android.widget.TextView icLand;

  @NonNull
  public final android.widget.TextView icVertica;

  @NonNull
  public final android.widget.LinearLayout llLand;

  @NonNull
  public final android.widget.LinearLayout llVertica;

  @NonNull
  public final android.widget.TextView tvLand;

  @NonNull
  public final android.widget.TextView tvLandChoose;

  @NonNull
  public final android.widget.TextView tvVertica;

  @NonNull
  public final android.widget.TextView tvVerticaChoose;

  /**
   * attachToRoot follows LayoutInflater: when it is true, root must be non-null and the view is
   * added to it.
   */
  @NonNull
  public static HomeDialogChooseVideoAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. Prefer the overload without it.
   */
  @Deprecated
  @NonNull
  public static HomeDialogChooseVideoAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVideoAspectBinding>inflateInternal(inflater, R.layout.home_dialog_choose_video_aspect, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not resolved and the caller
   * must attach the view.
   */
  @NonNull
  public static HomeDialogChooseVideoAspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogChooseVideoAspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseVideoAspectBinding>inflateInternal(inflater, R.layout.home_dialog_choose_video_aspect, null, false, component);
  }

  /**
   * The view must be the root of home_dialog_choose_video_aspect, because the binding is looked up
   * by that layout id.
   */
  public static HomeDialogChooseVideoAspectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogChooseVideoAspectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library returns the base ViewDataBinding type.
    return (HomeDialogChooseVideoAspectBinding)bind(component, view, R.layout.home_dialog_choose_video_aspect);
  }
}
