/*
 * Gives typed access to the eight views of the dialog_fragment_check_point_black layout, and
 * provides the static factories that create that access. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout's id. Either call returns the concrete
 * binding registered for that layout, which is what makes the downcast hold. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which take the component as a plain Object. After construction, callers only read the
 * final view fields.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogFragmentCheckPointBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llPointInfo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComputingNum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsCommunal;

  /**
   * Only a subclass supplies the views, each already cast to its field type. _localFieldCount goes
   * to ViewDataBinding as the number of observable fields it tracks.
   */
  public DialogFragmentCheckPointBlackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivTitleBg, LinearLayout llPointInfo,
      TextView tvCancel, TextView tvComputingNum, TextView tvConfirm, TextView tvTips,
      TextView tvTipsCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTitleBg = ivTitleBg;
    this.llPointInfo = llPointInfo;
    this.tvCancel = tvCancel;
    this.tvComputingNum = tvComputingNum;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTipsCommunal = tvTipsCommunal;
  }

  /**
   * The view must have been inflated from this layout, since the lookup is made by this layout's
   * id.
   */
  public static DialogFragmentCheckPointBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout params, and the
   * returned root view is left unattached.
   */
  @NonNull
  public static DialogFragmentCheckPointBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCheckPointBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentCheckPointBlackBinding)bind(component, view, R.layout.dialog_fragment_check_point_black);
  }

  /**
   * Passing null as the component is accepted, and is what happens when no default component has
   * been set.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentCheckPointBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogFragmentCheckPointBlackBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_point_black, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the root's XML layout params have no parent
   * to resolve against until the view is added somewhere.
   */
  @NonNull
  public static DialogFragmentCheckPointBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCheckPointBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogFragmentCheckPointBlackBinding)inflateInternal(inflater, R.layout.dialog_fragment_check_point_black, null, false, component);
  }
}
