/*
 * Declares typed handles for every view with an id in the activity_video_subtitle_remove layout,
 * plus the static entry points that create them. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Each path ends in a concrete subclass that maps the view tree and passes every
 * view to this class's constructor, which only stores them. The fields are final, so after
 * construction they cannot be pointed at other views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MultiSelectionBoxView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

/**
 * Being abstract, this type cannot be built directly; a subclass that knows each view's slot in
 * the mapped array supplies the views.
 */
public abstract class ActivityVideoSubtitleRemoveBinding extends ViewDataBinding {

  /**
   * Field and constructor order follow the names alphabetically, not the layout, so the subclass
   * must pick each view's array slot to match its position here.
   */
  @NonNull public final StatusBarHeightView cuTemp;

  @NonNull public final FrameLayout flPlayer;

  @NonNull public final GradientBorderFrameLayout flRemoveLogo;

  @NonNull public final GradientBorderFrameLayout flRemoveText;

  @NonNull public final ImageView ivAdvancedCheck;

  @NonNull public final ImageView ivAudio;

  @NonNull public final ImageView ivBasicCheck;

  @NonNull public final ImageView ivCostTips;

  /**
   * Each Oversea field is a separate view from its unsuffixed counterpart; for example, ivCostTips
   * and ivCostTipsOversea come from slots 45 and 50.
   */
  @NonNull public final ImageView ivCostTipsOversea;

  @NonNull public final ImageView ivCover;

  @NonNull public final ImageView ivLeftOne;

  @NonNull public final ImageView ivPausePlay;

  @NonNull public final ImageView ivVipPoint;

  @NonNull public final ImageView ivVipPointOversea;

  @NonNull public final ImageView ivWatermarkRemoveGuideLine;

  @NonNull public final LinearLayout llAddEraseArea;

  @NonNull public final LinearLayout llAdvanced;

  @NonNull public final LinearLayout llBasic;

  @NonNull public final LinearLayout llBottom;

  @NonNull public final LinearLayout llEraseAndModel;

  @NonNull public final LinearLayout llNeedPointTips;

  @NonNull public final LinearLayout llNeedPointTipsOversea;

  @NonNull public final LinearLayout llProgressTimeInfo;

  @NonNull public final LinearLayout llRemoveSubtitleModes;

  @NonNull public final LinearLayout llSelectModel;

  @NonNull public final LinearLayout llSelectModelTips;

  @NonNull public final LinearLayout llSelectSubtitleArea;

  @NonNull public final LinearLayout llSetting;

  @NonNull public final LinearLayout llToolbar;

  @NonNull public final FrameLayout rlGuide;

  @NonNull public final FrameLayout rlGuideWatermarkRemove;

  @NonNull public final RelativeLayout rlToolbar;

  @NonNull public final AppCompatSeekBar seekBar;

  /**
   * Held as the app's own MultiSelectionBoxView type so callers can use its methods without a
   * cast.
   */
  @NonNull public final MultiSelectionBoxView selectionBox;

  /**
   * Nothing in this class attaches a player to this PlayerView; the binding only holds the
   * reference.
   */
  @NonNull public final PlayerView styledPlayerView;

  @NonNull public final TextView tvAddEraseArea;

  @NonNull public final TextView tvAdvanced;

  @NonNull public final TextView tvBasic;

  @NonNull public final TextView tvCurrentTime;

  @NonNull public final TextView tvMerge;

  @NonNull public final TextView tvNumTips;

  @NonNull public final TextView tvNumTipsOversea;

  @NonNull public final TextView tvNumber;

  @NonNull public final TextView tvNumberOversea;

  @NonNull public final TextView tvPreview;

  @NonNull public final TextView tvRemoveLogo;

  @NonNull public final TextView tvRemoveText;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvTotalTime;

  @NonNull public final View vGuideBg;

  /**
   * Arguments arrive in field order, each cast by the subclass from its bindings array:
   * flRemoveLogo from slot 29 and flRemoveText from slot 27, for example. If two arguments of the
   * same type were swapped in that call, it would still compile but put the wrong view in each
   * field.
   */
  public ActivityVideoSubtitleRemoveBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      StatusBarHeightView cuTemp,
      FrameLayout flPlayer,
      GradientBorderFrameLayout flRemoveLogo,
      GradientBorderFrameLayout flRemoveText,
      ImageView ivAdvancedCheck,
      ImageView ivAudio,
      ImageView ivBasicCheck,
      ImageView ivCostTips,
      ImageView ivCostTipsOversea,
      ImageView ivCover,
      ImageView ivLeftOne,
      ImageView ivPausePlay,
      ImageView ivVipPoint,
      ImageView ivVipPointOversea,
      ImageView ivWatermarkRemoveGuideLine,
      LinearLayout llAddEraseArea,
      LinearLayout llAdvanced,
      LinearLayout llBasic,
      LinearLayout llBottom,
      LinearLayout llEraseAndModel,
      LinearLayout llNeedPointTips,
      LinearLayout llNeedPointTipsOversea,
      LinearLayout llProgressTimeInfo,
      LinearLayout llRemoveSubtitleModes,
      LinearLayout llSelectModel,
      LinearLayout llSelectModelTips,
      LinearLayout llSelectSubtitleArea,
      LinearLayout llSetting,
      LinearLayout llToolbar,
      FrameLayout rlGuide,
      FrameLayout rlGuideWatermarkRemove,
      RelativeLayout rlToolbar,
      AppCompatSeekBar seekBar,
      MultiSelectionBoxView selectionBox,
      PlayerView styledPlayerView,
      TextView tvAddEraseArea,
      TextView tvAdvanced,
      TextView tvBasic,
      TextView tvCurrentTime,
      TextView tvMerge,
      TextView tvNumTips,
      TextView tvNumTipsOversea,
      TextView tvNumber,
      TextView tvNumberOversea,
      TextView tvPreview,
      TextView tvRemoveLogo,
      TextView tvRemoveText,
      TextView tvTitle,
      TextView tvTotalTime,
      View vGuideBg) {
    // _localFieldCount sizes the superclass's table of observed fields; the concrete binding for
    // this layout passes 0 because it watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.flPlayer = flPlayer;
    this.flRemoveLogo = flRemoveLogo;
    this.flRemoveText = flRemoveText;
    this.ivAdvancedCheck = ivAdvancedCheck;
    this.ivAudio = ivAudio;
    this.ivBasicCheck = ivBasicCheck;
    this.ivCostTips = ivCostTips;
    this.ivCostTipsOversea = ivCostTipsOversea;
    this.ivCover = ivCover;
    this.ivLeftOne = ivLeftOne;
    this.ivPausePlay = ivPausePlay;
    this.ivVipPoint = ivVipPoint;
    this.ivVipPointOversea = ivVipPointOversea;
    this.ivWatermarkRemoveGuideLine = ivWatermarkRemoveGuideLine;
    this.llAddEraseArea = llAddEraseArea;
    this.llAdvanced = llAdvanced;
    this.llBasic = llBasic;
    this.llBottom = llBottom;
    this.llEraseAndModel = llEraseAndModel;
    this.llNeedPointTips = llNeedPointTips;
    this.llNeedPointTipsOversea = llNeedPointTipsOversea;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llRemoveSubtitleModes = llRemoveSubtitleModes;
    this.llSelectModel = llSelectModel;
    this.llSelectModelTips = llSelectModelTips;
    this.llSelectSubtitleArea = llSelectSubtitleArea;
    this.llSetting = llSetting;
    this.llToolbar = llToolbar;
    this.rlGuide = rlGuide;
    this.rlGuideWatermarkRemove = rlGuideWatermarkRemove;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.selectionBox = selectionBox;
    this.styledPlayerView = styledPlayerView;
    this.tvAddEraseArea = tvAddEraseArea;
    this.tvAdvanced = tvAdvanced;
    this.tvBasic = tvBasic;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMerge = tvMerge;
    this.tvNumTips = tvNumTips;
    this.tvNumTipsOversea = tvNumTipsOversea;
    this.tvNumber = tvNumber;
    this.tvNumberOversea = tvNumberOversea;
    this.tvPreview = tvPreview;
    this.tvRemoveLogo = tvRemoveLogo;
    this.tvRemoveText = tvRemoveText;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.vGuideBg = vGuideBg;
  }

  @NonNull
  public static ActivityVideoSubtitleRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSubtitleRemoveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false means the new root gets no layout params from a
    // parent and stays detached until the caller adds it.
    return ViewDataBinding.<ActivityVideoSubtitleRemoveBinding>inflateInternal(
        inflater,
        R.layout.activity_video_subtitle_remove,
        null,
        false,
        component);
  }

  @NonNull
  public static ActivityVideoSubtitleRemoveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    // Same default component as the one-argument form, but the caller chooses the parent and
    // whether to attach.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSubtitleRemoveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the new root is added to root; with false, root only supplies
    // layout params and the view stays detached.
    return ViewDataBinding.<ActivityVideoSubtitleRemoveBinding>inflateInternal(
        inflater, R.layout.activity_video_subtitle_remove, root, attachToParent,
        component);
  }

  public static ActivityVideoSubtitleRemoveBinding bind(@NonNull View view) {
    // For a view tree that was inflated without data binding, such as one already set as the
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSubtitleRemoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for view; the cast assumes that
    // id maps to this class.
    return (ActivityVideoSubtitleRemoveBinding)bind(component, view, R.layout.activity_video_subtitle_remove);
  }
}
