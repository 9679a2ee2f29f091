/*
 * Gives callers typed, non-null references to the views of one screen layout, so they never look
 * views up by id themselves. Both inflate overloads build the layout from
 * R.layout.wxaccount__activity_account_country_area and pass its root to bind. bind finds each
 * required child by id, wraps the included title view in its own binding, and hands everything to
 * the private constructor. An instance exists only after every lookup has succeeded; otherwise
 * bind throws and nothing is returned.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountActivityAccountCountryAreaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * A nested binding rather than a view, built in bind from the child whose id is
   * include_account_title.
   */
  @NonNull
  public final WxaccountLayoutAccountTitleBinding includeAccountTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final ListView lvCountryCode;

  @NonNull
  public final RelativeLayout rlSearchBox;

  @NonNull
  public final View vSpace;

  private WxaccountActivityAccountCountryAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull WxaccountLayoutAccountTitleBinding includeAccountTitle,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llContentContainer,
      @NonNull ListView lvCountryCode, @NonNull RelativeLayout rlSearchBox, @NonNull View vSpace) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.includeAccountTitle = includeAccountTitle;
    this.ivIcon = ivIcon;
    this.llContentContainer = llContentContainer;
    this.lvCountryCode = lvCountryCode;
    this.rlSearchBox = rlSearchBox;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding inflate(@NonNull LayoutInflater inflater
      ) {
    // With no parent, the inflater creates no layout params for the root, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // separately keeps the return value the layout's own top view, where passing true would return
    // the parent.
    View root = inflater.inflate(R.layout.wxaccount__activity_account_country_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountActivityAccountCountryAreaBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path. id is set before each
    // lookup, so after a break it names the view that was not found. For example, if et_search is
    // found but include_account_title is not, the block exits holding R.id.include_account_title.
    missingId: {
      id = R.id.et_search;
      // findChildViewById is generic over the target type, so a child with the right id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.include_account_title;
      View includeAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeAccountTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never handed a null view.
      WxaccountLayoutAccountTitleBinding binding_includeAccountTitle = WxaccountLayoutAccountTitleBinding.bind(includeAccountTitle);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.lv_country_code;
      ListView lvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (lvCountryCode == null) {
        break missingId;
      }

      id = R.id.rl_search_box;
      RelativeLayout rlSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBox == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new WxaccountActivityAccountCountryAreaBinding((RelativeLayout) rootView, etSearch,
          binding_includeAccountTitle, ivIcon, llContentContainer, lvCountryCode, rlSearchBox,
          vSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It runs only when a required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
