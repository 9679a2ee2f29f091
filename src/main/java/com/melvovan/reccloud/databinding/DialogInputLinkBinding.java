/*
 * Gives final-field access to twelve views of the dialog_input_link layout. These are an EditText
 * for the link, five text views, a summary text used as a button, two images and three linear
 * containers. Instances come from inflate or bind. The short overloads add the default component
 * and delegate, so all paths use the same layout id through inflateInternal or the base bind.
 * Views arrive through the constructor and never change afterwards.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogInputLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSummary;

  @NonNull
  public final EditText etInputLink;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGenerateTips;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvInputError;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleInputLink;

  /**
   * Stores the twelve views in declaration order. The local field count is passed to the base
   * class for its observable field tracking.
   */
  public DialogInputLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSummary, EditText etInputLink, ImageView ivCostTips, ImageView ivVipPoint,
      LinearLayout llClose, LinearLayout llContent, LinearLayout llGenerateTips, TextView tvCost,
      TextView tvFree, TextView tvInputError, TextView tvTips, TextView tvTitleInputLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSummary = btnSummary;
    this.etInputLink = etInputLink;
    this.ivCostTips = ivCostTips;
    this.ivVipPoint = ivVipPoint;
    this.llClose = llClose;
    this.llContent = llContent;
    this.llGenerateTips = llGenerateTips;
    this.tvCost = tvCost;
    this.tvFree = tvFree;
    this.tvInputError = tvInputError;
    this.tvTips = tvTips;
    this.tvTitleInputLink = tvTitleInputLink;
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. When attachToParent is false, parent only supplies the root's
    // layout parameters and gets no child.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Three-argument inflate calls end here, and the component is forwarded unchanged.
    return ViewDataBinding.<DialogInputLinkBinding>inflateInternal(inflater, R.layout.dialog_input_link, parent, attachToParent, component);
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the root takes no container layout parameters.
    return ViewDataBinding.<DialogInputLinkBinding>inflateInternal(inflater, R.layout.dialog_input_link, null, false, component);
  }

  public static DialogInputLinkBinding bind(@NonNull View view) {
    // Default-component overload for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, expecting a view inflated from dialog_input_link.
    return (DialogInputLinkBinding)bind(component, view, R.layout.dialog_input_link);
  }
}
