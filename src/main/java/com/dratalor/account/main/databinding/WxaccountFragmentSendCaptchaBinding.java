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
 * View binding for R.layout.wxaccount_fragment_send_captcha; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentSendCaptchaBinding implements ViewBinding {
  /**
   * Root for getRoot(). bind() casts it, so it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvGetCode;

  private WxaccountFragmentSendCaptchaBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.TextView tvAccount,
      @NonNull android.widget.TextView tvGetCode) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentSendCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentSendCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate() hands back this layout's root. A non-null parent is still used for
    // layout params.
    View root = inflater.inflate(R.layout.wxaccount_fragment_send_captcha, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentSendCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to whichever of the two views was missing first.
    missingId: {
      id = R.id.tv_account;
      android.widget.TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      android.widget.TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WxaccountFragmentSendCaptchaBinding((LinearLayout) rootView, tvAccount, tvGetCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
