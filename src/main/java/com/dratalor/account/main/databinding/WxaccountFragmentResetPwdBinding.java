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
 * View binding for R.layout.wxaccount_fragment_reset_pwd; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentResetPwdBinding implements ViewBinding {
  /**
   * Same view bind() was given, narrowed to LinearLayout for getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etPassword;

  @NonNull
  public final android.widget.ImageView ivSetPwdIcon;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvTitle;

  private WxaccountFragmentResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.EditText etPassword,
      @NonNull android.widget.ImageView ivSetPwdIcon,
      @NonNull android.widget.TextView tvSubmit,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivSetPwdIcon = ivSetPwdIcon;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate() return the layout's own root. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.wxaccount_fragment_reset_pwd, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break exits with the id of the first view not found.
    missingId: {
      id = R.id.et_password;
      android.widget.EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd_icon;
      android.widget.ImageView ivSetPwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwdIcon == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new WxaccountFragmentResetPwdBinding((LinearLayout) rootView, etPassword, ivSetPwdIcon, tvSubmit, tvTitle);
    }
    // Reached only on a missing view. The message carries the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
