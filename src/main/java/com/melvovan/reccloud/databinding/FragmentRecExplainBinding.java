/*
 * Declares the typed handles for the explain screen: a cover image, a play label, a card
 * container, a Media3 PlayerView and the included toolbar binding. It also provides the static
 * inflate and bind factories for the fragment_rec_explain layout. The factories resolve a missing
 * component through DataBindingUtil.getDefaultComponent() and delegate to inflateInternal or the
 * base bind. The constructor only stores the views the subclass supplies.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

public abstract class FragmentRecExplainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView ivPlay;

  @NonNull
  public final CardView rlPlay;

  /**
   * styledPlayerView is a Media3 PlayerView; this binding only holds the reference and attaches no
   * player.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  /**
   * This is the included toolbar's binding rather than a view, and its own views are reached
   * through its fields.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  public FragmentRecExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView ivPlay, CardView rlPlay, PlayerView styledPlayerView,
      MainViewToolbarBinding vToolbar) {
    // _localFieldCount is passed straight to the base class, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.rlPlay = rlPlay;
    this.styledPlayerView = styledPlayerView;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static FragmentRecExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecExplainBinding>inflateInternal(inflater, R.layout.fragment_rec_explain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentRecExplainBinding>inflateInternal(inflater, R.layout.fragment_rec_explain, null, false, component);
  }

  public static FragmentRecExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the base bind for the fragment_rec_explain id.
    return (FragmentRecExplainBinding)bind(component, view, R.layout.fragment_rec_explain);
  }
}
