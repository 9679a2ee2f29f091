/*
 * Holds the five views of the dialog_password_input layout: an EditText, a button row with two
 * TextViews and the View between them. Static inflate and bind factories build or wrap that layout
 * through ViewDataBinding with R.layout.dialog_password_input. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The fields are final and set only by the
 * constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogPasswordInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final LinearLayout llTipDialogButton;

  @NonNull
  public final TextView tvBtnLeftTipDialog;

  @NonNull
  public final TextView tvBtnRightTipDialog;

  @NonNull
  public final View vTipDialogButtonDivider;

  /**
   * Receives views already cast by the subclass. The parameter order decides each field, so
   * tvBtnRightTipDialog and vTipDialogButtonDivider must arrive in this order.
   */
  public DialogPasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPasswordInput, LinearLayout llTipDialogButton, TextView tvBtnLeftTipDialog,
      TextView tvBtnRightTipDialog, View vTipDialogButtonDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPasswordInput = etPasswordInput;
    this.llTipDialogButton = llTipDialogButton;
    this.tvBtnLeftTipDialog = tvBtnLeftTipDialog;
    this.tvBtnRightTipDialog = tvBtnRightTipDialog;
    this.vTipDialogButtonDivider = vTipDialogButtonDivider;
  }

  /**
   * attachToRoot true adds the inflated view to root. With false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_password_input, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  @NonNull
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPasswordInputBinding>inflateInternal(inflater, R.layout.dialog_password_input, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout. No views are created.
   */
  public static DialogPasswordInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPasswordInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this class.
    return (DialogPasswordInputBinding)bind(component, view, R.layout.dialog_password_input);
  }
}
