/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root with two
 * EditText fields, three ImageViews, two TextViews and a nested FrameLayout section bound through
 * WxaccountLayoutAccountResetPasswordBinding. Both inflate overloads inflate the layout resource
 * and pass its root to bind. bind looks up each child by ID in a fixed order and either builds the
 * object or throws. As a result, every public field is assigned exactly once and is never null.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutAccountLoginPwdCnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearAccountIcon;

  @NonNull
  public final ImageView ivClearPwdIcon;

  @NonNull
  public final ImageView ivSetPwdIcon;

  /**
   * Holds the nested section's own binding rather than its bare View, so its three TextViews are
   * reached through this field.
   */
  @NonNull
  public final WxaccountLayoutAccountResetPasswordBinding layoutAccountReset;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  private WxaccountLayoutAccountLoginPwdCnBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull ImageView ivClearAccountIcon, @NonNull ImageView ivClearPwdIcon,
      @NonNull ImageView ivSetPwdIcon,
      @NonNull WxaccountLayoutAccountResetPasswordBinding layoutAccountReset,
      @NonNull TextView tvLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivClearAccountIcon = ivClearAccountIcon;
    this.ivClearPwdIcon = ivClearPwdIcon;
    this.ivSetPwdIcon = ivSetPwdIcon;
    this.layoutAccountReset = layoutAccountReset;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdCnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdCnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A given parent
    // only supplies layout params, and attaching is done by hand below, so bind receives the
    // inflated view itself and not the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_login_pwd_cn, parent, false);
    // attachToParent true needs a non-null parent, because parent is nullable but is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdCnBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break out of the labeled block, it
    // still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_account_icon;
      ImageView ivClearAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAccountIcon == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd_icon;
      ImageView ivClearPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwdIcon == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd_icon;
      ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwdIcon == null) {
        break missingId;
      }

      // The nested section is found as a plain View and then bound on its own. If one of its
      // TextViews is missing, that bind throws with the nested ID before tv_login or tv_title are
      // checked.
      id = R.id.layout_account_reset;
      View layoutAccountReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountReset == null) {
        break missingId;
      }
      WxaccountLayoutAccountResetPasswordBinding binding_layoutAccountReset = WxaccountLayoutAccountResetPasswordBinding.bind(layoutAccountReset);

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout, since no lookup checks the root's type.
      return new WxaccountLayoutAccountLoginPwdCnBinding((LinearLayout) rootView, etAccount,
          etPassword, ivClearAccountIcon, ivClearPwdIcon, ivSetPwdIcon, binding_layoutAccountReset,
          tvLogin, tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its resource name, so a
    // missing et_password gives a message ending in that name, and only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
