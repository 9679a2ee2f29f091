/*
 * Abstract binding for the activity_video_subtitles_black layout, built on the same pattern as
 * ActivityVelvoRioBinding but with a much larger set of views. It has a public final field per
 * exposed view, a constructor that only stores them, and static inflate and bind factories. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_video_subtitles_black. Besides framework views, the fields hold the app's own
 * widget types and one nested binding, ivDownSuccess, for an included layout.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MultiSelectionBoxView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;
import com.melvovan.reccloud.ui.widgets.RecSeekBar;
import com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine;

/**
 * Views are found by a concrete subclass and handed in through the constructor; callers read them
 * from these public fields after inflate or bind returns.
 */
public abstract class ActivityVelvoRioBlackBinding extends ViewDataBinding {
  /**
   * Typed as StatusBarHeightView, an app widget, not a framework view.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final CardView cvTab;

  @NonNull
  public final FrameLayout flPlayer;

  /**
   * flRemoveLogo and flRemoveText share the GradientBorderFrameLayout type, so code that works on
   * either can take that type.
   */
  @NonNull
  public final GradientBorderFrameLayout flRemoveLogo;

  @NonNull
  public final GradientBorderFrameLayout flRemoveText;

  @NonNull
  public final FrameLayout flSettingContainer;

  @NonNull
  public final FrameLayout flTimeLineBottomHandle;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivAdvancedCheck;

  /**
   * ivAudio, ivCover, ivPausePlay, flPlayer and styledPlayerView share their names and types with
   * ActivityVelvoRioBinding, so player code can be written the same way against either binding.
   */
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBasicCheck;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivCover;

  /**
   * Despite the iv prefix, this is a nested ViewDownSuccessBinding for an included layout; its
   * views are reached through it, not as ImageView methods.
   */
  @NonNull
  public final ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSelectSubtitle;

  /**
   * Here the tab views ivTabClear, ivTabLang and ivTabStyle are ImageViews, while in
   * ActivityVelvoRioBinding the same names are TextViews, so code shared between the two bindings
   * cannot treat them as one type.
   */
  @NonNull
  public final ImageView ivTabClear;

  @NonNull
  public final ImageView ivTabLang;

  @NonNull
  public final ImageView ivTabStyle;

  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final ImageView ivWatermarkRemoveGuideLine;

  @NonNull
  public final LinearLayout llAddEraseArea;

  @NonNull
  public final LinearLayout llAdvanced;

  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llEraseAndModel;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llGenerateTips;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llLang;

  /**
   * Typed as RelativeLayout despite the ll prefix.
   */
  @NonNull
  public final RelativeLayout llLeft;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llRemoveSubtitleModes;

  @NonNull
  public final LinearLayout llSelectModel;

  @NonNull
  public final LinearLayout llSelectModelTips;

  @NonNull
  public final LinearLayout llSelectSubtitleArea;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabClear;

  @NonNull
  public final LinearLayout llTabLang;

  @NonNull
  public final LinearLayout llTabStyle;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTimeLineEdit;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecVideoSubtitleTimeLine recVideoTimeLine;

  /**
   * rlGuide and rlGuideWatermarkRemove are FrameLayouts despite the rl prefix.
   */
  @NonNull
  public final FrameLayout rlGuide;

  @NonNull
  public final FrameLayout rlGuideWatermarkRemove;

  @NonNull
  public final RelativeLayout rlMerge;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTimeLineBottom;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvAddContent;

  /**
   * A RecSeekBar here, where ActivityVelvoRioBinding uses AppCompatSeekBar, so seek code written
   * against one field type does not fit the other without a common supertype.
   */
  @NonNull
  public final RecSeekBar seekBar;

  /**
   * Typed as MultiSelectionBoxView, an app widget.
   */
  @NonNull
  public final MultiSelectionBoxView selectionBox;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final ScrollView svSetting;

  @NonNull
  public final TextView tvAddEraseArea;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRemoveLogo;

  @NonNull
  public final TextView tvRemoveText;

  @NonNull
  public final TextView tvSelectSubtitle;

  @NonNull
  public final TextView tvTargetLang;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTran;

  /**
   * vBottom and vGuideBg are plain Views, so only View methods are available on them.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vGuideBg;

  /**
   * Parameters are positional and many share a type, so a subclass that passes two LinearLayouts
   * or TextViews in swapped order still compiles but binds the wrong views; adding or removing a
   * view means changing this list and every caller in step.
   */
  public ActivityVelvoRioBlackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, CardView cvTab, FrameLayout flPlayer,
      GradientBorderFrameLayout flRemoveLogo, GradientBorderFrameLayout flRemoveText,
      FrameLayout flSettingContainer, FrameLayout flTimeLineBottomHandle, FrameLayout flTop,
      ImageView ivAdvancedCheck, ImageView ivAudio, ImageView ivBack, ImageView ivBasicCheck,
      ImageView ivCostTips, ImageView ivCover, ViewDownSuccessBinding ivDownSuccess,
      ImageView ivEdit, ImageView ivPause, ImageView ivPausePlay, ImageView ivPlay,
      ImageView ivSelectSubtitle, ImageView ivTabClear, ImageView ivTabLang, ImageView ivTabStyle,
      ImageView ivVipPoint, ImageView ivWatermarkRemoveGuideLine, LinearLayout llAddEraseArea,
      LinearLayout llAdvanced, LinearLayout llBasic, LinearLayout llDel, LinearLayout llEraseAndModel,
      LinearLayout llFree, LinearLayout llGenerateTips, LinearLayout llImport, LinearLayout llLang,
      RelativeLayout llLeft, LinearLayout llProgressTimeInfo, LinearLayout llRemoveSubtitleModes,
      LinearLayout llSelectModel, LinearLayout llSelectModelTips, LinearLayout llSelectSubtitleArea,
      LinearLayout llSetting, LinearLayout llSwitch, LinearLayout llTab, LinearLayout llTabClear,
      LinearLayout llTabLang, LinearLayout llTabStyle, LinearLayout llText,
      LinearLayout llTimeLineEdit, LinearLayout llTitle, RecVideoSubtitleTimeLine recVideoTimeLine,
      FrameLayout rlGuide, FrameLayout rlGuideWatermarkRemove, RelativeLayout rlMerge,
      RelativeLayout rlRoot, RelativeLayout rlTimeLineBottom, RelativeLayout rlToolbar,
      RecyclerView rvAddContent, RecSeekBar seekBar, MultiSelectionBoxView selectionBox,
      PlayerView styledPlayerView, ScrollView svSetting, TextView tvAddEraseArea, TextView tvAdvanced,
      TextView tvBasic, TextView tvCost, TextView tvCurrentTime, TextView tvMerge, TextView tvRecommend,
      TextView tvRemoveLogo, TextView tvRemoveText, TextView tvSelectSubtitle, TextView tvTargetLang,
      TextView tvTips, TextView tvTitle, TextView tvTotalTime, TextView tvTran, View vBottom,
      View vGuideBg) {
    // _localFieldCount tells the superclass how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.cvTab = cvTab;
    this.flPlayer = flPlayer;
    this.flRemoveLogo = flRemoveLogo;
    this.flRemoveText = flRemoveText;
    this.flSettingContainer = flSettingContainer;
    this.flTimeLineBottomHandle = flTimeLineBottomHandle;
    this.flTop = flTop;
    this.ivAdvancedCheck = ivAdvancedCheck;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivBasicCheck = ivBasicCheck;
    this.ivCostTips = ivCostTips;
    this.ivCover = ivCover;
    this.ivDownSuccess = ivDownSuccess;
    this.ivEdit = ivEdit;
    this.ivPause = ivPause;
    this.ivPausePlay = ivPausePlay;
    this.ivPlay = ivPlay;
    this.ivSelectSubtitle = ivSelectSubtitle;
    this.ivTabClear = ivTabClear;
    this.ivTabLang = ivTabLang;
    this.ivTabStyle = ivTabStyle;
    this.ivVipPoint = ivVipPoint;
    this.ivWatermarkRemoveGuideLine = ivWatermarkRemoveGuideLine;
    this.llAddEraseArea = llAddEraseArea;
    this.llAdvanced = llAdvanced;
    this.llBasic = llBasic;
    this.llDel = llDel;
    this.llEraseAndModel = llEraseAndModel;
    this.llFree = llFree;
    this.llGenerateTips = llGenerateTips;
    this.llImport = llImport;
    this.llLang = llLang;
    this.llLeft = llLeft;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llRemoveSubtitleModes = llRemoveSubtitleModes;
    this.llSelectModel = llSelectModel;
    this.llSelectModelTips = llSelectModelTips;
    this.llSelectSubtitleArea = llSelectSubtitleArea;
    this.llSetting = llSetting;
    this.llSwitch = llSwitch;
    this.llTab = llTab;
    this.llTabClear = llTabClear;
    this.llTabLang = llTabLang;
    this.llTabStyle = llTabStyle;
    this.llText = llText;
    this.llTimeLineEdit = llTimeLineEdit;
    this.llTitle = llTitle;
    this.recVideoTimeLine = recVideoTimeLine;
    this.rlGuide = rlGuide;
    this.rlGuideWatermarkRemove = rlGuideWatermarkRemove;
    this.rlMerge = rlMerge;
    this.rlRoot = rlRoot;
    this.rlTimeLineBottom = rlTimeLineBottom;
    this.rlToolbar = rlToolbar;
    this.rvAddContent = rvAddContent;
    this.seekBar = seekBar;
    this.selectionBox = selectionBox;
    this.styledPlayerView = styledPlayerView;
    this.svSetting = svSetting;
    this.tvAddEraseArea = tvAddEraseArea;
    this.tvAdvanced = tvAdvanced;
    this.tvBasic = tvBasic;
    this.tvCost = tvCost;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMerge = tvMerge;
    this.tvRecommend = tvRecommend;
    this.tvRemoveLogo = tvRemoveLogo;
    this.tvRemoveText = tvRemoveText;
    this.tvSelectSubtitle = tvSelectSubtitle;
    this.tvTargetLang = tvTargetLang;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTran = tvTran;
    this.vBottom = vBottom;
    this.vGuideBg = vGuideBg;
  }

  /**
   * With attachToRoot true and a non-null root, LayoutInflater adds the inflated view to root;
   * with root null, no parent layout params are applied.
   */
  @NonNull
  public static ActivityVelvoRioBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvoRioBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component means no binding component is used for this inflation.
    return ViewDataBinding.<ActivityVelvoRioBlackBinding>inflateInternal(inflater, R.layout.activity_video_subtitles_black, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by routing to the overload below, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityVelvoRioBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvoRioBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVelvoRioBlackBinding>inflateInternal(inflater, R.layout.activity_video_subtitles_black, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_video_subtitles_black instead of inflating a new
   * one.
   */
  public static ActivityVelvoRioBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVelvoRioBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the result is narrowed to this class with
    // a cast.
    return (ActivityVelvoRioBlackBinding)bind(component, view, R.layout.activity_video_subtitles_black);
  }
}
