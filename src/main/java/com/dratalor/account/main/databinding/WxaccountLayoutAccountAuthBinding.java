/*
 * Binds a sign-in choices layout, a ConstraintLayout root with four option rows, into fourteen
 * typed fields. Each row has an ImageView, a LastTimeTipView and a RelativeLayout. inflate builds
 * the view tree and hands it to bind, which resolves twelve children by id, while the root itself
 * fills both rootView and clAuthCn. Once bind returns, every field is non-null, so callers can
 * show or hide rows and tips without null checks.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.account.ui.widget.LastTimeTipView;
import com.melvovan.reccloud.R;

public final class WxaccountLayoutAccountAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout clAuthCn;

  @NonNull
  public final ImageView ivDingtalk;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  /**
   * One LastTimeTipView per option row; bind requires all four of them to be present in the
   * layout.
   */
  @NonNull
  public final LastTimeTipView lttDingtalkTip;

  @NonNull
  public final LastTimeTipView lttPhoneTip;

  @NonNull
  public final LastTimeTipView lttQqTip;

  @NonNull
  public final LastTimeTipView lttWechatTip;

  @NonNull
  public final RelativeLayout rlDingtalk;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  private WxaccountLayoutAccountAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuthCn, @NonNull ImageView ivDingtalk, @NonNull ImageView ivPhone,
      @NonNull ImageView ivQq, @NonNull ImageView ivWechat,
      @NonNull LastTimeTipView lttDingtalkTip, @NonNull LastTimeTipView lttPhoneTip,
      @NonNull LastTimeTipView lttQqTip, @NonNull LastTimeTipView lttWechatTip,
      @NonNull RelativeLayout rlDingtalk, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat) {
    this.rootView = rootView;
    this.clAuthCn = clAuthCn;
    this.ivDingtalk = ivDingtalk;
    this.ivPhone = ivPhone;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.lttDingtalkTip = lttDingtalkTip;
    this.lttPhoneTip = lttPhoneTip;
    this.lttQqTip = lttQqTip;
    this.lttWechatTip = lttWechatTip;
    this.rlDingtalk = rlDingtalk;
    this.rlPhone = rlPhone;
    this.rlQq = rlQq;
    this.rlWechat = rlWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static WxaccountLayoutAccountAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned View is the layout root and not parent, which bind
    // needs as its search base. An attachToParent of true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in declaration order: the four iv_* ids, then the four ltt_* ids, then the four
    // rl_* ids. The first null breaks out with id still naming that lookup, so a layout missing
    // both ltt_phone_tip and rl_phone reports only ltt_phone_tip.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout clAuthCn = (ConstraintLayout) rootView;

      id = R.id.iv_dingtalk;
      ImageView ivDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (ivDingtalk == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ltt_dingtalk_tip;
      LastTimeTipView lttDingtalkTip = ViewBindings.findChildViewById(rootView, id);
      if (lttDingtalkTip == null) {
        break missingId;
      }

      id = R.id.ltt_phone_tip;
      LastTimeTipView lttPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (lttPhoneTip == null) {
        break missingId;
      }

      id = R.id.ltt_qq_tip;
      LastTimeTipView lttQqTip = ViewBindings.findChildViewById(rootView, id);
      if (lttQqTip == null) {
        break missingId;
      }

      id = R.id.ltt_wechat_tip;
      LastTimeTipView lttWechatTip = ViewBindings.findChildViewById(rootView, id);
      if (lttWechatTip == null) {
        break missingId;
      }

      id = R.id.rl_dingtalk;
      RelativeLayout rlDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (rlDingtalk == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is passed twice, once as the root
      // and once as clAuthCn.
      return new WxaccountLayoutAccountAuthBinding((ConstraintLayout) rootView, clAuthCn,
          ivDingtalk, ivPhone, ivQq, ivWechat, lttDingtalkTip, lttPhoneTip, lttQqTip, lttWechatTip,
          rlDingtalk, rlPhone, rlQq, rlWechat);
    }
    // Reached only through a break, so id always holds a resource that exists and getResourceName
    // can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial object keeps the @NonNull promise on every field of
    // a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
