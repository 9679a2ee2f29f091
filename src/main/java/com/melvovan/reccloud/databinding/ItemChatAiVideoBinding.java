/*
 * Holds typed references to the views of the item_chat_ai_video layout and provides static
 * factories that inflate or bind it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_chat_ai_video. Views reach the
 * thirteen final fields only through the constructor, so the caller that builds the binding
 * decides which view each field refers to.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemChatAiVideoBinding extends ViewDataBinding {
  /**
   * The field types fix which methods callers can use without a cast: CardView, ImageView,
   * LinearLayout, FrameLayout, TextView, or plain View.
   */
  @NonNull
  public final CardView cardVideoPreview;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoDownloadLoading;

  @NonNull
  public final LinearLayout layoutVideoDownload;

  @NonNull
  public final FrameLayout layoutVideoDownloading;

  @NonNull
  public final LinearLayout layoutVideoRetry;

  /**
   * Typed as FrameLayout, so callers get FrameLayout APIs and layout parameters from this field.
   */
  @NonNull
  public final FrameLayout llVideo;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvVideoDownload;

  @NonNull
  public final TextView tvVideoDownloadingDesc;

  @NonNull
  public final TextView tvVideoDownloadingTitle;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View viewVideoLoadingMask;

  /**
   * Views are assigned by position in declaration order. Several arguments share a type, such as
   * the four TextView arguments, so swapped arguments would compile but bind the wrong views.
   */
  public ItemChatAiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardVideoPreview, ImageView ivPlayIcon, ImageView ivVideoCover,
      ImageView ivVideoDownloadLoading, LinearLayout layoutVideoDownload,
      FrameLayout layoutVideoDownloading, LinearLayout layoutVideoRetry, FrameLayout llVideo,
      TextView tvRetry, TextView tvVideoDownload, TextView tvVideoDownloadingDesc,
      TextView tvVideoDownloadingTitle, View viewVideoLoadingMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardVideoPreview = cardVideoPreview;
    this.ivPlayIcon = ivPlayIcon;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoDownloadLoading = ivVideoDownloadLoading;
    this.layoutVideoDownload = layoutVideoDownload;
    this.layoutVideoDownloading = layoutVideoDownloading;
    this.layoutVideoRetry = layoutVideoRetry;
    this.llVideo = llVideo;
    this.tvRetry = tvRetry;
    this.tvVideoDownload = tvVideoDownload;
    this.tvVideoDownloadingDesc = tvVideoDownloadingDesc;
    this.tvVideoDownloadingTitle = tvVideoDownloadingTitle;
    this.viewVideoLoadingMask = viewVideoLoadingMask;
  }

  @NonNull
  public static ItemChatAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyOptionalComponent) {
    // Inflated with no parent and not attached, so the root has no parent layout parameters until
    // it is added somewhere.
    return ViewDataBinding.<ItemChatAiVideoBinding>inflateInternal(inflater, R.layout.item_chat_ai_video, null, false, dummyOptionalComponent);
  }

  @NonNull
  public static ItemChatAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyOptionalComponent) {
    // A parent supplies layout parameters for the root. attachToRoot true also adds the root to
    // that parent.
    return ViewDataBinding.<ItemChatAiVideoBinding>inflateInternal(inflater, R.layout.item_chat_ai_video, root, attachToRoot, dummyOptionalComponent);
  }

  public static ItemChatAiVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiVideoBinding bind(@NonNull View view,
      @Nullable Object dummyOptionalComponent) {
    // The view must be the root of an item_chat_ai_video layout. The cast assumes the binding
    // found for that layout ID is of this type.
    return (ItemChatAiVideoBinding)bind(dummyOptionalComponent, view, R.layout.item_chat_ai_video);
  }
}
