/*
 * Binds the three required children of R.layout.wxaccount__activity_account_reset_pwd to typed
 * fields. Its fields and checks match the login binding's, but it inflates a different layout.
 * inflate builds the tree and calls bind, which looks the children up in order and returns a
 * populated binding or throws naming the first absent id.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountActivityAccountResetPwdBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContentContainer;

  private WxaccountActivityAccountResetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContentLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContentContainer) {
    this.rootView = rootView;
    this.flContentLayout = flContentLayout;
    this.ivClose = ivClose;
    this.llContentContainer = llContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. Attaching is done afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountResetPwdBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly that id. If fl_content_layout
    // is absent, the other two are never searched.
    missingId: {
      id = R.id.fl_content_layout;
      FrameLayout flContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout for this cast to succeed.
      return new WxaccountActivityAccountResetPwdBinding((RelativeLayout) rootView,
          flContentLayout, ivClose, llContentContainer);
    }
    // Runs only after a break, turning the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
