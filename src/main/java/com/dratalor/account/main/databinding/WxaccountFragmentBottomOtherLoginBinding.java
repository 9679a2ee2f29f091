/*
 * Binds the wxaccount__fragment_bottom_other_login layout, a RelativeLayout root with five plain
 * views and one included layout. The view found under layout_account_auth is not stored as a View
 * but wrapped by WxaccountLayoutAccountAuthBinding.bind, so callers reach it through the nested
 * binding field. Inflation always ends in bind, which checks ids in order and throws naming the
 * first one missing.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountFragmentBottomOtherLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding rather than a view, built in bind from the child with id layout_account_auth.
   */
  @NonNull
  public final WxaccountLayoutAccountAuthBinding layoutAccountAuth;

  @NonNull
  public final LinearLayout llAgreePolicy;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  private WxaccountFragmentBottomOtherLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckBox, @NonNull ImageView ivClose,
      @NonNull WxaccountLayoutAccountAuthBinding layoutAccountAuth,
      @NonNull LinearLayout llAgreePolicy, @NonNull TextView tvPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivClose = ivClose;
    this.layoutAccountAuth = layoutAccountAuth;
    this.llAgreePolicy = llAgreePolicy;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentBottomOtherLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentBottomOtherLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when requested, so bind gets the layout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.wxaccount__fragment_bottom_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentBottomOtherLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check_box;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_account_auth;
      // Looked up as a plain View, since it is handed straight to the nested bind below rather
      // than stored.
      View layoutAccountAuth = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountAuth == null) {
        break missingId;
      }
      // Runs between the outer lookups, so anything this call throws surfaces before
      // ll_agree_policy, tv_policy and tv_title are checked. id still holds
      // R.id.layout_account_auth here, but it is read only after a break.
      WxaccountLayoutAccountAuthBinding binding_layoutAccountAuth = WxaccountLayoutAccountAuthBinding.bind(layoutAccountAuth);

      id = R.id.ll_agree_policy;
      LinearLayout llAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WxaccountFragmentBottomOtherLoginBinding((RelativeLayout) rootView, ivCheckBox,
          ivClose, binding_layoutAccountAuth, llAgreePolicy, tvPolicy, tvTitle);
    }
    // Covers misses in this method's own lookups; for example, with ll_agree_policy absent the
    // message ends in id/ll_agree_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
