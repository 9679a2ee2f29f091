/*
 * Holds typed references to the views of the activity_video_generate_template_preview layout: a
 * play icon, a player view, two text views and the included toolbar binding. Static inflate and
 * bind overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * component-taking versions. Those versions create or wrap the tree through the ViewDataBinding
 * base and cast the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

public abstract class ActivityVideoGenerateTemplatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvUse;

  /**
   * A nested binding for the main_view_toolbar_b include rather than a View.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * Each argument is stored unchanged in the field of the same name. The implementation passes 1
   * as _localFieldCount, for the toolbar binding.
   */
  public ActivityVideoGenerateTemplatePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlay, PlayerView playerView, TextView tvAi, TextView tvUse,
      MainViewToolbarBBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.playerView = playerView;
    this.tvAi = tvAi;
    this.tvUse = tvUse;
    this.vToolbar = vToolbar;
  }

  public static ActivityVideoGenerateTemplatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoGenerateTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoGenerateTemplatePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id maps to this binding type in the base lookup.
    return (ActivityVideoGenerateTemplatePreviewBinding)bind(component, view, R.layout.activity_video_generate_template_preview);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoGenerateTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityVideoGenerateTemplatePreviewBinding)inflateInternal(inflater, R.layout.activity_video_generate_template_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoGenerateTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoGenerateTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the root's layout params unresolved until the caller
    // attaches the view.
    return (ActivityVideoGenerateTemplatePreviewBinding)inflateInternal(inflater, R.layout.activity_video_generate_template_preview, null, false, component);
  }
}
