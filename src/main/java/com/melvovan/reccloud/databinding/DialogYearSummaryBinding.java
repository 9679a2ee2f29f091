/*
 * Declares the typed view handles for the dialog_year_summary layout and the static factories that
 * produce them. Every factory ends in either ViewDataBinding.inflateInternal, which inflates the
 * layout, or the base class bind, which wraps a view that is already inflated. The data-binding
 * runtime then builds the generated implementation, which fills the final fields through the
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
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

public abstract class DialogYearSummaryBinding extends ViewDataBinding {
  /**
   * Each handle is final and is assigned once in the constructor, so it keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llActivityOne;

  @NonNull
  public final LinearLayout llActivityTwo;

  @NonNull
  public final LinearLayout llYearSummaryDialog;

  @NonNull
  public final TextView tvActivityOne;

  @NonNull
  public final TextView tvActivityTwo;

  @NonNull
  public final TextView tvYearSummaryContent;

  @NonNull
  public final TextView tvYearSummaryTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the implementation
   * passes 0 because this layout binds no data.
   */
  public DialogYearSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivTitle, LinearLayout llActivityOne, LinearLayout llActivityTwo,
      LinearLayout llYearSummaryDialog, TextView tvActivityOne, TextView tvActivityTwo,
      TextView tvYearSummaryContent, TextView tvYearSummaryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.llActivityOne = llActivityOne;
    this.llActivityTwo = llActivityTwo;
    this.llYearSummaryDialog = llYearSummaryDialog;
    this.tvActivityOne = tvActivityOne;
    this.tvActivityTwo = tvActivityTwo;
    this.tvYearSummaryContent = tvYearSummaryContent;
    this.tvYearSummaryTitle = tvYearSummaryTitle;
  }

  /**
   * Wraps a view already inflated from dialog_year_summary, using the default binding component.
   */
  public static DialogYearSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout parameters for the new view, and when attachToRoot is true the new
   * view is also added to root.
   */
  @NonNull
  public static DialogYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogYearSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which generated binding to build; the cast narrows the base
    // result to this type.
    return (DialogYearSummaryBinding)bind(component, view, R.layout.dialog_year_summary);
  }

  @Deprecated
  @NonNull
  public static DialogYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogYearSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_year_summary, root, attachToRoot, component);
  }

  @NonNull
  public static DialogYearSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogYearSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root view gets no container layout
    // parameters and is attached nowhere.
    return (DialogYearSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_year_summary, null, false, component);
  }
}
