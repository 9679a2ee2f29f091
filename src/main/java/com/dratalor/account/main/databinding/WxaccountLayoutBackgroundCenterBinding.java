/*
 * Binds a layout whose only view is its ImageView root, exposed both through getRoot and as
 * ivBackground, which are the same object. inflate loads the resource and delegates to bind, which
 * does no ID lookups and only null-checks and casts the root.
 */
package com.dratalor.account.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvovan.reccloud.R;

public final class WxaccountLayoutBackgroundCenterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBackground;

  private WxaccountLayoutBackgroundCenterBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WxaccountLayoutBackgroundCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxaccountLayoutBackgroundCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachment happens manually so the ImageView
    // itself reaches bind.
    View root = inflater.inflate(R.layout.wxaccount__layout_background_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxaccountLayoutBackgroundCenterBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the casts below would accept null and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not an ImageView.
    ImageView ivBackground = (ImageView) rootView;

    return new WxaccountLayoutBackgroundCenterBinding((ImageView) rootView, ivBackground);
  }
}
