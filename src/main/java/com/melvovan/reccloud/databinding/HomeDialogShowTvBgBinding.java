/*
 * Exposes typed, final references to the named views of the home_dialog_show_tv_bg layout,
 * including a media3 PlayerView, a RecyclerView and a seek bar, plus static factories that create
 * them. Both inflate paths funnel into inflateInternal with that layout id, and bind uses the same
 * id for views that are already inflated. Whatever they return is therefore the concrete subclass
 * that filled these fields. The class adds no behaviour of its own beyond storing the views.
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

/**
 * Cannot be built directly; the factories return the runtime's subclass for this layout.
 */
public abstract class HomeDialogShowTvBgBinding extends ViewDataBinding {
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

  @NonNull
  public final RecyclerView rvAddAudio;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * A media3 PlayerView; nothing here attaches a player to it, so that is up to the caller.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvChoose;

  /**
   * Typed as a LinearLayout rather than a TextView, so callers can attach listeners to it but
   * cannot set text on it.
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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePlay;

  /**
   * Parameters follow field order; the subclass passes slots cast to these types, and two
   * same-typed arguments swapped would compile but point fields at the wrong views.
   */
  public HomeDialogShowTvBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChange, LinearLayout llChoose, LinearLayout llPlay, LinearLayout llShow,
      RelativeLayout rlAudio, RelativeLayout rlChoose, RelativeLayout rlChoosePlay,
      RecyclerView rvAddAudio, AppCompatSeekBar seekBar, PlayerView styledPlayerView, TextView tvAdd,
      TextView tvBack, TextView tvChoose, LinearLayout tvClose, TextView tvDuration,
      TextView tvNowTime, TextView tvPause, TextView tvPlay, TextView tvTitle,
      TextView tvTitlePlay) {
    // Forwards the observable field count to ViewDataBinding; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llChange = llChange;
    this.llChoose = llChoose;
    this.llPlay = llPlay;
    this.llShow = llShow;
    this.rlAudio = rlAudio;
    this.rlChoose = rlChoose;
    this.rlChoosePlay = rlChoosePlay;
    this.rvAddAudio = rvAddAudio;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvChoose = tvChoose;
    this.tvClose = tvClose;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTitlePlay = tvTitlePlay;
  }

  @NonNull
  public static HomeDialogShowTvBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogShowTvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogShowTvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id, so the result is always this layout's
    // binding.
    return ViewDataBinding.<HomeDialogShowTvBgBinding>inflateInternal(inflater, R.layout.home_dialog_show_tv_bg, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogShowTvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<HomeDialogShowTvBgBinding>inflateInternal(inflater, R.layout.home_dialog_show_tv_bg, null, false, component);
  }

  public static HomeDialogShowTvBgBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogShowTvBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this class's layout.
    return (HomeDialogShowTvBgBinding)bind(component, view, R.layout.home_dialog_show_tv_bg);
  }
}
