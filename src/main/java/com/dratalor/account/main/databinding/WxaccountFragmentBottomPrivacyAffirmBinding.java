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
 * View binding for R.layout.wxaccount_fragment_bottom_privacy_affirm; bind() requires every listed child view and a LinearLayout root.
 */
public final class WxaccountFragmentBottomPrivacyAffirmBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view bind() received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvPolicy;

  @NonNull
  public final android.widget.TextView tvTitle;

  private WxaccountFragmentBottomPrivacyAffirmBinding(@NonNull LinearLayout rootView,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.TextView tvAgree,
      @NonNull android.widget.TextView tvPolicy,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
    this.tvPolicy = tvPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountFragmentBottomPrivacyAffirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountFragmentBottomPrivacyAffirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so that it returns the inflated root rather than
    // the parent. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.wxaccount_fragment_bottom_privacy_affirm, parent, false);
    // Passing true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountFragmentBottomPrivacyAffirmBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up. A break therefore leaves the first missing view's id
    // here for the exception message.
    missingId: {
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      android.widget.TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      android.widget.TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new WxaccountFragmentBottomPrivacyAffirmBinding((LinearLayout) rootView, ivClose, tvAgree, tvPolicy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
