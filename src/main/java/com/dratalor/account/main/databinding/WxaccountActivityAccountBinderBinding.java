/*
 * Binds the views of one inflated layout to typed fields. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up four required child views by id and stores them
 * with the root in a single holder. If any of them is missing, bind throws with the view's
 * resource name instead of returning a partly filled binding.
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

/**
 * The constructor is private, so instances come only from bind, and the final fields keep the same
 * views for the binding's whole life.
 */
public final class WxaccountActivityAccountBinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final LinearLayout llContentContainer;

  private WxaccountActivityAccountBinderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContentLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseRight, @NonNull LinearLayout llContentContainer) {
    this.rootView = rootView;
    this.flContentLayout = flContentLayout;
    this.ivClose = ivClose;
    this.ivCloseRight = ivCloseRight;
    this.llContentContainer = llContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is left unattached, so the caller must place getRoot() into a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the root is added by hand below, so bind always
    // gets the layout's own root and not the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_binder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountBinderBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the absent view's id, and the lookups
    // run in a fixed order, so only the first missing view is reported.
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

      id = R.id.iv_close_right;
      ImageView ivCloseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRight == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WxaccountActivityAccountBinderBinding((RelativeLayout) rootView, flContentLayout,
          ivClose, ivCloseRight, llContentContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
