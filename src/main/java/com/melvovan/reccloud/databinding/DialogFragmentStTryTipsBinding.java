/*
 * Gives typed access to the views of R.layout.dialog_fragment_st_try_tips, so callers need no
 * findViewById lookups. Instances come only from the static bind and inflate factories. These fill
 * in DataBindingUtil's default component when none is given and leave creating the object to
 * ViewDataBinding, which passes the located views into the constructor. Every field is final and
 * is set exactly once, there.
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

public abstract class DialogFragmentStTryTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClse;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvCancel;

  /**
   * Despite its name this field is typed LinearLayout, so TextView methods such as setText cannot
   * be called on it directly.
   */
  @NonNull
  public final LinearLayout tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCostTips;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvText;

  public DialogFragmentStTryTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClse, LinearLayout llFree, LinearLayout llPoint, LinearLayout llText,
      LinearLayout llTips, TextView tvCancel, LinearLayout tvConfirm, TextView tvContent,
      TextView tvCostTips, TextView tvIcVip, TextView tvNumber, TextView tvRecommend,
      TextView tvText) {
    // The superclass must be set up before the fields. _localFieldCount tells ViewDataBinding how
    // many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClse = ivClse;
    this.llFree = llFree;
    this.llPoint = llPoint;
    this.llText = llText;
    this.llTips = llTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCostTips = tvCostTips;
    this.tvIcVip = tvIcVip;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvText = tvText;
  }

  /**
   * The view must be the root of this layout. This gives the same result as the deprecated
   * overload called with the default component.
   */
  public static DialogFragmentStTryTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentStTryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentStTryTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast only holds if that
    // layout maps to this class.
    return (DialogFragmentStTryTipsBinding)bind(component, view, R.layout.dialog_fragment_st_try_tips);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStTryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the new tree is returned unattached and root only supplies layout
    // parameters. If root is null, no parent layout parameters are applied.
    return (DialogFragmentStTryTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_st_try_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentStTryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStTryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false, so the caller
    // must add the returned root view to a hierarchy.
    return (DialogFragmentStTryTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_st_try_tips, null, false, component);
  }
}
