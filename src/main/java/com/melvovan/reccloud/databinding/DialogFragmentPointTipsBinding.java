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
 * Binding for R.layout.dialog_fragment_point_tips; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentPointTipsBinding extends ViewDataBinding {

  /**
   * Eight views in slot order 1 to 8. The snake_case ids tv_cancel_communal and
   * tv_confirm_communal surface here as tvCancelCommunal and tvConfirmCommunal.
   */
  protected DialogFragmentPointTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.LinearLayout llTips,
      android.widget.TextView tvCancelCommunal,
      android.widget.TextView tvChoose,
      android.widget.TextView tvComputingNum,
      android.widget.TextView tvConfirmCommunal,
      com.melvovan.reccloud.customview.GradientTextView tvTipsComputing,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llTips = llTips;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvChoose = tvChoose;
    this.tvComputingNum = tvComputingNum;
    this.tvConfirmCommunal = tvConfirmCommunal;
    // tvTipsComputing is typed as the app's GradientTextView. The view with that id must be that
    // class or a subclass, or the cast in the subclass throws ClassCastException.
    this.tvTipsComputing = tvTipsComputing;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.LinearLayout llTips;

  @NonNull
  public final android.widget.TextView tvCancelCommunal;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public final android.widget.TextView tvComputingNum;

  @NonNull
  public final android.widget.TextView tvConfirmCommunal;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvTipsComputing;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public static DialogFragmentPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPointTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_point_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPointTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root's own layout attributes from the XML have no
    // container to apply to.
    return ViewDataBinding.<DialogFragmentPointTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_point_tips, null, false, component);
  }

  public static DialogFragmentPointTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPointTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_fragment_point_tips.
    return (DialogFragmentPointTipsBinding)bind(component, view, R.layout.dialog_fragment_point_tips);
  }
}
