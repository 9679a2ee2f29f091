/*
 * Exposes the views of the dialog_st_summary_replace layout as final fields: an EditText, an
 * ImageView and two TextViews. It also offers static inflate and bind factories. Each factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, which returns
 * the layout's concrete binding already holding these views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogStSummaryReplaceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContentInput;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvYes;

  /**
   * The view parameters follow the field names in alphabetical order, and a subclass must pass
   * views in that order. tvClose and tvYes share a type, so swapping them would compile but wire
   * the wrong views.
   */
  public DialogStSummaryReplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContentInput, ImageView ivCopy, TextView tvClose, TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContentInput = etContentInput;
    this.ivCopy = ivCopy;
    this.tvClose = tvClose;
    this.tvYes = tvYes;
  }

  /**
   * Uses the default component and no parent, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogStSummaryReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params, and when attachToRoot is true the inflated view is also added
   * to root.
   */
  @NonNull
  public static DialogStSummaryReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStSummaryReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogStSummaryReplaceBinding>inflateInternal(inflater, R.layout.dialog_st_summary_replace, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStSummaryReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogStSummaryReplaceBinding>inflateInternal(inflater, R.layout.dialog_st_summary_replace, null, false, component);
  }

  /**
   * view must be the root of a dialog_st_summary_replace layout, because the result is cast to
   * this type.
   */
  public static DialogStSummaryReplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStSummaryReplaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStSummaryReplaceBinding)bind(component, view, R.layout.dialog_st_summary_replace);
  }
}
