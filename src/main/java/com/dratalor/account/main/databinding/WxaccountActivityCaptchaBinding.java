/*
 * Binds the wxaccount__activity_captcha layout, a FrameLayout root holding one required
 * CaptchaWebView child. Both inflate overloads inflate without attaching and then call bind, which
 * looks the child up and either builds the binding or throws naming the missing id.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratalor.accountui.ui.widget.CaptchaWebView;
import com.melvovan.reccloud.R;

public final class WxaccountActivityCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptchaWebView captchaWebView;

  private WxaccountActivityCaptchaBinding(@NonNull FrameLayout rootView,
      @NonNull CaptchaWebView captchaWebView) {
    this.rootView = rootView;
    this.captchaWebView = captchaWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that the inflated root is what bind receives;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wxaccount__activity_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captchaWebView;
      CaptchaWebView captchaWebView = ViewBindings.findChildViewById(rootView, id);
      if (captchaWebView == null) {
        break missingId;
      }

      return new WxaccountActivityCaptchaBinding((FrameLayout) rootView, captchaWebView);
    }
    // Only reached when captchaWebView is absent; the message carries the resource name of
    // R.id.captchaWebView rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
