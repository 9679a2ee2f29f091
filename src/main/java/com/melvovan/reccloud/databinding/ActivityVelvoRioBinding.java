/*
 * Abstract binding for the activity_video_subtitles layout: it holds one final reference per
 * exposed view and offers static factories that either inflate the layout or attach to a view
 * already inflated from it. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_video_subtitles. A concrete
 * subclass finds the views and passes them to the constructor in parameter order, and the
 * constructor only stores them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class ActivityVelvoRioBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPausePlay;

  /**
   * Typed as TextView, like ivTabLang and ivTabStyle, so ImageView methods such as
   * setImageResource are not available on it.
   */
  @NonNull
  public final TextView ivTabClear;

  @NonNull
  public final TextView ivTabLang;

  @NonNull
  public final TextView ivTabStyle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llTabClear;

  @NonNull
  public final LinearLayout llTabLang;

  @NonNull
  public final LinearLayout llTabStyle;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RecyclerView rvAddContent;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Nested binding for the included toolbar layout; its own views are reached through this object,
   * not as fields here.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Arguments are positional and many share a type, so a subclass that swaps two LinearLayouts
   * still compiles but wires the wrong views; _localFieldCount goes to the superclass as the
   * number of observed local fields.
   */
  public ActivityVelvoRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayer, ImageView ivAudio, ImageView ivCover, ImageView ivPausePlay,
      TextView ivTabClear, TextView ivTabLang, TextView ivTabStyle, LinearLayout llBottom,
      LinearLayout llProgressTimeInfo, LinearLayout llTab, LinearLayout llTabClear,
      LinearLayout llTabLang, LinearLayout llTabStyle, LinearLayout llText,
      RecyclerView rvAddContent, AppCompatSeekBar seekBar, PlayerView styledPlayerView,
      TextView tvCurrentTime, TextView tvTotalTime, MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayer = flPlayer;
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivPausePlay = ivPausePlay;
    this.ivTabClear = ivTabClear;
    this.ivTabLang = ivTabLang;
    this.ivTabStyle = ivTabStyle;
    this.llBottom = llBottom;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llTab = llTab;
    this.llTabClear = llTabClear;
    this.llTabLang = llTabLang;
    this.llTabStyle = llTabStyle;
    this.llText = llText;
    this.rvAddContent = rvAddContent;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.vToolbar = vToolbar;
  }

  /**
   * With attachToRoot true and a non-null root, LayoutInflater adds the inflated view to root;
   * with root null, no parent layout params are applied.
   */
  @NonNull
  public static ActivityVelvoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVelvoRioBinding>inflateInternal(inflater, R.layout.activity_video_subtitles, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by routing to the overload below, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityVelvoRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVelvoRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVelvoRioBinding>inflateInternal(inflater, R.layout.activity_video_subtitles, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_video_subtitles instead of inflating a new one.
   */
  public static ActivityVelvoRioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVelvoRioBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the result is narrowed with a cast.
    return (ActivityVelvoRioBinding)bind(component, view, R.layout.activity_video_subtitles);
  }
}
