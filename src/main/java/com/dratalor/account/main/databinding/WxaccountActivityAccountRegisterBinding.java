/*
 * Collects the fourteen required children of R.layout.wxaccount__activity_account_register into
 * typed fields. These are three text inputs, four image views, two linear layouts, a relative
 * layout, four text views and the root. The inflate overloads create the tree, and bind resolves
 * the children one id at a time in a fixed order. It returns a fully populated binding or throws
 * naming the first id it could not find. Callers use the fields directly and never search the tree
 * again.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountActivityAccountRegisterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivClearAccountIcon;

  @NonNull
  public final ImageView ivClearPwdIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetPwdIcon;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * rlCaptcha is a RelativeLayout child of the tree, separate from the RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout rlCaptcha;

  @NonNull
  public final TextView tvCaptchaGet;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private WxaccountActivityAccountRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etCaptcha, @NonNull EditText etPassword,
      @NonNull ImageView ivClearAccountIcon, @NonNull ImageView ivClearPwdIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivSetPwdIcon,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llLogin,
      @NonNull RelativeLayout rlCaptcha, @NonNull TextView tvCaptchaGet, @NonNull TextView tvPolicy,
      @NonNull TextView tvRegister, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.etPassword = etPassword;
    this.ivClearAccountIcon = ivClearAccountIcon;
    this.ivClearPwdIcon = ivClearPwdIcon;
    this.ivClose = ivClose;
    this.ivSetPwdIcon = ivSetPwdIcon;
    this.llContentContainer = llContentContainer;
    this.llLogin = llLogin;
    this.rlCaptcha = rlCaptcha;
    this.tvCaptchaGet = tvCaptchaGet;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own top view as the result, and the parent only supplies
    // layout params. Adding it to the parent is a separate, optional step.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is overwritten before each search, so when any check breaks out it
    // still holds the id being looked up. For example, if the three text inputs are found but
    // iv_clear_account_icon is not, the exception names iv_clear_account_icon and the remaining
    // ids are never searched.
    missingId: {
      id = R.id.et_account;
      // The lookup's generic return is cast to EditText at this assignment, so a child of another
      // class with this id throws ClassCastException rather than being reported as missing.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd_icon;
      ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwdIcon == null) {
        break missingId;
      }

      // ll_content_container is also required by the other bindings here. Each one resolves it
      // only inside its own root.
      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.rl_captcha;
      RelativeLayout rlCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_captcha_get;
      TextView tvCaptchaGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaGet == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found. The cast requires the top view to be a
      // RelativeLayout.
      return new WxaccountActivityAccountRegisterBinding((RelativeLayout) rootView, etAccount,
          etCaptcha, etPassword, ivClearAccountIcon, ivClearPwdIcon, ivClose, ivSetPwdIcon,
          llContentContainer, llLogin, rlCaptcha, tvCaptchaGet, tvPolicy, tvRegister, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
