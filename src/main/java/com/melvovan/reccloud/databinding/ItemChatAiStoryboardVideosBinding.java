/*
 * Holds typed references to the views of the item_chat_ai_storyboard_videos layout and provides
 * static factories that inflate or bind it. The inflate overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.item_chat_ai_storyboard_videos. bind works the
 * same way for a view that is already inflated. ItemChatAiStoryboardVideosBindingImpl looks up
 * each view and passes it to the constructor. Compared with the storyboard binding, this layout
 * adds layoutRetryFailedStoryboards and layoutSkipFailedStoryboards, and it uses video-named done,
 * error and list views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ItemChatAiStoryboardVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnConfirmStoryboard;

  @NonNull
  public final ImageView ivStoryboardEdit;

  @NonNull
  public final LinearLayout layoutRetryFailedStoryboards;

  @NonNull
  public final LinearLayout layoutSkipFailedStoryboards;

  @NonNull
  public final LinearLayout layoutStoryboardLoading;

  @NonNull
  public final LinearLayout layoutStoryboardVideoDone;

  @NonNull
  public final LinearLayout layoutStoryboardVideoError;

  @NonNull
  public final RecyclerView rvStoryboardVideos;

  @NonNull
  public final GradientTextView tvRetryFailedStoryboards;

  @NonNull
  public final GradientTextView tvSkipFailedStoryboards;

  @NonNull
  public final TextView tvStoryboardDoneTip;

  @NonNull
  public final TextView tvStoryboardErrorTip;

  /**
   * Views are taken by position, in the same order as the field declarations. Passing two
   * arguments of the same type in swapped order would compile but point the fields at the wrong
   * views, for example the two GradientTextView arguments.
   */
  public ItemChatAiStoryboardVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnConfirmStoryboard, ImageView ivStoryboardEdit,
      LinearLayout layoutRetryFailedStoryboards, LinearLayout layoutSkipFailedStoryboards,
      LinearLayout layoutStoryboardLoading, LinearLayout layoutStoryboardVideoDone,
      LinearLayout layoutStoryboardVideoError, RecyclerView rvStoryboardVideos,
      GradientTextView tvRetryFailedStoryboards, GradientTextView tvSkipFailedStoryboards,
      TextView tvStoryboardDoneTip, TextView tvStoryboardErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmStoryboard = btnConfirmStoryboard;
    this.ivStoryboardEdit = ivStoryboardEdit;
    this.layoutRetryFailedStoryboards = layoutRetryFailedStoryboards;
    this.layoutSkipFailedStoryboards = layoutSkipFailedStoryboards;
    this.layoutStoryboardLoading = layoutStoryboardLoading;
    this.layoutStoryboardVideoDone = layoutStoryboardVideoDone;
    this.layoutStoryboardVideoError = layoutStoryboardVideoError;
    this.rvStoryboardVideos = rvStoryboardVideos;
    this.tvRetryFailedStoryboards = tvRetryFailedStoryboards;
    this.tvSkipFailedStoryboards = tvSkipFailedStoryboards;
    this.tvStoryboardDoneTip = tvStoryboardDoneTip;
    this.tvStoryboardErrorTip = tvStoryboardErrorTip;
  }

  @NonNull
  public static ItemChatAiStoryboardVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiStoryboardVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyOptionalComponent) {
    // A null parent with attachToRoot false inflates the layout detached, so the root has no
    // parent and no parent layout parameters.
    return ViewDataBinding.<ItemChatAiStoryboardVideosBinding>inflateInternal(inflater, R.layout.item_chat_ai_storyboard_videos, null, false, dummyOptionalComponent);
  }

  @NonNull
  public static ItemChatAiStoryboardVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiStoryboardVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyOptionalComponent) {
    // A parent gives the root its layout parameters. attachToRoot true also adds the root to that
    // parent.
    return ViewDataBinding.<ItemChatAiStoryboardVideosBinding>inflateInternal(inflater, R.layout.item_chat_ai_storyboard_videos, root, attachToRoot, dummyOptionalComponent);
  }

  public static ItemChatAiStoryboardVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiStoryboardVideosBinding bind(@NonNull View view,
      @Nullable Object dummyOptionalComponent) {
    // The view must be the root of an item_chat_ai_storyboard_videos layout. The cast assumes the
    // binding for that layout ID is of this type.
    return (ItemChatAiStoryboardVideosBinding)bind(dummyOptionalComponent, view, R.layout.item_chat_ai_storyboard_videos);
  }
}
