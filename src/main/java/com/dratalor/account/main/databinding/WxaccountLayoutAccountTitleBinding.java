/*
 * Binds a LinearLayout-rooted layout that holds an ImageView, a RelativeLayout, a plain View and
 * two TextViews, and gives each a final public field. Callers either use an inflate overload,
 * which inflates the resource and then calls bind, or call bind directly on a root that is already
 * inflated. bind finds the five children by ID in a fixed order and throws NullPointerException
 * naming the first one missing.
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

public final class WxaccountLayoutAccountTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private WxaccountLayoutAccountTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeft, @NonNull RelativeLayout rlTitleBar, @NonNull View statusBar,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rlTitleBar = rlTitleBar;
    this.statusBar = statusBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutAccountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the step below so root
    // stays the inflated LinearLayout.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_title, parent, false);
    // A true attachToParent with a null parent fails here, since parent is nullable but
    // dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutAccountTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for five nested ifs: any failed lookup breaks to the error path
    // with id still set to the missing view.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was handed a root of another
      // type.
      return new WxaccountLayoutAccountTitleBinding((LinearLayout) rootView, ivLeft, rlTitleBar,
          statusBar, tvRight, tvTitle);
    }
    // Converts the last assigned id to its resource name for the message, for example a missing
    // tv_right is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
