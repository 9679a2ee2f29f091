/*
 * Holds typed references to the views of the wxaccount__activity_account_wechat_home layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or call bind on a view tree they already have. bind looks up
 * twelve required child ids in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. Every view field is final
 * and set once, so a binding keeps pointing at the views of the tree that was passed to bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.account.ui.widget.LastTimeTipView;
import com.pelnemex.account.ui.widget.PrivacyToastView;
import com.pelnemex.account.ui.widget.TextViewAlign;
import com.melvovan.reccloud.R;

public final class WxaccountActivityAccountWechatHomeBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llLoginWechat;

  @NonNull
  public final LinearLayoutCompat llPolicy;

  @NonNull
  public final LastTimeTipView lttOtherTip;

  @NonNull
  public final LastTimeTipView lttWechatTip;

  @NonNull
  public final PrivacyToastView ptvToast;

  @NonNull
  public final TextView tvLoginOther;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextViewAlign tvSlogan;

  private WxaccountActivityAccountWechatHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckBox, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llContentContainer,
      @NonNull LinearLayout llLoginWechat, @NonNull LinearLayoutCompat llPolicy,
      @NonNull LastTimeTipView lttOtherTip, @NonNull LastTimeTipView lttWechatTip,
      @NonNull PrivacyToastView ptvToast, @NonNull TextView tvLoginOther, @NonNull TextView tvPolicy,
      @NonNull TextViewAlign tvSlogan) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llContentContainer = llContentContainer;
    this.llLoginWechat = llLoginWechat;
    this.llPolicy = llPolicy;
    this.lttOtherTip = lttOtherTip;
    this.lttWechatTip = lttWechatTip;
    this.ptvToast = ptvToast;
    this.tvLoginOther = tvLoginOther;
    this.tvPolicy = tvPolicy;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static WxaccountActivityAccountWechatHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountWechatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout params
    // for the root from that container, and attaching by hand below keeps bind receiving the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_wechat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountWechatHomeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup misses and control breaks out of the
    // labeled block, id still holds the id that was not found. Checks run in this order, so only
    // the first missing view is reported.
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

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_login_wechat;
      LinearLayout llLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayoutCompat llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ltt_other_tip;
      LastTimeTipView lttOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (lttOtherTip == null) {
        break missingId;
      }

      id = R.id.ltt_wechat_tip;
      LastTimeTipView lttWechatTip = ViewBindings.findChildViewById(rootView, id);
      if (lttWechatTip == null) {
        break missingId;
      }

      id = R.id.ptv_toast;
      PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
      if (ptvToast == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      TextView tvLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextViewAlign tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // twelve ids were found.
      return new WxaccountActivityAccountWechatHomeBinding((RelativeLayout) rootView, ivCheckBox,
          ivClose, ivLogo, llContentContainer, llLoginWechat, llPolicy, lttOtherTip, lttWechatTip,
          ptvToast, tvLoginOther, tvPolicy, tvSlogan);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form, so with iv_check_box present and iv_close absent the message reads "Missing required
    // view with ID: <package>:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
