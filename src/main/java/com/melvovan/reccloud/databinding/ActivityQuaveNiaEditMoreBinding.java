/*
 * Declares the abstract binding type for the activity_video_tran_edit_more layout: one final
 * reference for each view the layout exposes, plus static factories to build it. The constructor
 * does nothing but store the views it receives, so a subclass must locate every view and pass them
 * in the declared order. The inflate overloads that take no component and the single-argument bind
 * pass the default component from DataBindingUtil to the overloads that take one. Those overloads
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, and
 * cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.customview.StrokeTextViewOut;
import com.melvovan.reccloud.ui.widgets.RecSeekBar;
import com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine;

/**
 * Abstract, so instances come only from inflate or bind, never from direct construction by
 * callers.
 */
public abstract class ActivityQuaveNiaEditMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RlBottom;

  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final FrameLayout flTimeLineBottomHandle;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClosePreviewTips;

  @NonNull
  public final ImageView ivDynamicDuration;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLangShowSwitch;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Typed as FrameLayout, so callers get container methods here and not ImageView methods.
   */
  @NonNull
  public final FrameLayout ivShowPreviewTips;

  /**
   * Typed as LinearLayout, so callers get container methods here and not ImageView methods.
   */
  @NonNull
  public final LinearLayout ivSubSetting;

  @NonNull
  public final ImageView ivVoiceHead;

  /**
   * Typed as TextView, so text calls such as setText apply to this view.
   */
  @NonNull
  public final TextView ivVoiceName;

  @NonNull
  public final LinearLayout llBgControl;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final RelativeLayout llDownSuccess;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final RelativeLayout llLeft;

  @NonNull
  public final LinearLayout llOverCps;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llPreviewMergeTips;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llSpeakerSetting;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTimeLine;

  @NonNull
  public final LinearLayout llTimeLineEdit;

  @NonNull
  public final LinearLayout llTimeLineEditItem;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RecVideoSubtitleTimeLine recVideoTimeLine;

  @NonNull
  public final RelativeLayout rlMergeAudio;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final FrameLayout rlText;

  @NonNull
  public final RelativeLayout rlTimeLineBottom;

  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final RecyclerView rvAddContent;

  @NonNull
  public final RecSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvBgSetting;

  @NonNull
  public final TextView tvChangePreview;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final StrokeTextViewOut tvEditShowContent;

  @NonNull
  public final TextView tvLocalSavePath;

  @NonNull
  public final TextView tvOverCps;

  @NonNull
  public final TextView tvPreviewModifyTips;

  @NonNull
  public final GradientTextView tvPreviewTryAgain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final GradientTextView tvToCheckFile;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvTran;

  @NonNull
  public final View vBottom;

  /**
   * Parameters arrive in the same order as the field declarations. Many neighbours share a type,
   * for example the runs of LinearLayout and ImageView, so a subclass that passes two of them in
   * swapped order still compiles but binds the wrong views.
   */
  public ActivityQuaveNiaEditMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RlBottom, StatusBarHeightView cuTemp,
      FrameLayout flPlayer, FrameLayout flTimeLineBottomHandle, ImageView ivAudio, ImageView ivBack,
      ImageView ivClose, ImageView ivClosePreviewTips, ImageView ivDynamicDuration, ImageView ivEdit,
      ImageView ivLangShowSwitch, ImageView ivPause, ImageView ivPausePlay, ImageView ivPlay,
      FrameLayout ivShowPreviewTips, LinearLayout ivSubSetting, ImageView ivVoiceHead,
      TextView ivVoiceName, LinearLayout llBgControl, LinearLayout llBottom, LinearLayout llDel,
      RelativeLayout llDownSuccess, LinearLayout llEdit, LinearLayout llImport,
      RelativeLayout llLeft, LinearLayout llOverCps, LinearLayout llPreview,
      LinearLayout llPreviewMergeTips, LinearLayout llProgressTimeInfo,
      LinearLayout llSpeakerSetting, LinearLayout llSwitch, LinearLayout llText,
      LinearLayout llTimeLine, LinearLayout llTimeLineEdit, LinearLayout llTimeLineEditItem,
      LinearLayout llTitle, LinearLayout llTop, LinearLayout llVoice,
      RecVideoSubtitleTimeLine recVideoTimeLine, RelativeLayout rlMergeAudio,
      RelativeLayout rlRoot, FrameLayout rlText, RelativeLayout rlTimeLineBottom,
      LinearLayout rlToolbar, RecyclerView rvAddContent, RecSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvBgSetting, TextView tvChangePreview,
      TextView tvCurrentTime, StrokeTextViewOut tvEditShowContent, TextView tvLocalSavePath,
      TextView tvOverCps, TextView tvPreviewModifyTips, GradientTextView tvPreviewTryAgain,
      TextView tvTitle, GradientTextView tvToCheckFile, TextView tvTotalTime, TextView tvTran,
      View vBottom) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it; Java requires this call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.RlBottom = RlBottom;
    this.cuTemp = cuTemp;
    this.flPlayer = flPlayer;
    this.flTimeLineBottomHandle = flTimeLineBottomHandle;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivClosePreviewTips = ivClosePreviewTips;
    this.ivDynamicDuration = ivDynamicDuration;
    this.ivEdit = ivEdit;
    this.ivLangShowSwitch = ivLangShowSwitch;
    this.ivPause = ivPause;
    this.ivPausePlay = ivPausePlay;
    this.ivPlay = ivPlay;
    this.ivShowPreviewTips = ivShowPreviewTips;
    this.ivSubSetting = ivSubSetting;
    this.ivVoiceHead = ivVoiceHead;
    this.ivVoiceName = ivVoiceName;
    this.llBgControl = llBgControl;
    this.llBottom = llBottom;
    this.llDel = llDel;
    this.llDownSuccess = llDownSuccess;
    this.llEdit = llEdit;
    this.llImport = llImport;
    this.llLeft = llLeft;
    this.llOverCps = llOverCps;
    this.llPreview = llPreview;
    this.llPreviewMergeTips = llPreviewMergeTips;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llSpeakerSetting = llSpeakerSetting;
    this.llSwitch = llSwitch;
    this.llText = llText;
    this.llTimeLine = llTimeLine;
    this.llTimeLineEdit = llTimeLineEdit;
    this.llTimeLineEditItem = llTimeLineEditItem;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.llVoice = llVoice;
    this.recVideoTimeLine = recVideoTimeLine;
    this.rlMergeAudio = rlMergeAudio;
    this.rlRoot = rlRoot;
    this.rlText = rlText;
    this.rlTimeLineBottom = rlTimeLineBottom;
    this.rlToolbar = rlToolbar;
    this.rvAddContent = rvAddContent;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvBgSetting = tvBgSetting;
    this.tvChangePreview = tvChangePreview;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEditShowContent = tvEditShowContent;
    this.tvLocalSavePath = tvLocalSavePath;
    this.tvOverCps = tvOverCps;
    this.tvPreviewModifyTips = tvPreviewModifyTips;
    this.tvPreviewTryAgain = tvPreviewTryAgain;
    this.tvTitle = tvTitle;
    this.tvToCheckFile = tvToCheckFile;
    this.tvTotalTime = tvTotalTime;
    this.tvTran = tvTran;
    this.vBottom = vBottom;
  }

  @NonNull
  public static ActivityQuaveNiaEditMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuaveNiaEditMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuaveNiaEditMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuaveNiaEditMoreBinding>inflateInternal(inflater, R.layout.activity_video_tran_edit_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityQuaveNiaEditMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuaveNiaEditMoreBinding>inflateInternal(inflater, R.layout.activity_video_tran_edit_more, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityQuaveNiaEditMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuaveNiaEditMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityQuaveNiaEditMoreBinding)bind(component, view, R.layout.activity_video_tran_edit_more);
  }
}
