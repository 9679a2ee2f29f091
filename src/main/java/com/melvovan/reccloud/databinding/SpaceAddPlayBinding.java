/*
 * Holds typed references to the nine views of the space_add_play layout, among them a Media3
 * PlayerView, a seek bar, and the tvPlay and tvPause labels. Instances come only from the static
 * bind and inflate methods, which hand the layout id to the data-binding library and cast the
 * result. SpaceAddPlayBindingImpl extends this class and fills the fields from the inflated tree.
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

public abstract class SpaceAddPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final ImageView tvChoose;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  /**
   * The subclass calls this after locating every view, passing the views in the field order
   * declared here and not in the order they sit in the layout.
   */
  public SpaceAddPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPlay, RelativeLayout rlAudio, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, ImageView tvChoose, TextView tvDuration, TextView tvNowTime,
      TextView tvPause, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPlay = llPlay;
    this.rlAudio = rlAudio;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvChoose = tvChoose;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
  }

  /**
   * Uses the default component; view must be the root produced by inflating space_add_play.
   */
  public static SpaceAddPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpaceAddPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the work for bind(View): it resolves the binding by layout id and narrows the result with
   * a cast.
   */
  @Deprecated
  public static SpaceAddPlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SpaceAddPlayBinding)bind(bindingComponent, view, R.layout.space_add_play);
  }

  @Deprecated
  @NonNull
  public static SpaceAddPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceAddPlayBinding)inflateInternal(inflater, R.layout.space_add_play, root, attachToRoot, component);
  }

  /**
   * Has no parent, so layout params declared on the root are ignored until the caller adds the
   * tree to a container.
   */
  @NonNull
  public static SpaceAddPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceAddPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpaceAddPlayBinding)inflateInternal(inflater, R.layout.space_add_play, null, false, component);
  }
}
