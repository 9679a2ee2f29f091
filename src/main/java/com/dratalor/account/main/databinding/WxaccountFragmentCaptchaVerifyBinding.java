package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

/**
 * View binding for R.layout.wxaccount_fragment_captcha_verify; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentCaptchaVerifyBinding implements ViewBinding {
  /**
   * The root passed to bind(), kept as the LinearLayout that getRoot() returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etAccount;

  @NonNull
  public final android.widget.EditText etCaptcha;

  @NonNull
  public final android.widget.TextView tvCaptchaGet;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvLogin;

  private WxaccountFragmentCaptchaVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.EditText etAccount,
      @NonNull android.widget.EditText etCaptcha,
      @NonNull android.widget.TextView tvCaptchaGet,
      @NonNull android.widget.TextView tvError,
      @NonNull android.widget.TextView tvLogin) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.tvCaptchaGet = tvCaptchaGet;
    this.tvError = tvError;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentCaptchaVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent. The caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentCaptchaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the call returns this layout's root. A non-null parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.wxaccount_fragment_captcha_verify, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentCaptchaVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order. Only the first absent one is reported, even when
    // several are missing.
    missingId: {
      id = R.id.et_account;
      android.widget.EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      android.widget.EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_captcha_get;
      android.widget.TextView tvCaptchaGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaGet == null) {
        break missingId;
      }

      id = R.id.tv_error;
      android.widget.TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_login;
      android.widget.TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The unchecked cast throws if the root view is any other type.
      return new WxaccountFragmentCaptchaVerifyBinding((LinearLayout) rootView, etAccount, etCaptcha, tvCaptchaGet, tvError, tvLogin);
    }
    // getResourceName gives the full "package:type/entry" name, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
