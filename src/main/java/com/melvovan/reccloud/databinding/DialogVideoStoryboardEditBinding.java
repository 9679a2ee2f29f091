/*
 * Typed holder for the views of the dialog_video_storyboard_edit layout, with one final field per
 * view that has an ID, each filled once by the constructor. The static inflate overloads inflate
 * that layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that
 * was already inflated from it. Both paths use DataBindingUtil's default component unless a
 * component is passed. Callers then reach views such as the player, the thumbnail list and the AI
 * input through the fields instead of looking them up by ID. A subclass supplies the concrete
 * views and the rebind logic.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;
import com.melvovan.reccloud.customview.StrokeTextViewOut;
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

public abstract class DialogVideoStoryboardEditBinding extends ViewDataBinding {
  @NonNull
  public final AudioVisualizerView audioView;

  @NonNull
  public final AuroraPlaceholderView auroraStoryboardLoading;

  @NonNull
  public final FrameLayout cardStoryboardCover;

  @NonNull
  public final EditText etStoryboardAi;

  @NonNull
  public final LinearLayout flStoryboardPrompt;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivStoryboardAiSend;

  @NonNull
  public final ImageView ivStoryboardCover;

  @NonNull
  public final ImageView ivStoryboardEditClose;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final LinearLayout layoutStoryboardAiInput;

  @NonNull
  public final LinearLayout layoutStoryboardBottom;

  @NonNull
  public final LinearLayout layoutStoryboardFailed;

  @NonNull
  public final FrameLayout layoutStoryboardPreviewContainer;

  @NonNull
  public final LinearLayout llAiReport;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final PlayerView playerViewStoryboard;

  @NonNull
  public final RecyclerView rvStoryboardThumbs;

  @NonNull
  public final NestedScrollView svStoryboardText;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvStoryboardEditTitle;

  @NonNull
  public final StrokeTextViewOut tvStoryboardOrigin;

  @NonNull
  public final TextView tvStoryboardPrompt;

  @NonNull
  public final TextView tvStoryboardSubtitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvVideoStoryboardAiEdit;

  @NonNull
  public final TextView tvVideoStoryboardRecreate;

  @NonNull
  public final View viewStoryboardLoadingMask;

  /**
   * Parameters arrive in field order, not layout order, and the assignments below match them by
   * position, so two ImageView or TextView arguments swapped would still compile but bind the
   * wrong views.
   */
  public DialogVideoStoryboardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioVisualizerView audioView, AuroraPlaceholderView auroraStoryboardLoading,
      FrameLayout cardStoryboardCover, EditText etStoryboardAi, LinearLayout flStoryboardPrompt,
      ImageView ivDownload, ImageView ivPausePlay, ImageView ivStoryboardAiSend,
      ImageView ivStoryboardCover, ImageView ivStoryboardEditClose, ImageView ivSubtitle,
      LinearLayout layoutStoryboardAiInput, LinearLayout layoutStoryboardBottom,
      LinearLayout layoutStoryboardFailed, FrameLayout layoutStoryboardPreviewContainer,
      LinearLayout llAiReport, LinearLayout llEdit, PlayerView playerViewStoryboard,
      RecyclerView rvStoryboardThumbs, NestedScrollView svStoryboardText, TextView tvCurrentTime,
      TextView tvStoryboardEditTitle, StrokeTextViewOut tvStoryboardOrigin, TextView tvStoryboardPrompt,
      TextView tvStoryboardSubtitle, TextView tvTotalTime, TextView tvVideoStoryboardAiEdit,
      TextView tvVideoStoryboardRecreate, View viewStoryboardLoadingMask) {
    // The base class receives the component, the root view and the number of observable local
    // fields the subclass will track, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.auroraStoryboardLoading = auroraStoryboardLoading;
    this.cardStoryboardCover = cardStoryboardCover;
    this.etStoryboardAi = etStoryboardAi;
    this.flStoryboardPrompt = flStoryboardPrompt;
    this.ivDownload = ivDownload;
    this.ivPausePlay = ivPausePlay;
    this.ivStoryboardAiSend = ivStoryboardAiSend;
    this.ivStoryboardCover = ivStoryboardCover;
    this.ivStoryboardEditClose = ivStoryboardEditClose;
    this.ivSubtitle = ivSubtitle;
    this.layoutStoryboardAiInput = layoutStoryboardAiInput;
    this.layoutStoryboardBottom = layoutStoryboardBottom;
    this.layoutStoryboardFailed = layoutStoryboardFailed;
    this.layoutStoryboardPreviewContainer = layoutStoryboardPreviewContainer;
    this.llAiReport = llAiReport;
    this.llEdit = llEdit;
    this.playerViewStoryboard = playerViewStoryboard;
    this.rvStoryboardThumbs = rvStoryboardThumbs;
    this.svStoryboardText = svStoryboardText;
    this.tvCurrentTime = tvCurrentTime;
    this.tvStoryboardEditTitle = tvStoryboardEditTitle;
    this.tvStoryboardOrigin = tvStoryboardOrigin;
    this.tvStoryboardPrompt = tvStoryboardPrompt;
    this.tvStoryboardSubtitle = tvStoryboardSubtitle;
    this.tvTotalTime = tvTotalTime;
    this.tvVideoStoryboardAiEdit = tvVideoStoryboardAiEdit;
    this.tvVideoStoryboardRecreate = tvVideoStoryboardRecreate;
    this.viewStoryboardLoadingMask = viewStoryboardLoadingMask;
  }

  /**
   * Delegates to the component overload, which inflates with a null parent, so the root is not
   * attached and takes no layout params from a parent.
   */
  @NonNull
  public static DialogVideoStoryboardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root the inflated tree takes layout params from it, and with attachToRoot true
   * it is also added to root.
   */
  @NonNull
  public static DialogVideoStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next overload; inflateInternal inflates
   * R.layout.dialog_video_storyboard_edit and returns the binding created for it as this type.
   */
  @NonNull
  @Deprecated
  public static DialogVideoStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoStoryboardEditBinding>inflateInternal(inflater, R.layout.dialog_video_storyboard_edit, root, attachToRoot, component);
  }

  /**
   * Same result as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DialogVideoStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVideoStoryboardEditBinding>inflateInternal(inflater, R.layout.dialog_video_storyboard_edit, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view should be that layout's root.
   */
  public static DialogVideoStoryboardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoStoryboardEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to dialog_video_storyboard_edit.
    return (DialogVideoStoryboardEditBinding)bind(component, view, R.layout.dialog_video_storyboard_edit);
  }
}
