/*
 * Binds an alternative sign-in layout: a ConstraintLayout root with four RelativeLayouts, forming
 * two row-and-wrap pairs, and two last-time TextViews. It is used standalone through inflate, and
 * also as a nested part of the password login screen, whose bind passes the view it found under
 * layout_account_auth to this class's bind. In both cases bind resolves six required children by
 * id or throws on the first one absent.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutAccountAuthEnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind, so no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout clAuthEn;

  @NonNull
  public final RelativeLayout rlLoginFacebook;

  /**
   * Each row view and its *Wrap view are checked as separate ids, so a layout missing either one
   * fails binding.
   */
  @NonNull
  public final RelativeLayout rlLoginFacebookWrap;

  @NonNull
  public final RelativeLayout rlLoginGoogle;

  @NonNull
  public final RelativeLayout rlLoginGoogleWrap;

  /**
   * Both last-time TextViews are required, even though their text is set elsewhere.
   */
  @NonNull
  public final TextView tvLastTimeFacebook;

  @NonNull
  public final TextView tvLastTimeGoogle;

  private WxaccountLayoutAccountAuthEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuthEn, @NonNull RelativeLayout rlLoginFacebook,
      @NonNull RelativeLayout rlLoginFacebookWrap, @NonNull RelativeLayout rlLoginGoogle,
      @NonNull RelativeLayout rlLoginGoogleWrap, @NonNull TextView tvLastTimeFacebook,
      @NonNull TextView tvLastTimeGoogle) {
    this.rootView = rootView;
    this.clAuthEn = clAuthEn;
    this.rlLoginFacebook = rlLoginFacebook;
    this.rlLoginFacebookWrap = rlLoginFacebookWrap;
    this.rlLoginGoogle = rlLoginGoogle;
    this.rlLoginGoogleWrap = rlLoginGoogleWrap;
    this.tvLastTimeFacebook = tvLastTimeFacebook;
    this.tvLastTimeGoogle = tvLastTimeGoogle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_* attributes are dropped, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static WxaccountLayoutAccountAuthEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutAccountAuthEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach false so the layout root, not parent, is returned and passed
    // to bind. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.wxaccount__layout_account_auth_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the password login binding, rootView is the included view carrying id
   * layout_account_auth. The lookups below then search only inside it, and a missing child is
   * reported by its own id, not by layout_account_auth.
   */
  @NonNull
  public static WxaccountLayoutAccountAuthEnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // checked.
      ConstraintLayout clAuthEn = (ConstraintLayout) rootView;

      // Checks follow field order: the two row/wrap pairs, then the two TextViews. Only the first
      // id missing in that order reaches the message.
      id = R.id.rl_login_facebook;
      RelativeLayout rlLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginFacebook == null) {
        break missingId;
      }

      id = R.id.rl_login_facebook_wrap;
      RelativeLayout rlLoginFacebookWrap = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginFacebookWrap == null) {
        break missingId;
      }

      id = R.id.rl_login_google;
      RelativeLayout rlLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginGoogle == null) {
        break missingId;
      }

      id = R.id.rl_login_google_wrap;
      RelativeLayout rlLoginGoogleWrap = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginGoogleWrap == null) {
        break missingId;
      }

      id = R.id.tv_last_time_facebook;
      TextView tvLastTimeFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeFacebook == null) {
        break missingId;
      }

      id = R.id.tv_last_time_google;
      TextView tvLastTimeGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeGoogle == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clAuthEn.
      return new WxaccountLayoutAccountAuthEnBinding((ConstraintLayout) rootView, clAuthEn,
          rlLoginFacebook, rlLoginFacebookWrap, rlLoginGoogle, rlLoginGoogleWrap,
          tvLastTimeFacebook, tvLastTimeGoogle);
    }
    // id was last set to the lookup that broke out, so the message names the exact child that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
