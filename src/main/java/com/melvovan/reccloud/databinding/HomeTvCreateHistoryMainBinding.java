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
 * Binding for R.layout.home_tv_create_history_main; the fields are the views that the app code reaches through it.
 */
public abstract class HomeTvCreateHistoryMainBinding extends ViewDataBinding {

  /**
   * ivDownSuccess is slot 1 but the second parameter, after chatSwipeRefreshLayout (slot 2). Any
   * reorder must be mirrored in the casts in HomeTvCreateHistoryMainBindingImpl, where many
   * arguments share a type.
   */
  protected HomeTvCreateHistoryMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout,
      com.melvovan.reccloud.databinding.ViewDownSuccessBinding ivDownSuccess,
      android.widget.RelativeLayout llDownSuccess,
      android.widget.LinearLayout llPlay,
      android.widget.LinearLayout llShow,
      androidx.recyclerview.widget.RecyclerView reVideoFunctions,
      android.widget.RelativeLayout rlAudio,
      android.widget.RelativeLayout rlRoot,
      androidx.media3.ui.PlayerView styledPlayerView,
      android.widget.TextView tvChoose,
      android.widget.TextView tvLocalSavePath,
      android.widget.TextView tvPause,
      android.widget.TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    // ivDownSuccess holds a ViewDownSuccessBinding, not a view. Its views are reached through that
    // binding's fields.
    this.ivDownSuccess = ivDownSuccess;
    this.llDownSuccess = llDownSuccess;
    this.llPlay = llPlay;
    this.llShow = llShow;
    this.reVideoFunctions = reVideoFunctions;
    this.rlAudio = rlAudio;
    this.rlRoot = rlRoot;
    this.styledPlayerView = styledPlayerView;
    this.tvChoose = tvChoose;
    this.tvLocalSavePath = tvLocalSavePath;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
  }

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout;

  /**
   * Observed by this binding as local field 0. Its changes mark this binding dirty.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.ViewDownSuccessBinding ivDownSuccess;

  /**
   * llDownSuccess is typed as a RelativeLayout, so callers must use RelativeLayout params on its
   * children.
   */
  @NonNull
  public final android.widget.RelativeLayout llDownSuccess;

  @NonNull
  public final android.widget.LinearLayout llPlay;

  @NonNull
  public final android.widget.LinearLayout llShow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reVideoFunctions;

  @NonNull
  public final android.widget.RelativeLayout rlAudio;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  /**
   * Only the view is held here. Nothing in this binding attaches or releases a player.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView styledPlayerView;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public final android.widget.TextView tvLocalSavePath;

  /**
   * tvPause and tvPlay share a type, so the parameter order is the only thing keeping them apart.
   */
  @NonNull
  public final android.widget.TextView tvPause;

  @NonNull
  public final android.widget.TextView tvPlay;

  @NonNull
  public static HomeTvCreateHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvCreateHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. attachToRoot true also adds the view to root.
    return ViewDataBinding.<HomeTvCreateHistoryMainBinding>inflateInternal(inflater, R.layout.home_tv_create_history_main, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTvCreateHistoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvCreateHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so root layout attributes take effect only once the caller adds the view.
    return ViewDataBinding.<HomeTvCreateHistoryMainBinding>inflateInternal(inflater, R.layout.home_tv_create_history_main, null, false, component);
  }

  public static HomeTvCreateHistoryMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTvCreateHistoryMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class. The view should come from
    // home_tv_create_history_main.
    return (HomeTvCreateHistoryMainBinding)bind(component, view, R.layout.home_tv_create_history_main);
  }
}
