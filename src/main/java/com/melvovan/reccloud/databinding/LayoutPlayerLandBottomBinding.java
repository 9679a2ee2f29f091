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
 * Binding for R.layout.layout_player_land_bottom; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutPlayerLandBottomBinding extends ViewDataBinding {

  /**
   * The views arrive already cast, in the same order as their slots 1 to 6 in the Impl's id map.
   * Reordering these parameters without reordering that call swaps views of equal type unnoticed.
   */
  protected LayoutPlayerLandBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPausePlay,
      androidx.appcompat.widget.AppCompatSeekBar seekBar,
      android.widget.TextView tvCurrentTime,
      android.widget.TextView tvLang,
      android.widget.TextView tvSpeed,
      android.widget.TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so a binding always points at the views of the one
    // inflated tree.
    this.ivPausePlay = ivPausePlay;
    this.seekBar = seekBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvLang = tvLang;
    this.tvSpeed = tvSpeed;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * NonNull holds only while the layout keeps a view for every id in the Impl's map; otherwise the
   * slot stays null.
   */
  @NonNull
  public final android.widget.ImageView ivPausePlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvCurrentTime;

  @NonNull
  public final android.widget.TextView tvLang;

  @NonNull
  public final android.widget.TextView tvSpeed;

  @NonNull
  public final android.widget.TextView tvTotalTime;

  @NonNull
  public static LayoutPlayerLandBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerLandBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding to build; with attachToRoot false the new root is
    // not added to root.
    return ViewDataBinding.<LayoutPlayerLandBottomBinding>inflateInternal(inflater, R.layout.layout_player_land_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerLandBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerLandBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater cannot apply the root element's layout_ attributes, so they
    // are dropped.
    return ViewDataBinding.<LayoutPlayerLandBottomBinding>inflateInternal(inflater, R.layout.layout_player_land_bottom, null, false, component);
  }

  public static LayoutPlayerLandBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerLandBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_player_land_bottom, since the binding is resolved by
    // that layout id.
    return (LayoutPlayerLandBottomBinding)bind(component, view, R.layout.layout_player_land_bottom);
  }
}
