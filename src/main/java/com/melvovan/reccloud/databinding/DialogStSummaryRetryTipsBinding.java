/*
 * Exposes ten views of the dialog_st_summary_retry_tips layout as final fields: one ImageView,
 * four LinearLayouts and five TextViews. Its static inflate and bind factories pass that layout id
 * to ViewDataBinding, which returns the layout's concrete binding. Callers reach the views only
 * through these fields once a factory has returned.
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

public abstract class DialogStSummaryRetryTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClse;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as LinearLayout despite its tv prefix, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvText;

  /**
   * The view parameters follow the field names in alphabetical order. A subclass must keep that
   * order, and the five TextView parameters could be swapped without a compile error but would
   * wire the wrong views.
   */
  public DialogStSummaryRetryTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClse, LinearLayout llPoint, LinearLayout llText,
      LinearLayout llTips, TextView tvCancel, LinearLayout tvConfirm, TextView tvContent,
      TextView tvIcVip, TextView tvNumber, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClse = ivClse;
    this.llPoint = llPoint;
    this.llText = llText;
    this.llTips = llTips;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvIcVip = tvIcVip;
    this.tvNumber = tvNumber;
    this.tvText = tvText;
  }

  /**
   * Uses the default component and no parent container.
   */
  @NonNull
  public static DialogStSummaryRetryTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the layout params, and attachToRoot true also adds the inflated view to root.
   */
  @NonNull
  public static DialogStSummaryRetryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStSummaryRetryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated and which binding comes back.
    return ViewDataBinding.<DialogStSummaryRetryTipsBinding>inflateInternal(inflater, R.layout.dialog_st_summary_retry_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStSummaryRetryTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogStSummaryRetryTipsBinding>inflateInternal(inflater, R.layout.dialog_st_summary_retry_tips, null, false, component);
  }

  /**
   * view must be the root of this layout, because the result is cast to this type.
   */
  public static DialogStSummaryRetryTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStSummaryRetryTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogStSummaryRetryTipsBinding)bind(component, view, R.layout.dialog_st_summary_retry_tips);
  }
}
