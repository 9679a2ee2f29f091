/*
 * Gives typed access to the twenty-two views of the space_dialog_show_file layout, among them two
 * RecyclerViews, a seek bar and a Media3 PlayerView. It also provides static factories that
 * inflate the layout or bind a view already inflated from it. Overloads without a component fetch
 * DataBindingUtil's default component and hand off to deprecated overloads. Those overloads supply
 * R.layout.space_dialog_show_file to the base class and cast the result to this type. The fields
 * are final and set once in the constructor; nothing here sets adapters, listeners or a player on
 * them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class SpaceDialogShowFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlChoosePlay;

  /**
   * Neither list gets an adapter from this binding; it shows items only once the caller gives it
   * one.
   */
  @NonNull
  public final RecyclerView rvAddAudio;

  @NonNull
  public final RecyclerView rvAddVideo;

  /**
   * The binding sets no range or progress on this seek bar; those values come only from whoever
   * holds the field.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Media3 view that renders nothing until a Player is set on it.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChoose;

  /**
   * Typed as LinearLayout rather than TextView, so it holds child views instead of text of its
   * own.
   */
  @NonNull
  public final LinearLayout tvClose;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitlePlay;

  @NonNull
  public final TextView tvVideo;

  /**
   * Assigns the 22 views in parameter order. Callers pass them by position, and with ten
   * TextViews, five LinearLayouts and three RelativeLayouts in the list, swapping two of the same
   * type would compile yet wire the wrong view.
   */
  public SpaceDialogShowFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChange, LinearLayout llChoose, LinearLayout llPlay, LinearLayout llShow,
      RelativeLayout rlAudio, RelativeLayout rlChoose, RelativeLayout rlChoosePlay,
      RecyclerView rvAddAudio, RecyclerView rvAddVideo, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvAdd, TextView tvAudio, TextView tvBack,
      TextView tvChoose, LinearLayout tvClose, TextView tvDuration, TextView tvNowTime,
      TextView tvPause, TextView tvPlay, TextView tvTitlePlay, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChange = llChange;
    this.llChoose = llChoose;
    this.llPlay = llPlay;
    this.llShow = llShow;
    this.rlAudio = rlAudio;
    this.rlChoose = rlChoose;
    this.rlChoosePlay = rlChoosePlay;
    this.rvAddAudio = rvAddAudio;
    this.rvAddVideo = rvAddVideo;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvAdd = tvAdd;
    this.tvAudio = tvAudio;
    this.tvBack = tvBack;
    this.tvChoose = tvChoose;
    this.tvClose = tvClose;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvTitlePlay = tvTitlePlay;
    this.tvVideo = tvVideo;
  }

  public static SpaceDialogShowFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given parent for layout parameters and attaches to it only when attachToRoot is true.
   */
  @NonNull
  public static SpaceDialogShowFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceDialogShowFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the base class with this layout's id and casts the result to this type.
    return (SpaceDialogShowFileBinding)bind(component, view, R.layout.space_dialog_show_file);
  }

  @Deprecated
  @NonNull
  public static SpaceDialogShowFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceDialogShowFileBinding)inflateInternal(inflater, R.layout.space_dialog_show_file, root, attachToRoot, component);
  }

  @NonNull
  public static SpaceDialogShowFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the result's root is left for the caller, such as
    // a dialog, to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceDialogShowFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (SpaceDialogShowFileBinding)inflateInternal(inflater, R.layout.space_dialog_show_file, null, false, component);
  }
}
