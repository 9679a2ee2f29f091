/*
 * Exposes ten views of the home_dialog_vioce_player layout as final fields, among them a media3
 * PlayerView and an AppCompatSeekBar, and provides static inflate and bind factories for that
 * layout. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.home_dialog_vioce_player. The forms without a component argument first fetch
 * DataBindingUtil.getDefaultComponent(). The fields are assigned once in the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

public abstract class HomeDialogViocePlayerBinding extends ViewDataBinding {
  /**
   * It is typed ImageView despite the ll prefix.
   */
  @NonNull
  public final ImageView llHide;

  @NonNull
  public final LinearLayout llPlay;

  /**
   * This is an AppCompatSeekBar, not the platform SeekBar, so callers get the AppCompat type.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * This is a media3 PlayerView; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvSaveRec;

  /**
   * Stores the views in parameter order, which is alphabetical by field name; the subclass must
   * pass them in that same order.
   */
  @SuppressWarnings("deprecation")
  public HomeDialogViocePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView llHide, LinearLayout llPlay, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvDuration, TextView tvNowTime, TextView tvPause,
      TextView tvPlay, TextView tvSaveLocal, TextView tvSaveRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHide = llHide;
    this.llPlay = llPlay;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSaveRec = tvSaveRec;
  }

  @NonNull
  public static HomeDialogViocePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogViocePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogViocePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the point where all inflation for this layout happens.
    return ViewDataBinding.<HomeDialogViocePlayerBinding>inflateInternal(inflater, R.layout.home_dialog_vioce_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogViocePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so no parent layout params are applied.
    return ViewDataBinding.<HomeDialogViocePlayerBinding>inflateInternal(inflater, R.layout.home_dialog_vioce_player, null, false, component);
  }

  public static HomeDialogViocePlayerBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogViocePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to this class's implementation.
    return (HomeDialogViocePlayerBinding)bind(component, view, R.layout.home_dialog_vioce_player);
  }
}
