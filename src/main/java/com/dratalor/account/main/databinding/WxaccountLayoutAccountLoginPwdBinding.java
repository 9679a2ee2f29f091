/*
 * Binds a password login screen: a ScrollView root with account and password EditTexts, three icon
 * ImageViews, a register LinearLayout, three TextViews and a nested sign-in section. inflate
 * produces the tree, and bind checks ten ids in order. The view found under layout_account_auth is
 * bound again with WxaccountLayoutAccountAuthEnBinding.bind, so that section's rows and last-time
 * TextViews are reached through layoutAccountAuth. A successful bind therefore guarantees both
 * this screen's views and the nested section's six children.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutAccountLoginPwdBinding implements ViewBinding {
  /**
   * A ScrollView root, so getRoot() returns the scroll container and not the form inside it.
   */
  @NonNull
  private final ScrollView rootView;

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
   * Built by WxaccountLayoutAccountAuthEnBinding.bind, so its own fields, including clAuthEn, are
   * non-null whenever this binding exists.
   */
  @NonNull
  public final WxaccountLayoutAccountAuthEnBinding layoutAccountAuth;

  /**
   * Typed as LinearLayout; a view of another type under ll_register would fail at the cast done
   * inside findChildViewById's return.
   */
  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvResetPsd;

  @NonNull
  public final TextView tvTitle;

  private WxaccountLayoutAccountLoginPwdBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull ImageView ivClearAccountIcon, @NonNull ImageView ivClearPwdIcon,
      @NonNull ImageView ivSetPwdIcon, @NonNull WxaccountLayoutAccountAuthEnBinding layoutAccountAuth,
      @NonNull LinearLayout llRegister, @NonNull TextView tvLogin, @NonNull TextView tvResetPsd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivClearAccountIcon = ivClearAccountIcon;
    this.ivClearPwdIcon = ivClearPwdIcon;
    this.ivSetPwdIcon = ivSetPwdIcon;
    this.layoutAccountAuth = layoutAccountAuth;
    this.llRegister = llRegister;
    this.tvLogin = tvLogin;
    this.tvResetPsd = tvResetPsd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not applied, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the ScrollView root, which bind needs. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountLoginPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The ten lookups run in field order, from et_account through tv_title. Only the first one
    // missing is reported.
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

      id = R.id.layout_account_auth;
      // Only the presence of the included view is checked here; its contents are checked by the
      // nested bind on the next step.
      View layoutAccountAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountAuth == null) {
        break missingId;
      }
      // The AuthEn bind first casts this view to ConstraintLayout, then requires its six children,
      // and throws its own NullPointerException naming the nested child if one is absent. In that
      // case ll_register, tv_login, tv_reset_psd and tv_title are never checked.
      WxaccountLayoutAccountAuthEnBinding binding_layoutAccountAuth = WxaccountLayoutAccountAuthEnBinding.bind(layoutAccountAuth);

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_reset_psd;
      TextView tvResetPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPsd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups and the nested bind have succeeded.
      return new WxaccountLayoutAccountLoginPwdBinding((ScrollView) rootView, etAccount, etPassword,
          ivClearAccountIcon, ivClearPwdIcon, ivSetPwdIcon, binding_layoutAccountAuth, llRegister,
          tvLogin, tvResetPsd, tvTitle);
    }
    // id holds the last lookup attempted in this method, so a failure here always names one of its
    // ten ids and never a child of layout_account_auth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
