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
 * View binding for R.layout.wxaccount_fragment_safety_verify; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentSafetyVerifyBinding implements ViewBinding {
  /**
   * The bound root. bind() casts it, so a root of another type never gets this far.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etCaptcha;

  @NonNull
  public final android.widget.TextView tvAccountHint;

  @NonNull
  public final android.widget.TextView tvCaptchaGet;

  @NonNull
  public final android.widget.TextView tvVerify;

  private WxaccountFragmentSafetyVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.EditText etCaptcha,
      @NonNull android.widget.TextView tvAccountHint,
      @NonNull android.widget.TextView tvCaptchaGet,
      @NonNull android.widget.TextView tvVerify) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.tvAccountHint = tvAccountHint;
    this.tvCaptchaGet = tvCaptchaGet;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentSafetyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentSafetyVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent. That root is what bind() needs.
    View root = inflater.inflate(R.layout.wxaccount_fragment_safety_verify, parent, false);
    // A true attachToParent with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentSafetyVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order. Whichever view is absent first stops the rest and is the one
    // named in the error.
    missingId: {
      id = R.id.et_captcha;
      android.widget.EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      android.widget.TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_captcha_get;
      android.widget.TextView tvCaptchaGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaGet == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      android.widget.TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked and throws for any other root type.
      return new WxaccountFragmentSafetyVerifyBinding((LinearLayout) rootView, etCaptcha, tvAccountHint, tvCaptchaGet, tvVerify);
    }
    // id still holds the lookup that failed, because every path here comes from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
