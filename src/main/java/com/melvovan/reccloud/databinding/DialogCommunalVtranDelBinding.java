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
 * Binding for R.layout.dialog_communal_vtran_del; the fields are the views that the app code reaches through it.
 */
public abstract class DialogCommunalVtranDelBinding extends ViewDataBinding {

  /**
   * The seven views come from slots 1 to 7 of the subclass's bindings array, in this order. Each
   * parameter's type must match the view declared in the layout, or the cast there fails.
   */
  protected DialogCommunalVtranDelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.ImageView ivChoose,
      android.widget.LinearLayout llCheck,
      android.widget.LinearLayout llClose,
      android.widget.LinearLayout llTipsAgain,
      android.widget.TextView tvCancelCommunal,
      android.widget.TextView tvConfirmCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivChoose = ivChoose;
    this.llCheck = llCheck;
    this.llClose = llClose;
    this.llTipsAgain = llTipsAgain;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
  }

  /**
   * The type is BlurView from the eightbitlab blurview library, so the layout must declare that
   * class for this view.
   */
  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.ImageView ivChoose;

  @NonNull
  public final android.widget.LinearLayout llCheck;

  @NonNull
  public final android.widget.LinearLayout llClose;

  @NonNull
  public final android.widget.LinearLayout llTipsAgain;

  @NonNull
  public final android.widget.TextView tvCancelCommunal;

  @NonNull
  public final android.widget.TextView tvConfirmCommunal;

  @NonNull
  public static DialogCommunalVtranDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes the component explicitly. The overload above passes
   * DataBindingUtil's default component instead.
   */
  @Deprecated
  @NonNull
  public static DialogCommunalVtranDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommunalVtranDelBinding>inflateInternal(inflater, R.layout.dialog_communal_vtran_del, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommunalVtranDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommunalVtranDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and the root is not attached, so the root is returned detached.
    return ViewDataBinding.<DialogCommunalVtranDelBinding>inflateInternal(inflater, R.layout.dialog_communal_vtran_del, null, false, component);
  }

  public static DialogCommunalVtranDelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result to this type. The view must be the root of dialog_communal_vtran_del.
   */
  @Deprecated
  public static DialogCommunalVtranDelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommunalVtranDelBinding)bind(component, view, R.layout.dialog_communal_vtran_del);
  }
}
