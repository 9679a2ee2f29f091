/*
 * Holds typed references to the eleven views of the space_dialog_more layout and offers static
 * factories that inflate that layout or bind a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload passes R.layout.space_dialog_more to the ViewDataBinding
 * helpers and casts what they return to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

/**
 * Cannot be instantiated directly; each public field is assigned exactly once in the constructor
 * and never changes afterwards.
 */
public abstract class SpaceDialogMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final CardView rlPlay;

  /**
   * Media3 view that renders nothing until a Player is set on it; this binding never sets one.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final ImageView tvShare;

  @NonNull
  public final ImageView tvVoice;

  /**
   * Stores the views in parameter order. Callers pass them by position, and with four
   * LinearLayouts and four ImageViews in the list, swapping two of the same type would still
   * compile but wire the wrong view.
   */
  public SpaceDialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAudio, ImageView ivCover, ImageView ivReport, LinearLayout llCopy,
      LinearLayout llDel, LinearLayout llDown, LinearLayout llRename, CardView rlPlay,
      PlayerView styledPlayerView, ImageView tvShare, ImageView tvVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAudio = flAudio;
    this.ivCover = ivCover;
    this.ivReport = ivReport;
    this.llCopy = llCopy;
    this.llDel = llDel;
    this.llDown = llDown;
    this.llRename = llRename;
    this.rlPlay = rlPlay;
    this.styledPlayerView = styledPlayerView;
    this.tvShare = tvShare;
    this.tvVoice = tvVoice;
  }

  /**
   * The view must be the root of a space_dialog_more inflation; the default component is used.
   */
  public static SpaceDialogMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpaceDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceDialogMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the base class using this layout's id and narrows the result with a cast to
    // this type.
    return (SpaceDialogMoreBinding)bind(component, view, R.layout.space_dialog_more);
  }

  @Deprecated
  @NonNull
  public static SpaceDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceDialogMoreBinding)inflateInternal(inflater, R.layout.space_dialog_more, root, attachToRoot, component);
  }

  @NonNull
  public static SpaceDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout's root is left for the caller, such
    // as a dialog, to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceDialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpaceDialogMoreBinding)inflateInternal(inflater, R.layout.space_dialog_more, null, false, component);
  }
}
