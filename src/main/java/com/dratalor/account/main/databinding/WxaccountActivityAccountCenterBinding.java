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
 * View binding for R.layout.wxaccount_activity_account_center; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountActivityAccountCenterBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(); bind() casts the view it is given to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is set once by bind() and is never null, because bind() throws rather than
   * build a partial binding.
   */
  @NonNull
  public final android.widget.ImageView ivAccountIcon;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llContentContainer;

  /**
   * llMainland and llOverseas are separate row groups; this class never changes which one is
   * visible.
   */
  @NonNull
  public final android.widget.LinearLayout llMainland;

  @NonNull
  public final android.widget.LinearLayout llOverseas;

  /**
   * Each rl row pairs with a hint label; every row but the password row also has a binding-state
   * label.
   */
  @NonNull
  public final android.widget.RelativeLayout rlAccount;

  @NonNull
  public final android.widget.RelativeLayout rlDingtalk;

  @NonNull
  public final android.widget.RelativeLayout rlFacebook;

  @NonNull
  public final android.widget.RelativeLayout rlGoogle;

  @NonNull
  public final android.widget.RelativeLayout rlPassword;

  @NonNull
  public final android.widget.RelativeLayout rlQq;

  @NonNull
  public final android.widget.RelativeLayout rlTwitter;

  @NonNull
  public final android.widget.RelativeLayout rlWechat;

  @NonNull
  public final android.widget.TextView tvAccount;

  @NonNull
  public final android.widget.TextView tvAccountBindingState;

  @NonNull
  public final android.widget.TextView tvAccountHint;

  @NonNull
  public final android.widget.TextView tvDingtalkBindingState;

  @NonNull
  public final android.widget.TextView tvDingtalkHint;

  @NonNull
  public final android.widget.TextView tvFacebookBindingState;

  @NonNull
  public final android.widget.TextView tvFacebookHint;

  @NonNull
  public final android.widget.TextView tvGoogleBindingState;

  @NonNull
  public final android.widget.TextView tvGoogleHint;

  @NonNull
  public final android.widget.TextView tvPasswordHint;

  @NonNull
  public final android.widget.TextView tvQqBindingState;

  @NonNull
  public final android.widget.TextView tvQqHint;

  @NonNull
  public final android.widget.TextView tvTwitterBindingState;

  @NonNull
  public final android.widget.TextView tvTwitterHint;

  @NonNull
  public final android.widget.TextView tvWechatBindingState;

  @NonNull
  public final android.widget.TextView tvWechatHint;

  /**
   * Only four rows have a divider field; the other rows have no divider bound here.
   */
  @NonNull
  public final android.view.View vDividerDingtalk;

  @NonNull
  public final android.view.View vDividerFacebook;

  @NonNull
  public final android.view.View vDividerQq;

  @NonNull
  public final android.view.View vDividerTwitter;

  /**
   * Private, so every instance comes from bind(), which passes a found view for each parameter in
   * declaration order.
   */
  private WxaccountActivityAccountCenterBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.ImageView ivAccountIcon,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.LinearLayout llContentContainer,
      @NonNull android.widget.LinearLayout llMainland,
      @NonNull android.widget.LinearLayout llOverseas,
      @NonNull android.widget.RelativeLayout rlAccount,
      @NonNull android.widget.RelativeLayout rlDingtalk,
      @NonNull android.widget.RelativeLayout rlFacebook,
      @NonNull android.widget.RelativeLayout rlGoogle,
      @NonNull android.widget.RelativeLayout rlPassword,
      @NonNull android.widget.RelativeLayout rlQq,
      @NonNull android.widget.RelativeLayout rlTwitter,
      @NonNull android.widget.RelativeLayout rlWechat,
      @NonNull android.widget.TextView tvAccount,
      @NonNull android.widget.TextView tvAccountBindingState,
      @NonNull android.widget.TextView tvAccountHint,
      @NonNull android.widget.TextView tvDingtalkBindingState,
      @NonNull android.widget.TextView tvDingtalkHint,
      @NonNull android.widget.TextView tvFacebookBindingState,
      @NonNull android.widget.TextView tvFacebookHint,
      @NonNull android.widget.TextView tvGoogleBindingState,
      @NonNull android.widget.TextView tvGoogleHint,
      @NonNull android.widget.TextView tvPasswordHint,
      @NonNull android.widget.TextView tvQqBindingState,
      @NonNull android.widget.TextView tvQqHint,
      @NonNull android.widget.TextView tvTwitterBindingState,
      @NonNull android.widget.TextView tvTwitterHint,
      @NonNull android.widget.TextView tvWechatBindingState,
      @NonNull android.widget.TextView tvWechatHint,
      @NonNull android.view.View vDividerDingtalk,
      @NonNull android.view.View vDividerFacebook,
      @NonNull android.view.View vDividerQq,
      @NonNull android.view.View vDividerTwitter) {
    this.rootView = rootView;
    this.ivAccountIcon = ivAccountIcon;
    this.ivClose = ivClose;
    this.llContentContainer = llContentContainer;
    this.llMainland = llMainland;
    this.llOverseas = llOverseas;
    this.rlAccount = rlAccount;
    this.rlDingtalk = rlDingtalk;
    this.rlFacebook = rlFacebook;
    this.rlGoogle = rlGoogle;
    this.rlPassword = rlPassword;
    this.rlQq = rlQq;
    this.rlTwitter = rlTwitter;
    this.rlWechat = rlWechat;
    this.tvAccount = tvAccount;
    this.tvAccountBindingState = tvAccountBindingState;
    this.tvAccountHint = tvAccountHint;
    this.tvDingtalkBindingState = tvDingtalkBindingState;
    this.tvDingtalkHint = tvDingtalkHint;
    this.tvFacebookBindingState = tvFacebookBindingState;
    this.tvFacebookHint = tvFacebookHint;
    this.tvGoogleBindingState = tvGoogleBindingState;
    this.tvGoogleHint = tvGoogleHint;
    this.tvPasswordHint = tvPasswordHint;
    this.tvQqBindingState = tvQqBindingState;
    this.tvQqHint = tvQqHint;
    this.tvTwitterBindingState = tvTwitterBindingState;
    this.tvTwitterHint = tvTwitterHint;
    this.tvWechatBindingState = tvWechatBindingState;
    this.tvWechatHint = tvWechatHint;
    this.vDividerDingtalk = vDividerDingtalk;
    this.vDividerFacebook = vDividerFacebook;
    this.vDividerQq = vDividerQq;
    this.vDividerTwitter = vDividerTwitter;
  }

  /**
   * Always the same root view for the life of the binding; nothing here inflates it again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and never attached, so the root's XML layout attributes are dropped, since there
    // is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind() gets the layout root itself; attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.wxaccount_activity_account_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after the optional addView, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountCenterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: any missing view breaks out to the throw below; reaching the return means
    // all 33 views were found.
    missingId: {
      id = R.id.iv_account_icon;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      android.widget.ImageView ivAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountIcon == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported.
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      android.widget.LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_mainland;
      android.widget.LinearLayout llMainland = ViewBindings.findChildViewById(rootView, id);
      if (llMainland == null) {
        break missingId;
      }

      id = R.id.ll_overseas;
      android.widget.LinearLayout llOverseas = ViewBindings.findChildViewById(rootView, id);
      if (llOverseas == null) {
        break missingId;
      }

      id = R.id.rl_account;
      android.widget.RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_dingtalk;
      android.widget.RelativeLayout rlDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (rlDingtalk == null) {
        break missingId;
      }

      id = R.id.rl_facebook;
      android.widget.RelativeLayout rlFacebook = ViewBindings.findChildViewById(rootView, id);
      if (rlFacebook == null) {
        break missingId;
      }

      id = R.id.rl_google;
      android.widget.RelativeLayout rlGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogle == null) {
        break missingId;
      }

      id = R.id.rl_password;
      android.widget.RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      android.widget.RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_twitter;
      android.widget.RelativeLayout rlTwitter = ViewBindings.findChildViewById(rootView, id);
      if (rlTwitter == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      android.widget.RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_account;
      android.widget.TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_binding_state;
      android.widget.TextView tvAccountBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBindingState == null) {
        break missingId;
      }

      id = R.id.tv_account_hint;
      android.widget.TextView tvAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_dingtalk_binding_state;
      android.widget.TextView tvDingtalkBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvDingtalkBindingState == null) {
        break missingId;
      }

      id = R.id.tv_dingtalk_hint;
      android.widget.TextView tvDingtalkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDingtalkHint == null) {
        break missingId;
      }

      id = R.id.tv_facebook_binding_state;
      android.widget.TextView tvFacebookBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookBindingState == null) {
        break missingId;
      }

      id = R.id.tv_facebook_hint;
      android.widget.TextView tvFacebookHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookHint == null) {
        break missingId;
      }

      id = R.id.tv_google_binding_state;
      android.widget.TextView tvGoogleBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleBindingState == null) {
        break missingId;
      }

      id = R.id.tv_google_hint;
      android.widget.TextView tvGoogleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHint == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      android.widget.TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_qq_binding_state;
      android.widget.TextView tvQqBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvQqBindingState == null) {
        break missingId;
      }

      id = R.id.tv_qq_hint;
      android.widget.TextView tvQqHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQqHint == null) {
        break missingId;
      }

      id = R.id.tv_twitter_binding_state;
      android.widget.TextView tvTwitterBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterBindingState == null) {
        break missingId;
      }

      id = R.id.tv_twitter_hint;
      android.widget.TextView tvTwitterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterHint == null) {
        break missingId;
      }

      id = R.id.tv_wechat_binding_state;
      android.widget.TextView tvWechatBindingState = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatBindingState == null) {
        break missingId;
      }

      id = R.id.tv_wechat_hint;
      android.widget.TextView tvWechatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatHint == null) {
        break missingId;
      }

      // Dividers are looked up last, so a layout lacking only a divider still fails after every
      // row and label was found.
      id = R.id.v_divider_dingtalk;
      android.view.View vDividerDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDingtalk == null) {
        break missingId;
      }

      id = R.id.v_divider_facebook;
      android.view.View vDividerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (vDividerFacebook == null) {
        break missingId;
      }

      id = R.id.v_divider_qq;
      android.view.View vDividerQq = ViewBindings.findChildViewById(rootView, id);
      if (vDividerQq == null) {
        break missingId;
      }

      id = R.id.v_divider_twitter;
      android.view.View vDividerTwitter = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTwitter == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, not the missing-view error.
      return new WxaccountActivityAccountCenterBinding((LinearLayout) rootView, ivAccountIcon, ivClose, llContentContainer, llMainland, llOverseas, rlAccount, rlDingtalk, rlFacebook, rlGoogle, rlPassword, rlQq, rlTwitter, rlWechat, tvAccount, tvAccountBindingState, tvAccountHint, tvDingtalkBindingState, tvDingtalkHint, tvFacebookBindingState, tvFacebookHint, tvGoogleBindingState, tvGoogleHint, tvPasswordHint, tvQqBindingState, tvQqHint, tvTwitterBindingState, tvTwitterHint, tvWechatBindingState, tvWechatHint, vDividerDingtalk, vDividerFacebook, vDividerQq, vDividerTwitter);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name, e.g.
    // one ending in :id/ivClose, and throws itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
