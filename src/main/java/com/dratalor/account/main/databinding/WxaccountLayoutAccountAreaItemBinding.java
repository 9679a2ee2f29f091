/*
 * Wraps one inflated account-area item, a LinearLayout root holding an ImageView, a RelativeLayout
 * and a TextView, in typed fields. Both inflate overloads end in bind, which looks up each child
 * by id once. Callers then read the fields instead of calling findViewById again.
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

public final class WxaccountLayoutAccountAreaItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same object as the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvContent;

  private WxaccountLayoutAccountAreaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlTitleBar = rlTitleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, while parent still shapes its layout params. The root is then added by hand only
    // when asked. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountAreaItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The checks
    // run in field order, so if iv_icon and tv_content are both missing, only iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, and it runs
      // only after all three children were found.
      return new WxaccountLayoutAccountAreaItemBinding((LinearLayout) rootView, ivIcon, rlTitleBar,
          tvContent);
    }
    // getResourceName gives the "package:id/entry" form, so a missing tv_content yields a message
    // ending in ":id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
