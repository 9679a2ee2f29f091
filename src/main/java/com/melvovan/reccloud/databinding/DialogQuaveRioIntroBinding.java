/*
 * Exposes typed references to the views of the dialog_video_replica_intro layout: close, loading
 * and play images, a CardView holding a media3 PlayerView, and a confirm text. The static inflate
 * and bind methods go through ViewDataBinding, which builds the Impl subclass that assigns these
 * final fields once.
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

public abstract class DialogQuaveRioIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CardView layoutPreview;

  /**
   * The binding only holds this view; attaching a player to it is up to the code that uses the
   * binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Parameters follow field declaration order, which differs from the slot order the subclass uses
   * when it fills them.
   */
  public DialogQuaveRioIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivLoading, ImageView ivPlay,
      CardView layoutPreview, PlayerView playerView, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.ivPlay = ivPlay;
    this.layoutPreview = layoutPreview;
    this.playerView = playerView;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogQuaveRioIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveRioIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveRioIntroBinding>inflateInternal(inflater, R.layout.dialog_video_replica_intro, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuaveRioIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveRioIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back unattached.
    return ViewDataBinding.<DialogQuaveRioIntroBinding>inflateInternal(inflater, R.layout.dialog_video_replica_intro, null, false, component);
  }

  public static DialogQuaveRioIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveRioIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast relies
    // on the layout id matching this type.
    return (DialogQuaveRioIntroBinding)bind(component, view, R.layout.dialog_video_replica_intro);
  }
}
