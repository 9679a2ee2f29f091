/*
 * Declares typed, read-only references to the views of the fragment_webview_card layout, two of
 * which are nested layout bindings rather than views. Static factories create such a binding or
 * attach one to an existing view. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.fragment_webview_card, and each bind overload ends in ViewDataBinding.bind. The
 * concrete object returned is therefore whatever data binding builds for that layout id. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentWebviewCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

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
   * Each field is assigned once here and is final, so a binding always points at the views it was
   * built with; _localFieldCount is the number of observed objects the subclass tracks.
   */
  public FragmentWebviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LayoutYoutubeFailRetryBinding layoutFailRetry,
      LayoutAlmeVoWaitingBinding layoutWaiting, LinearLayout llRetry, LinearLayout llSave,
      LinearLayout llShare, RelativeLayout rlRoot, ViewPager2 vpContent,
      DotIndicatorView vpIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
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
  public static FragmentWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component; because attachToRoot is
    // passed through, false leaves the view out of root, and root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewCardBinding>inflateInternal(inflater, R.layout.fragment_webview_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebviewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater has nothing to build layout parameters from, so the
    // root's layout_ attributes in XML are not applied until the view is added somewhere.
    return ViewDataBinding.<FragmentWebviewCardBinding>inflateInternal(inflater, R.layout.fragment_webview_card, null, false, component);
  }

  @Deprecated
  public static FragmentWebviewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view as a fragment_webview_card root and casts the result to this
    // type.
    return (FragmentWebviewCardBinding)bind(component, view, R.layout.fragment_webview_card);
  }
}
