package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.item_storyboard_image; the fields are the views that the app code reaches through it.
 */
public abstract class ItemStoryboardImageBinding extends ViewDataBinding {

  /**
   * The eight views arrive from the Impl in slot order 1 to 8, the same order as these parameters.
   */
  protected ItemStoryboardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.AuroraPlaceholderView auroraStoryboardLoading,
      androidx.cardview.widget.CardView cardStoryboard,
      android.widget.ImageView ivDownload,
      android.widget.ImageView ivStoryboard,
      android.widget.LinearLayout layoutRetry,
      android.widget.TextView tvRetryTip,
      android.widget.TextView tvSceneDesc,
      android.view.View viewStoryboardMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auroraStoryboardLoading = auroraStoryboardLoading;
    this.cardStoryboard = cardStoryboard;
    this.ivDownload = ivDownload;
    this.ivStoryboard = ivStoryboard;
    this.layoutRetry = layoutRetry;
    this.tvRetryTip = tvRetryTip;
    this.tvSceneDesc = tvSceneDesc;
    this.viewStoryboardMask = viewStoryboardMask;
  }

  /**
   * auroraStoryboardLoading has a custom view type; changing its tag in the layout breaks the cast
   * in the Impl.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.AuroraPlaceholderView auroraStoryboardLoading;

  @NonNull
  public final androidx.cardview.widget.CardView cardStoryboard;

  @NonNull
  public final android.widget.ImageView ivDownload;

  @NonNull
  public final android.widget.ImageView ivStoryboard;

  @NonNull
  public final android.widget.LinearLayout layoutRetry;

  @NonNull
  public final android.widget.TextView tvRetryTip;

  @NonNull
  public final android.widget.TextView tvSceneDesc;

  /**
   * viewStoryboardMask is typed as a plain View, so only View methods are reachable through it.
   */
  @NonNull
  public final android.view.View viewStoryboardMask;

  @NonNull
  public static ItemStoryboardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryboardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent gives the root its layout params; attachToRoot true also adds the root to
    // the parent.
    return ViewDataBinding.<ItemStoryboardImageBinding>inflateInternal(inflater, R.layout.item_storyboard_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoryboardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStoryboardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<ItemStoryboardImageBinding>inflateInternal(inflater, R.layout.item_storyboard_image, null, false, component);
  }

  /**
   * The view has to be the root of item_storyboard_image; the returned binding is cast to this
   * type.
   */
  public static ItemStoryboardImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoryboardImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemStoryboardImageBinding)bind(component, view, R.layout.item_storyboard_image);
  }
}
