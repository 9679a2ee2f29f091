/*
 * Exposes the views of the layout_media_preview layout as final fields and offers static ways to
 * build the binding. The inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones that take it. Each path casts its result to this abstract type, and the concrete
 * subclass fills every field once in the constructor.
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

public abstract class LayoutMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Called by the concrete subclass with the views it found in the inflated tree; the fields are
   * final, so they are set only here and keep the same views for the life of the binding.
   */
  public LayoutMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudio, ImageView ivCover, ImageView ivPausePlay, LinearLayout llBottom,
      LinearLayout llProgressTimeInfo, LinearLayout llText, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvCurrentTime, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivPausePlay = ivPausePlay;
    this.llBottom = llBottom;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llText = llText;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Binds a view already inflated from layout_media_preview, using the default component.
   */
  public static LayoutMediaPreviewBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has effect only when root is non-null, as with LayoutInflater.inflate; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaPreviewBinding bind(@NonNull View root, @Nullable Object component) {
    return (LayoutMediaPreviewBinding)bind(component, root, R.layout.layout_media_preview);
  }

  @Deprecated
  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the overload below; the cast is needed because
    // inflateInternal returns the general ViewDataBinding type.
    return (LayoutMediaPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root has no parent and gets no layout parameters
    // from one.
    return (LayoutMediaPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_preview, null, false, component);
  }
}
