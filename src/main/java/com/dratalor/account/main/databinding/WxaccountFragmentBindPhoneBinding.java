/*
 * Binds the ten required views of the wxaccount__fragment_bind_phone layout, whose root is a
 * LinearLayout. These are two EditText inputs, two ImageView icons, a LinearLayoutCompat, a
 * PrivacyToastView and four TextView labels. Both inflate overloads produce a view tree and pass
 * it to bind, and bind is also the entry point for a tree inflated elsewhere. bind resolves ids in
 * declaration order and builds the binding only when all ten are found; otherwise it throws,
 * naming the first one missing.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.account.ui.widget.PrivacyToastView;
import com.melvovan.reccloud.R;

public final class WxaccountFragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivClearPhoneIcon;

  @NonNull
  public final LinearLayoutCompat llPolicy;

  @NonNull
  public final PrivacyToastView ptvToast;

  @NonNull
  public final TextView tvCaptchaGet;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so the public final fields
   * never hold null.
   */
  private WxaccountFragmentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCaptcha, @NonNull EditText etPhone, @NonNull ImageView ivCheckBox,
      @NonNull ImageView ivClearPhoneIcon, @NonNull LinearLayoutCompat llPolicy,
      @NonNull PrivacyToastView ptvToast, @NonNull TextView tvCaptchaGet,
      @NonNull TextView tvConfirm, @NonNull TextView tvPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etPhone = etPhone;
    this.ivCheckBox = ivCheckBox;
    this.ivClearPhoneIcon = ivClearPhoneIcon;
    this.llPolicy = llPolicy;
    this.ptvToast = ptvToast;
    this.tvCaptchaGet = tvCaptchaGet;
    this.tvConfirm = tvConfirm;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so no layout params from a container are applied to the root.
   */
  @NonNull
  public static WxaccountFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, which
    // keeps root as the layout's own root for bind; a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.wxaccount__fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentBindPhoneBinding bind(@NonNull View rootView) {
    // The labeled block lets any miss jump straight to the error path with id still set to the id
    // being looked up. For example, if only ptv_toast is absent, the first five lookups pass and
    // id is R.id.ptv_toast at the break.
    int id;
    missingId: {
      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // iv_check_box, ll_policy, ptv_toast and tv_policy share their names with views in the
      // wechat home layout, but each lookup searches only under this rootView.
      id = R.id.iv_check_box;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone_icon;
      ImageView ivClearPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhoneIcon == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      LinearLayoutCompat llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.ptv_toast;
      PrivacyToastView ptvToast = ViewBindings.findChildViewById(rootView, id);
      if (ptvToast == null) {
        break missingId;
      }

      id = R.id.tv_captcha_get;
      TextView tvCaptchaGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaGet == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      return new WxaccountFragmentBindPhoneBinding((LinearLayout) rootView, etCaptcha, etPhone,
          ivCheckBox, ivClearPhoneIcon, llPolicy, ptvToast, tvCaptchaGet, tvConfirm, tvPolicy,
          tvTitle);
    }
    // Turns the int id into its package:type/name resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
