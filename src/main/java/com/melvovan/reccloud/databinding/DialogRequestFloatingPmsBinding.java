/*
 * Holds typed references to six views of the dialog_request_floating_pms layout: two LinearLayouts
 * and four TextViews. The plain inflate and bind overloads pick up DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass the dialog_request_floating_pms
 * layout id to ViewDataBinding. The fields are final and set once by the subclass constructor, so
 * callers read views straight from the binding instead of searching the tree by id.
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

public abstract class DialogRequestFloatingPmsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancelCommunal;

  @NonNull
  public final TextView tvConfirmCommunal;

  @NonNull
  public final TextView tvTipsCommunal;

  @NonNull
  public final TextView tvTitleCommunal;

  /**
   * Parameters come in the order the subclass passes them. Four TextViews in a row mean a
   * misordered call would still compile and bind the wrong texts.
   */
  public DialogRequestFloatingPmsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llClose, LinearLayout llContent, TextView tvCancelCommunal,
      TextView tvConfirmCommunal, TextView tvTipsCommunal, TextView tvTitleCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llClose = llClose;
    this.llContent = llContent;
    this.tvCancelCommunal = tvCancelCommunal;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTipsCommunal = tvTipsCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  @NonNull
  public static DialogRequestFloatingPmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRequestFloatingPmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the overload below can inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRequestFloatingPmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned view is not
    // added to it.
    return ViewDataBinding.<DialogRequestFloatingPmsBinding>inflateInternal(inflater, R.layout.dialog_request_floating_pms, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogRequestFloatingPmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached.
    return ViewDataBinding.<DialogRequestFloatingPmsBinding>inflateInternal(inflater, R.layout.dialog_request_floating_pms, null, false, component);
  }

  public static DialogRequestFloatingPmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRequestFloatingPmsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind attaches the binding to a view already inflated from this layout instead of inflating a
    // new one.
    return (DialogRequestFloatingPmsBinding)bind(component, view, R.layout.dialog_request_floating_pms);
  }
}
