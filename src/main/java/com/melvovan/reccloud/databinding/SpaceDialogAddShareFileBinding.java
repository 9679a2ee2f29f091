/*
 * Holds typed references to the thirteen views of the space_dialog_add_share_file layout, among
 * them a Media3 PlayerView with a seek bar, the tvNowTime and tvDuration labels, tvPlay and
 * tvPause, and tvClose and tvAdd. Instances come only from the static bind and inflate methods.
 * These pass the layout id to the data-binding library and cast the result.
 * SpaceDialogAddShareFileBindingImpl extends this class and assigns every field from the inflated
 * tree.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class SpaceDialogAddShareFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Media3 PlayerView, which renders nothing until a Player is attached to it with setPlayer.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  /**
   * The subclass passes views in this field order, which differs from their slot order in the
   * layout.
   */
  public SpaceDialogAddShareFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBottom, LinearLayout llPlay, LinearLayout llShow,
      RelativeLayout rlAudio, RelativeLayout rlChoose, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvAdd, ImageView tvClose, TextView tvDuration,
      TextView tvNowTime, TextView tvPause, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.llPlay = llPlay;
    this.llShow = llShow;
    this.rlAudio = rlAudio;
    this.rlChoose = rlChoose;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvAdd = tvAdd;
    this.tvClose = tvClose;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
  }

  /**
   * Uses the default component; view must be the root of an inflated space_dialog_add_share_file
   * tree.
   */
  public static SpaceDialogAddShareFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpaceDialogAddShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Target of bind(View): it resolves the binding by layout id, then narrows the type with a cast.
   */
  @Deprecated
  public static SpaceDialogAddShareFileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SpaceDialogAddShareFileBinding)bind(bindingComponent, view, R.layout.space_dialog_add_share_file);
  }

  @Deprecated
  @NonNull
  public static SpaceDialogAddShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceDialogAddShareFileBinding)inflateInternal(inflater, R.layout.space_dialog_add_share_file, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the tree is detached and the layout params on its root are not applied until
   * it is added to a container.
   */
  @NonNull
  public static SpaceDialogAddShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceDialogAddShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpaceDialogAddShareFileBinding)inflateInternal(inflater, R.layout.space_dialog_add_share_file, null, false, component);
  }
}
