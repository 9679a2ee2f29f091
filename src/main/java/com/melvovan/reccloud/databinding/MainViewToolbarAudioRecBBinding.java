package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.main_view_toolbar_audio_rec_b; the root LinearLayout is exposed as
 * llToolbar.
 */
@SuppressWarnings("unchecked")
public abstract class MainViewToolbarAudioRecBBinding extends ViewDataBinding {

  /**
   * The argument order sorts the views by name; the Impl supplies slot 4 for ivEdit and slot 0,
   * the root, for llToolbar.
   */
  public MainViewToolbarAudioRecBBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEdit, ImageView ivLeftOne, LinearLayout llToolbar,
      RelativeLayout rlToolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivLeftOne = ivLeftOne;
    this.llToolbar = llToolbar;
    this.rlToolbar = rlToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Uses the default component, which may be null.
   */
  @NonNull
  public static MainViewToolbarAudioRecBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MainViewToolbarAudioRecBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<MainViewToolbarAudioRecBBinding>inflateInternal(inflater, R.layout.main_view_toolbar_audio_rec_b, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent.
   */
  @NonNull
  public static MainViewToolbarAudioRecBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MainViewToolbarAudioRecBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainViewToolbarAudioRecBBinding>inflateInternal(inflater, R.layout.main_view_toolbar_audio_rec_b, null, false, component);
  }

  /**
   * The view must be the root of a main_view_toolbar_audio_rec_b tree.
   */
  public static MainViewToolbarAudioRecBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MainViewToolbarAudioRecBBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding class.
    return (MainViewToolbarAudioRecBBinding)bind(component, view, R.layout.main_view_toolbar_audio_rec_b);
  }
}
