/*
 * Exposes the eight views of the dialog_fragment_check_point_tips layout, which has a BlurView
 * root, and offers the usual bind and inflate entry points. Each entry point resolves to
 * ViewDataBinding.bind or inflateInternal keyed by this layout's id. The result is cast to this
 * abstract type, whose concrete subclass places the views into the final fields. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(); the deprecated ones accept any component
 * as Object.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentCheckPointTipsBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvComputingNum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final GradientTextView tvTipsComputing;

  /**
   * Views arrive already typed, including the custom GradientTextView and the BlurView root. The
   * constructor just stores them; none of them is checked for null here.
   */
  public DialogFragmentCheckPointTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, LinearLayout llTips, TextView tvCancel,
      TextView tvChoose, TextView tvComputingNum, TextView tvConfirm, TextView tvContent,
      GradientTextView tvTipsComputing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llTips = llTips;
    this.tvCancel = tvCancel;
    this.tvChoose = tvChoose;
    this.tvComputingNum = tvComputingNum;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTipsComputing = tvTipsComputing;
  }

  /**
   * Works only on a view tree that came from this layout, because the layout id selects the
   * binding class.
   */
  public static DialogFragmentCheckPointTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot true adds the inflated BlurView to root. With attachToRoot
   * false, root only shapes its layout params.
   */
  @NonNull
  public static DialogFragmentCheckPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded as given, so a null component is passed straight through to bind.
   */
  @Deprecated
  public static DialogFragmentCheckPointTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentCheckPointTipsBinding)bind(component, view, R.layout.dialog_fragment_check_point_tips);
  }

  /**
   * Inflation and binding happen in one step, so the returned object already holds every view
   * field.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentCheckPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogFragmentCheckPointTipsBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_point_tips, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent, so the view must be attached by the caller, for
   * example as a dialog's content.
   */
  @NonNull
  public static DialogFragmentCheckPointTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hard-codes a null root and attachToRoot false before calling inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentCheckPointTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogFragmentCheckPointTipsBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_point_tips, null, false, component);
  }
}
