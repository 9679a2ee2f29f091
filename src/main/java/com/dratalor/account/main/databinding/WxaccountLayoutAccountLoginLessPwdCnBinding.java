/*
 * Binds a password-less login form: a LinearLayout root with account and captcha EditTexts, a
 * clear icon, three TextViews, and a nested section bound by
 * WxaccountLayoutAccountResetPasswordBinding. inflate produces the view tree and bind resolves
 * seven children in a fixed order. For the nested child, bind hands the found view to that class's
 * bind, so the section's own fields are reached through layoutAccountReset.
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

public final class WxaccountLayoutAccountLoginLessPwdCnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final ImageView ivClearPhoneIcon;

  /**
   * Holds a binding object rather than a View. The section's root view is available through
   * layoutAccountReset.getRoot().
   */
  @NonNull
  public final WxaccountLayoutAccountResetPasswordBinding layoutAccountReset;

  @NonNull
  public final TextView tvCaptchaGet;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTitle;

  private WxaccountLayoutAccountLoginLessPwdCnBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etCaptcha,
      @NonNull ImageView ivClearPhoneIcon,
      @NonNull WxaccountLayoutAccountResetPasswordBinding layoutAccountReset,
      @NonNull TextView tvCaptchaGet, @NonNull TextView tvLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.ivClearPhoneIcon = ivClearPhoneIcon;
    this.layoutAccountReset = layoutAccountReset;
    this.tvCaptchaGet = tvCaptchaGet;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are ignored until the caller places
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginLessPwdCnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned View as the layout root for bind. A true attachToParent
    // requires parent to be non-null, or addView throws.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_login_less_pwd_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginLessPwdCnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Order of checks is et_account, et_captcha, iv_clear_phone_icon, layout_account_reset,
    // tv_captcha_get, tv_login, tv_title. The first null breaks out with id set to that entry.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_icon;
      ImageView ivClearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhoneIcon == null) {
        break missingId;
      }

      id = R.id.layout_account_reset;
      // Looked up as a plain View because only its presence is checked here; its inner children
      // are left to the nested bind below.
      View layoutAccountReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountReset == null) {
        break missingId;
      }
      // Runs before tv_captcha_get and the later ids are checked. If the nested bind throws, that
      // exception leaves this method directly and bypasses the missingId reporting below.
      WxaccountLayoutAccountResetPasswordBinding binding_layoutAccountReset = WxaccountLayoutAccountResetPasswordBinding.bind(layoutAccountReset);

      id = R.id.tv_captcha_get;
      TextView tvCaptchaGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaGet == null) {
        break missingId;
      }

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

      // The LinearLayout cast comes last, so a wrong root type is detected only after every child,
      // including the nested section, was bound.
      return new WxaccountLayoutAccountLoginLessPwdCnBinding((LinearLayout) rootView, etAccount,
          etCaptcha, ivClearPhoneIcon, binding_layoutAccountReset, tvCaptchaGet, tvLogin, tvTitle);
    }
    // Reached only by a break, so id names one of the seven lookups in this method, never a child
    // inside the nested section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
