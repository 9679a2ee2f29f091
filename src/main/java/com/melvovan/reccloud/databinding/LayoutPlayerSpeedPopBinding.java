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
 * Binding for R.layout.layout_player_speed_pop; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutPlayerSpeedPopBinding extends ViewDataBinding {

  protected LayoutPlayerSpeedPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.databinding.FragmentYoutubeSourceBinding binding,
      android.widget.FrameLayout flPlayer,
      com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding includeLandBottom,
      android.widget.ImageView ivAudio,
      com.melvovan.reccloud.databinding.ViewDownSuccessBinding ivDownSuccess,
      android.widget.ImageView ivLeftOne,
      android.widget.ImageView ivPause,
      android.widget.ImageView ivPlay,
      android.widget.ImageView ivReport,
      android.widget.ImageView ivShare,
      android.widget.ImageView ivUser,
      android.widget.ImageView llAi,
      android.widget.LinearLayout llBottom,
      android.widget.LinearLayout llBottomLand,
      android.widget.LinearLayout llDownload,
      android.widget.LinearLayout llFullscreen,
      android.widget.LinearLayout llLang,
      android.widget.LinearLayout llPlay,
      android.widget.RelativeLayout llSpeedPop,
      android.widget.LinearLayout llText,
      android.widget.LinearLayout llTool,
      androidx.recyclerview.widget.RecyclerView reSpeed,
      android.widget.RelativeLayout rlContent,
      androidx.appcompat.widget.AppCompatSeekBar seekBar,
      androidx.media3.ui.PlayerView styledPlayerView,
      android.widget.TextView tvAi,
      android.widget.TextView tvCurrentTime,
      android.widget.TextView tvLang,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvUserName,
      android.view.View v,
      android.view.View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.binding = binding;
    this.flPlayer = flPlayer;
    this.includeLandBottom = includeLandBottom;
    this.ivAudio = ivAudio;
    this.ivDownSuccess = ivDownSuccess;
    this.ivLeftOne = ivLeftOne;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.ivUser = ivUser;
    this.llAi = llAi;
    this.llBottom = llBottom;
    this.llBottomLand = llBottomLand;
    this.llDownload = llDownload;
    this.llFullscreen = llFullscreen;
    this.llLang = llLang;
    this.llPlay = llPlay;
    this.llSpeedPop = llSpeedPop;
    this.llText = llText;
    this.llTool = llTool;
    this.reSpeed = reSpeed;
    this.rlContent = rlContent;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvAi = tvAi;
    this.tvCurrentTime = tvCurrentTime;
    this.tvLang = tvLang;
    this.tvSpeed = tvSpeed;
    this.tvUserName = tvUserName;
    this.v = v;
    this.vBottom = vBottom;
  }

  @NonNull
  public final com.melvovan.reccloud.databinding.FragmentYoutubeSourceBinding binding;

  @NonNull
  public final android.widget.FrameLayout flPlayer;

  @NonNull
  public final com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding includeLandBottom;

  @NonNull
  public final android.widget.ImageView ivAudio;

  @NonNull
  public final com.melvovan.reccloud.databinding.ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final android.widget.ImageView ivLeftOne;

  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.ImageView ivReport;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.ImageView ivUser;

  @NonNull
  public final android.widget.ImageView llAi;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout llBottomLand;

  @NonNull
  public final android.widget.LinearLayout llDownload;

  @NonNull
  public final android.widget.LinearLayout llFullscreen;

  @NonNull
  public final android.widget.LinearLayout llLang;

  @NonNull
  public final android.widget.LinearLayout llPlay;

  @NonNull
  public final android.widget.RelativeLayout llSpeedPop;

  @NonNull
  public final android.widget.LinearLayout llText;

  @NonNull
  public final android.widget.LinearLayout llTool;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSpeed;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar seekBar;

  @NonNull
  public final androidx.media3.ui.PlayerView styledPlayerView;

  @NonNull
  public final android.widget.TextView tvAi;

  @NonNull
  public final android.widget.TextView tvCurrentTime;

  @NonNull
  public final android.widget.TextView tvLang;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.view.View v;

  @NonNull
  public final android.view.View vBottom;

  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerSpeedPopBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerSpeedPopBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop, null, false, component);
  }

  public static LayoutPlayerSpeedPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerSpeedPopBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPlayerSpeedPopBinding)bind(component, view, R.layout.layout_player_speed_pop);
  }
}
