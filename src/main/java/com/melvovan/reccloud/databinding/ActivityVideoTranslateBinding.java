/*
 * Holds typed references to the views of the activity_video_translate layout, plus the static
 * factories that inflate or bind that layout. A concrete subclass passes every view to the
 * constructor, which only stores them in final fields, so the references stay fixed for the
 * binding's lifetime. Callers use inflate to build a new view tree or bind to attach to one
 * already inflated. The short overloads use the default binding component, while the deprecated
 * ones take an explicit component and cast the base-class result to this type.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MultiSelectionBoxView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

/**
 * Kept abstract because it holds the views but does not locate them; a subclass does the mapping
 * and supplies the rebinding logic.
 */
public abstract class ActivityVideoTranslateBinding extends ViewDataBinding {
  /**
   * Differs from rlBottom only in the case of its first letter. The two are separate fields fed by
   * separate constructor arguments, so the exact spelling decides which view a caller gets.
   */
  @NonNull
  public final RelativeLayout RlBottom;

  /**
   * Typed as the app's StatusBarHeightView, so the layout must declare that class for this view or
   * the subclass's cast fails.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final FrameLayout flPlayer;

  /**
   * Shares its custom frame type with flRemoveText, yet each is its own view; code that styles one
   * does not affect the other.
   */
  @NonNull
  public final GradientBorderFrameLayout flRemoveLogo;

  @NonNull
  public final GradientBorderFrameLayout flRemoveText;

  @NonNull
  public final ImageView ivAdvancedCheck;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBasicCheck;

  @NonNull
  public final ImageView ivChooseMoreVoice;

  @NonNull
  public final ImageView ivChooseRealVoice;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivRealVoicePoint;

  @NonNull
  public final ImageView ivSelectSubtitle;

  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final ImageView ivVoiceHead;

  /**
   * Declared as a TextView despite its prefix, so text can be set on it but ImageView methods are
   * not available. The declared type also rules tvMergeLoading (an ImageView) and tvTipsFree (a
   * LinearLayout).
   */
  @NonNull
  public final TextView ivVoiceName;

  @NonNull
  public final ImageView ivWatermarkRemoveGuideLine;

  @NonNull
  public final LinearLayout llAddEraseArea;

  @NonNull
  public final LinearLayout llAdvanced;

  @NonNull
  public final LinearLayout llBasic;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContentSetting;

  @NonNull
  public final LinearLayout llEraseAndModel;

  @NonNull
  public final LinearLayout llLangMine;

  @NonNull
  public final LinearLayout llLangTarget;

  @NonNull
  public final LinearLayout llNeedPointTips;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llRealVoice;

  @NonNull
  public final LinearLayout llRecognitionSegment;

  @NonNull
  public final LinearLayout llRecognitionSetting;

  @NonNull
  public final LinearLayout llRecognitionTips;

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
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final LinearLayout llVoiceAll;

  @NonNull
  public final LinearLayout llVoiceSettingHeader;

  @NonNull
  public final LinearLayout llVoiceSettingSegment;

  @NonNull
  public final LinearLayout llVoiceType;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout rlFirstIntoTips;

  @NonNull
  public final FrameLayout rlGuide;

  @NonNull
  public final FrameLayout rlGuideWatermarkRemove;

  @NonNull
  public final LinearLayout rlMerge;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final MultiSelectionBoxView selectionBox;

  /**
   * A media3 PlayerView. This class only stores the reference and never sets a player on it, so
   * playback depends on the caller attaching one.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final ScrollView svSetting;

  @NonNull
  public final TextView tvAddEraseArea;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvAiDubbingTab;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvGrey;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvLangMine;

  @NonNull
  public final TextView tvLangTarget;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final TextView tvNumTips;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRealVoiceFree;

  @NonNull
  public final TextView tvRealVoicePoint;

  @NonNull
  public final TextView tvRecognitionAsr;

  @NonNull
  public final TextView tvRecognitionOcr;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvRemoveLogo;

  @NonNull
  public final TextView tvRemoveText;

  @NonNull
  public final TextView tvSelectSubtitle;

  @NonNull
  public final LinearLayout tvTipsFree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvVoiceCloneTab;

  @NonNull
  public final TextView tvVoiveTitle;

  /**
   * A plain View, so only generic view operations such as visibility, background and listeners are
   * available without a cast.
   */
  @NonNull
  public final View vGuideBg;

  @NonNull
  public final View vVoiceSettingDivider;

  /**
   * Parameter order is the contract with the subclass, and each argument is assigned to the field
   * of the same name. Swapping two parameters of the same type still compiles but leaves those
   * fields pointing at each other's views.
   */
  public ActivityVideoTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RlBottom, StatusBarHeightView cuTemp, FrameLayout flPlayer,
      GradientBorderFrameLayout flRemoveLogo, GradientBorderFrameLayout flRemoveText,
      ImageView ivAdvancedCheck, ImageView ivAudio, ImageView ivBasicCheck,
      ImageView ivChooseMoreVoice, ImageView ivChooseRealVoice, ImageView ivCostTips,
      ImageView ivCover, ImageView ivGo, ImageView ivLeftOne, ImageView ivPausePlay,
      ImageView ivRealVoicePoint, ImageView ivSelectSubtitle, ImageView ivVipPoint,
      ImageView ivVoiceHead, TextView ivVoiceName, ImageView ivWatermarkRemoveGuideLine,
      LinearLayout llAddEraseArea, LinearLayout llAdvanced, LinearLayout llBasic,
      LinearLayout llBottom, LinearLayout llContentSetting, LinearLayout llEraseAndModel,
      LinearLayout llLangMine, LinearLayout llLangTarget, LinearLayout llNeedPointTips,
      LinearLayout llProgressTimeInfo, LinearLayout llRealVoice,
      LinearLayout llRecognitionSegment, LinearLayout llRecognitionSetting,
      LinearLayout llRecognitionTips, LinearLayout llRemoveSubtitleModes,
      LinearLayout llSelectModel, LinearLayout llSelectModelTips,
      LinearLayout llSelectSubtitleArea, LinearLayout llSetting, LinearLayout llToolbar,
      LinearLayout llVoice, LinearLayout llVoiceAll, LinearLayout llVoiceSettingHeader,
      LinearLayout llVoiceSettingSegment, LinearLayout llVoiceType, RelativeLayout rlBottom,
      LinearLayout rlFirstIntoTips, FrameLayout rlGuide, FrameLayout rlGuideWatermarkRemove,
      LinearLayout rlMerge, RelativeLayout rlToolbar, AppCompatSeekBar seekBar,
      MultiSelectionBoxView selectionBox, PlayerView styledPlayerView, ScrollView svSetting,
      TextView tvAddEraseArea, TextView tvAdvanced, TextView tvAiDubbingTab, TextView tvBasic,
      TextView tvCurrentTime, TextView tvFirst, TextView tvGrey, TextView tvIKnow,
      TextView tvLangMine, TextView tvLangTarget, TextView tvMerge, ImageView tvMergeLoading,
      TextView tvNumTips, TextView tvNumber, TextView tvRealVoiceFree, TextView tvRealVoicePoint,
      TextView tvRecognitionAsr, TextView tvRecognitionOcr, TextView tvRecommend,
      TextView tvRemoveLogo, TextView tvRemoveText, TextView tvSelectSubtitle,
      LinearLayout tvTipsFree, TextView tvTitle, TextView tvTotalTime, TextView tvTwo,
      TextView tvVoiceCloneTab, TextView tvVoiveTitle, View vGuideBg, View vVoiceSettingDivider) {
    // The base class is set up with the component, the root and the number of observable local
    // fields the subclass reports, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is copied or checked; the @NonNull annotations are not enforced at run time, so
    // a null argument would be stored as is.
    this.RlBottom = RlBottom;
    this.cuTemp = cuTemp;
    this.flPlayer = flPlayer;
    this.flRemoveLogo = flRemoveLogo;
    this.flRemoveText = flRemoveText;
    this.ivAdvancedCheck = ivAdvancedCheck;
    this.ivAudio = ivAudio;
    this.ivBasicCheck = ivBasicCheck;
    this.ivChooseMoreVoice = ivChooseMoreVoice;
    this.ivChooseRealVoice = ivChooseRealVoice;
    this.ivCostTips = ivCostTips;
    this.ivCover = ivCover;
    this.ivGo = ivGo;
    this.ivLeftOne = ivLeftOne;
    this.ivPausePlay = ivPausePlay;
    this.ivRealVoicePoint = ivRealVoicePoint;
    this.ivSelectSubtitle = ivSelectSubtitle;
    this.ivVipPoint = ivVipPoint;
    this.ivVoiceHead = ivVoiceHead;
    this.ivVoiceName = ivVoiceName;
    this.ivWatermarkRemoveGuideLine = ivWatermarkRemoveGuideLine;
    this.llAddEraseArea = llAddEraseArea;
    this.llAdvanced = llAdvanced;
    this.llBasic = llBasic;
    this.llBottom = llBottom;
    this.llContentSetting = llContentSetting;
    this.llEraseAndModel = llEraseAndModel;
    this.llLangMine = llLangMine;
    this.llLangTarget = llLangTarget;
    this.llNeedPointTips = llNeedPointTips;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llRealVoice = llRealVoice;
    this.llRecognitionSegment = llRecognitionSegment;
    this.llRecognitionSetting = llRecognitionSetting;
    this.llRecognitionTips = llRecognitionTips;
    this.llRemoveSubtitleModes = llRemoveSubtitleModes;
    this.llSelectModel = llSelectModel;
    this.llSelectModelTips = llSelectModelTips;
    this.llSelectSubtitleArea = llSelectSubtitleArea;
    this.llSetting = llSetting;
    this.llToolbar = llToolbar;
    this.llVoice = llVoice;
    this.llVoiceAll = llVoiceAll;
    this.llVoiceSettingHeader = llVoiceSettingHeader;
    this.llVoiceSettingSegment = llVoiceSettingSegment;
    this.llVoiceType = llVoiceType;
    this.rlBottom = rlBottom;
    this.rlFirstIntoTips = rlFirstIntoTips;
    this.rlGuide = rlGuide;
    this.rlGuideWatermarkRemove = rlGuideWatermarkRemove;
    this.rlMerge = rlMerge;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.selectionBox = selectionBox;
    this.styledPlayerView = styledPlayerView;
    this.svSetting = svSetting;
    this.tvAddEraseArea = tvAddEraseArea;
    this.tvAdvanced = tvAdvanced;
    this.tvAiDubbingTab = tvAiDubbingTab;
    this.tvBasic = tvBasic;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFirst = tvFirst;
    this.tvGrey = tvGrey;
    this.tvIKnow = tvIKnow;
    this.tvLangMine = tvLangMine;
    this.tvLangTarget = tvLangTarget;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvNumTips = tvNumTips;
    this.tvNumber = tvNumber;
    this.tvRealVoiceFree = tvRealVoiceFree;
    this.tvRealVoicePoint = tvRealVoicePoint;
    this.tvRecognitionAsr = tvRecognitionAsr;
    this.tvRecognitionOcr = tvRecognitionOcr;
    this.tvRecommend = tvRecommend;
    this.tvRemoveLogo = tvRemoveLogo;
    this.tvRemoveText = tvRemoveText;
    this.tvSelectSubtitle = tvSelectSubtitle;
    this.tvTipsFree = tvTipsFree;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.tvTwo = tvTwo;
    this.tvVoiceCloneTab = tvVoiceCloneTab;
    this.tvVoiveTitle = tvVoiveTitle;
    this.vGuideBg = vGuideBg;
    this.vVoiceSettingDivider = vVoiceSettingDivider;
  }

  /**
   * Binds an existing view using the default component. The view must be the root of a tree
   * inflated from activity_video_translate.
   */
  public static ActivityVideoTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a fresh tree from the layout. With attachToRoot true the new tree is added to root;
   * with false, root only supplies layout parameters; a null root supplies neither.
   */
  @NonNull
  public static ActivityVideoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to the base bind and casts the result to this type. The cast assumes that
   * the binding built for that layout is a subclass of this one.
   */
  @Deprecated
  public static ActivityVideoTranslateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVideoTranslateBinding)bind(component, view, R.layout.activity_video_translate);
  }

  /**
   * inflateInternal inflates by layout id and returns a base-class binding, which is cast here the
   * same way.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVideoTranslateBinding)inflateInternal(inflater, R.layout.activity_video_translate, root, attachToRoot, component);
  }

  /**
   * Convenience form for when no parent is known. It passes a null root and false, so the layout's
   * own layout_ attributes on its root are not turned into layout parameters until the view is
   * added to a parent.
   */
  @NonNull
  public static ActivityVideoTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same null-root inflation as above, but with an explicit component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVideoTranslateBinding)inflateInternal(inflater, R.layout.activity_video_translate, null, false, component);
  }
}
