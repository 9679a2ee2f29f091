/*
 * Binds a FrameLayout-rooted layout holding three TextViews and exposes them as final public
 * fields. It is built either through inflate or by calling bind on a view found inside a larger
 * layout, as the password-login binding does for its nested section. In both paths bind checks
 * each ID in turn and throws, naming the first absent one.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutAccountResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCaptchaLogin;

  @NonNull
  public final TextView tvPsdLogin;

  @NonNull
  public final TextView tvResetPsd;

  private WxaccountLayoutAccountResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCaptchaLogin, @NonNull TextView tvPsdLogin,
      @NonNull TextView tvResetPsd) {
    this.rootView = rootView;
    this.tvCaptchaLogin = tvCaptchaLogin;
    this.tvPsdLogin = tvPsdLogin;
    this.tvResetPsd = tvResetPsd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountResetPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountResetPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root as the inflated
    // FrameLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_reset_password, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_captcha_login, tv_psd_login, tv_reset_psd, and id is updated
    // first so the error names the view that stopped the chain.
    missingId: {
      id = R.id.tv_captcha_login;
      TextView tvCaptchaLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaLogin == null) {
        break missingId;
      }

      id = R.id.tv_psd_login;
      TextView tvPsdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPsdLogin == null) {
        break missingId;
      }

      id = R.id.tv_reset_psd;
      TextView tvResetPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPsd == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new WxaccountLayoutAccountResetPasswordBinding((FrameLayout) rootView, tvCaptchaLogin,
          tvPsdLogin, tvResetPsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
