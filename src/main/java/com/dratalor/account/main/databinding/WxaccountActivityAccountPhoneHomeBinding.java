/*
 * Turns the inflated R.layout.wxaccount__activity_account_phone_home tree into one object with
 * typed, non-null fields for its thirteen required children. These include the app's own widget
 * classes LastTimeTipView, PrivacyToastView and TextViewAlign. inflate creates the tree and defers
 * to bind, which resolves each id in a fixed order and calls the private constructor only when all
 * are present. If any child is absent, bind throws an exception naming that child's id.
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

public final class WxaccountActivityAccountPhoneHomeBinding implements ViewBinding {
  /**
   * The top view given to bind, cast to RelativeLayout, and the value getRoot returns.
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
  public final LinearLayout llAgreePolicy;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayoutCompat llPolicy;

  /**
   * lttOtherTip and lttPhoneTip have the same type but separate ids, so each is resolved and
   * checked on its own.
   */
  @NonNull
  public final LastTimeTipView lttOtherTip;

  @NonNull
  public final LastTimeTipView lttPhoneTip;

  @NonNull
  public final PrivacyToastView ptvToast;

  @NonNull
  public final TextView tvLoginOther;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextViewAlign tvSlogan;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every argument
   * for null first.
   */
  private WxaccountActivityAccountPhoneHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCheckBox, @NonNull ImageView ivClose, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llAgreePolicy, @NonNull LinearLayout llContentContainer,
      @NonNull LinearLayoutCompat llPolicy, @NonNull LastTimeTipView lttOtherTip,
      @NonNull LastTimeTipView lttPhoneTip, @NonNull PrivacyToastView ptvToast,
      @NonNull TextView tvLoginOther, @NonNull TextView tvLoginPhone, @NonNull TextView tvPolicy,
      @NonNull TextViewAlign tvSlogan) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llAgreePolicy = llAgreePolicy;
    this.llContentContainer = llContentContainer;
    this.llPolicy = llPolicy;
    this.lttOtherTip = lttOtherTip;
    this.lttPhoneTip = lttPhoneTip;
    this.ptvToast = ptvToast;
    this.tvLoginOther = tvLoginOther;
    this.tvLoginPhone = tvLoginPhone;
    this.tvPolicy = tvPolicy;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountPhoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root carries no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountPhoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout's top view, not the parent. The
    // optional attach happens in the next step.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_phone_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountPhoneHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id names the child that was not
    // found. Later children are never looked up. For example, if iv_check_box and iv_close exist
    // but iv_logo does not, the exception names iv_logo even if further ids are missing too.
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
      // The generic lookup casts to the declared type. ivLogo must therefore be an
      // AppCompatImageView, and llPolicy below a LinearLayoutCompat, or a ClassCastException is
      // thrown instead of the missing-view error.
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agree_policy;
      LinearLayout llAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreePolicy == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayoutCompat llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ltt_other_tip;
      // The custom widget types are cast the same way, so the view with this id must be a
      // LastTimeTipView or a subclass of it.
      LastTimeTipView lttOtherTip = ViewBindings.findChildViewById(rootView, id);
      if (lttOtherTip == null) {
        break missingId;
      }

      id = R.id.ltt_phone_tip;
      LastTimeTipView lttPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (lttPhoneTip == null) {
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

      id = R.id.tv_login_phone;
      TextView tvLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhone == null) {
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

      // Builds the binding only after all thirteen lookups have passed. The root cast requires a
      // RelativeLayout at the top of the layout.
      return new WxaccountActivityAccountPhoneHomeBinding((RelativeLayout) rootView, ivCheckBox,
          ivClose, ivLogo, llAgreePolicy, llContentContainer, llPolicy, lttOtherTip, lttPhoneTip,
          ptvToast, tvLoginOther, tvLoginPhone, tvPolicy, tvSlogan);
    }
    // The numeric id is converted to its resource name so the exception says which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
