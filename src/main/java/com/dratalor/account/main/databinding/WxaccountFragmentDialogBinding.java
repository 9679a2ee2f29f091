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
 * View binding for R.layout.wxaccount_fragment_dialog; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentDialogBinding implements ViewBinding {
  /**
   * Kept for getRoot(). It is a LinearLayout because bind() casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvContentPrefix;

  @NonNull
  public final android.widget.TextView tvTitle;

  private WxaccountFragmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.TextView tvCancel,
      @NonNull android.widget.TextView tvConfirm,
      @NonNull android.widget.TextView tvContent,
      @NonNull android.widget.TextView tvContentPrefix,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContentPrefix = tvContentPrefix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate() returns this layout's root instead of parent. The
    // parent, if given, still decides the layout params.
    View root = inflater.inflate(R.layout.wxaccount_fragment_dialog, parent, false);
    // Attaching calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first. When a view is missing, the break carries that id out to
    // the error below.
    missingId: {
      id = R.id.tvCancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_prefix;
      android.widget.TextView tvContentPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPrefix == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views were found. The cast still throws if the root is not a LinearLayout.
      return new WxaccountFragmentDialogBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContent, tvContentPrefix, tvTitle);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
