/*
 * Exposes the views of the dialog_storyboard_edit layout as 28 final fields, mixing platform views
 * with two custom views from the app's customview package. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and bind goes through ViewDataBinding.bind
 * with the same id. Each returns the layout's concrete binding, which fills these fields through
 * the constructor. Callers inflate or bind first and then work with the views through the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;
import com.melvovan.reccloud.customview.StrokeTextViewOut;

public abstract class DialogStoryboardEditBinding extends ViewDataBinding {
  /**
   * Typed as the app's AuroraPlaceholderView, so callers can use that class's own methods without
   * a cast.
   */
  @NonNull
  public final AuroraPlaceholderView auroraStoryboardLoading;

  /**
   * A FrameLayout despite its card prefix.
   */
  @NonNull
  public final FrameLayout cardStoryboardCover;

  @NonNull
  public final EditText etStoryboardAi;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivSpeaker;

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
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final RecyclerView rvStoryboardThumbs;

  /**
   * A NestedScrollView, so scrolling APIs are available on it directly.
   */
  @NonNull
  public final NestedScrollView svStoryboardText;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvStoryboardAiEdit;

  @NonNull
  public final TextView tvStoryboardEditTitle;

  /**
   * Typed as StrokeTextViewOut rather than TextView, so members of that class are reachable
   * without a cast.
   */
  @NonNull
  public final StrokeTextViewOut tvStoryboardOrigin;

  @NonNull
  public final TextView tvStoryboardPrompt;

  @NonNull
  public final TextView tvStoryboardRecreate;

  @NonNull
  public final TextView tvStoryboardSubtitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * A plain View, so only View methods apply to it.
   */
  @NonNull
  public final View viewStoryboardLoadingMask;

  /**
   * The view parameters follow the field names in alphabetical order, and a subclass must pass
   * views in exactly that order. There are seven ImageViews, seven TextViews and six LinearLayouts
   * among them, so two views of the same type swapped by mistake would compile but wire the wrong
   * widgets.
   */
  public DialogStoryboardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuroraPlaceholderView auroraStoryboardLoading, FrameLayout cardStoryboardCover,
      EditText etStoryboardAi, ImageView ivDownload, ImageView ivPausePlay, ImageView ivSpeaker,
      ImageView ivStoryboardAiSend, ImageView ivStoryboardCover, ImageView ivStoryboardEditClose,
      ImageView ivSubtitle, LinearLayout layoutStoryboardAiInput, LinearLayout layoutStoryboardBottom,
      LinearLayout layoutStoryboardFailed, FrameLayout layoutStoryboardPreviewContainer,
      LinearLayout llAiReport, LinearLayout llEdit, LinearLayout llProgressTimeInfo,
      RecyclerView rvStoryboardThumbs, NestedScrollView svStoryboardText, TextView tvCurrentTime,
      TextView tvStoryboardAiEdit, TextView tvStoryboardEditTitle,
      StrokeTextViewOut tvStoryboardOrigin, TextView tvStoryboardPrompt,
      TextView tvStoryboardRecreate, TextView tvStoryboardSubtitle, TextView tvTotalTime,
      View viewStoryboardLoadingMask) {
    // _localFieldCount comes from the subclass and tells ViewDataBinding how many observable
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.auroraStoryboardLoading = auroraStoryboardLoading;
    this.cardStoryboardCover = cardStoryboardCover;
    this.etStoryboardAi = etStoryboardAi;
    this.ivDownload = ivDownload;
    this.ivPausePlay = ivPausePlay;
    this.ivSpeaker = ivSpeaker;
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
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.rvStoryboardThumbs = rvStoryboardThumbs;
    this.svStoryboardText = svStoryboardText;
    this.tvCurrentTime = tvCurrentTime;
    this.tvStoryboardAiEdit = tvStoryboardAiEdit;
    this.tvStoryboardEditTitle = tvStoryboardEditTitle;
    this.tvStoryboardOrigin = tvStoryboardOrigin;
    this.tvStoryboardPrompt = tvStoryboardPrompt;
    this.tvStoryboardRecreate = tvStoryboardRecreate;
    this.tvStoryboardSubtitle = tvStoryboardSubtitle;
    this.tvTotalTime = tvTotalTime;
    this.viewStoryboardLoadingMask = viewStoryboardLoadingMask;
  }

  /**
   * Uses the default component and no parent container, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogStoryboardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides the layout params, and with attachToRoot true the inflated view is also added to
   * root.
   */
  @NonNull
  public static DialogStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_storyboard_edit and returns its binding with the given component.
    return ViewDataBinding.<DialogStoryboardEditBinding>inflateInternal(inflater, R.layout.dialog_storyboard_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogStoryboardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogStoryboardEditBinding>inflateInternal(inflater, R.layout.dialog_storyboard_edit, null, false, component);
  }

  /**
   * view must be the root of a dialog_storyboard_edit layout, because the result is cast to this
   * type.
   */
  public static DialogStoryboardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStoryboardEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on view and casts it to this type.
    return (DialogStoryboardEditBinding)bind(component, view, R.layout.dialog_storyboard_edit);
  }
}
