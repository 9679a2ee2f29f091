/*
 * Gives typed, final references to every view of the space_activity_play layout, plus nested
 * bindings for its two included layouts, so callers reach widgets without looking them up by id.
 * The public bind and inflate entry points fall through to the deprecated overloads, which pass
 * the layout id to the data-binding library and cast its result back to this type. Callers with no
 * custom component get the library default from DataBindingUtil.getDefaultComponent. The class is
 * abstract, so a concrete subclass supplied for the layout fills these fields through the
 * constructor.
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
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.DownloadAnimationView;

public abstract class SpaceActivityPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayer;

  /**
   * Typed as a binding for an included layout rather than as a plain view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final LayoutPlayerLandBottomBinding includeLandBottom;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Another nested binding for an included layout, so it is used through its fields and not as a
   * single view.
   */
  @NonNull
  public final ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final DownloadAnimationView ivDownload;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPauseBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ImageView llAi;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLand;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFullscreen;

  @NonNull
  public final LinearLayout llLang;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final StatusBarHeightView statusBarView;

  /**
   * Media3 PlayerView, which renders nothing until a Player is attached to it with setPlayer.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDownProgress;

  @NonNull
  public final ImageView tvLang;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vBottom;

  /**
   * Meant for subclasses, which pass every view in this parameter order; each field is final and
   * marked non-null, so every slot needs a real view.
   */
  public SpaceActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayer, LayoutPlayerLandBottomBinding includeLandBottom, ImageView ivAudio,
      ViewDownSuccessBinding ivDownSuccess, DownloadAnimationView ivDownload, ImageView ivLeftOne,
      ImageView ivPause, ImageView ivPauseBg, ImageView ivPlay, ImageView ivReport,
      ImageView ivShare, ImageView ivUser, ImageView llAi, LinearLayout llBottom,
      LinearLayout llBottomLand, LinearLayout llDownload, LinearLayout llFullscreen,
      LinearLayout llLang, LinearLayout llPlay, LinearLayout llProgressTimeInfo,
      LinearLayout llText, LinearLayout llTool, RelativeLayout rlContent, RelativeLayout rlToolbar,
      AppCompatSeekBar seekBar, StatusBarHeightView statusBarView, PlayerView styledPlayerView,
      TextView tvAi, TextView tvCurrentTime, TextView tvDownProgress, ImageView tvLang,
      TextView tvName, TextView tvSpeed, TextView tvTime, TextView tvTotalTime, TextView tvUserName,
      View vBottom) {
    // Java requires the super call first; the base class keeps the component, the root view and
    // the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayer = flPlayer;
    this.includeLandBottom = includeLandBottom;
    this.ivAudio = ivAudio;
    this.ivDownSuccess = ivDownSuccess;
    this.ivDownload = ivDownload;
    this.ivLeftOne = ivLeftOne;
    this.ivPause = ivPause;
    this.ivPauseBg = ivPauseBg;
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
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llText = llText;
    this.llTool = llTool;
    this.rlContent = rlContent;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.statusBarView = statusBarView;
    this.styledPlayerView = styledPlayerView;
    this.tvAi = tvAi;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDownProgress = tvDownProgress;
    this.tvLang = tvLang;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvTotalTime = tvTotalTime;
    this.tvUserName = tvUserName;
    this.vBottom = vBottom;
  }

  /**
   * Wraps a view that was already inflated; the view must be the root of a space_activity_play
   * tree so the library can match it to the layout id.
   */
  public static SpaceActivityPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a fresh tree; root supplies layout params, and when attachToRoot is true the new tree
   * is also added to it as a child.
   */
  @NonNull
  public static SpaceActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind overloads end here; the layout id tells the library which binding to build, and the
   * cast narrows the returned binding to this type.
   */
  @Deprecated
  public static SpaceActivityPlayBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SpaceActivityPlayBinding)bind(bindingComponent, view, R.layout.space_activity_play);
  }

  /**
   * Shared path for the inflate overloads that take a parent; inflateInternal inflates
   * space_activity_play through the data-binding library before the cast.
   */
  @Deprecated
  @NonNull
  public static SpaceActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceActivityPlayBinding)inflateInternal(inflater, R.layout.space_activity_play, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the tree comes back detached and the layout params declared on its root are
   * not applied until the caller adds it to a container.
   */
  @NonNull
  public static SpaceActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attach, so this returns the same detached tree as the
   * one-argument form, but with a component chosen by the caller.
   */
  @Deprecated
  @NonNull
  public static SpaceActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpaceActivityPlayBinding)inflateInternal(inflater, R.layout.space_activity_play, null, false, component);
  }
}
