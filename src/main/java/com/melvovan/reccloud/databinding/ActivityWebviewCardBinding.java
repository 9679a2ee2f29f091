/*
 * Declares typed, final references to the views of the webview card layout, including two nested
 * bindings for the included waiting and fail-retry layouts, plus static factories that create
 * them. The inflate overloads without a component argument, and the one-argument bind, pass the
 * default binding component to the deprecated overloads. Those overloads do the work:
 * inflateInternal inflates R.layout.activity_webview_card, while bind attaches to an existing
 * view. A subclass supplies every reference through the constructor, so each field is set once.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.DotIndicatorView;

public abstract class ActivityWebviewCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding for an included layout; its views are reached through this field rather than
   * as plain views.
   */
  @NonNull
  public final LayoutYoutubeFailRetryBinding layoutFailRetry;

  @NonNull
  public final LayoutAlmeVoWaitingBinding layoutWaiting;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public final DotIndicatorView vpIndicator;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments arrive already cast from the mapped view array.
   */
  public ActivityWebviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivClose, LayoutYoutubeFailRetryBinding layoutFailRetry,
      LayoutAlmeVoWaitingBinding layoutWaiting, LinearLayout llRetry, LinearLayout llSave,
      LinearLayout llShare, RelativeLayout rlRoot, ViewPager2 vpContent,
      DotIndicatorView vpIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.layoutFailRetry = layoutFailRetry;
    this.layoutWaiting = layoutWaiting;
    this.llRetry = llRetry;
    this.llSave = llSave;
    this.llShare = llShare;
    this.rlRoot = rlRoot;
    this.vpContent = vpContent;
    this.vpIndicator = vpIndicator;
  }

  @NonNull
  public static ActivityWebviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component route; the deprecated overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ActivityWebviewCardBinding>inflateInternal(inflater, R.layout.activity_webview_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view takes no layout parameters from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActivityWebviewCardBinding>inflateInternal(inflater, R.layout.activity_webview_card, null, false, component);
  }

  public static ActivityWebviewCardBinding bind(@NonNull View view) {
    // The view must already have been inflated from R.layout.activity_webview_card.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup returns the base binding type, which is cast here to this layout's class.
    return (ActivityWebviewCardBinding)bind(component, view, R.layout.activity_webview_card);
  }
}
