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
 * Binding for R.layout.main_view_toolbar_audio_rec; it has the same fields and types as the B
 * variant, but its layout is a separate one.
 */
@SuppressWarnings("unchecked")
public abstract class MainViewToolbarAudioRecBinding extends ViewDataBinding {

  /**
   * Parameters are in name order; the view ids backing them come from the layout's Impl mapping.
   */
  public MainViewToolbarAudioRecBinding(Object _bindingComponent, View _root,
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
  public static MainViewToolbarAudioRecBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MainViewToolbarAudioRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<MainViewToolbarAudioRecBinding>inflateInternal(inflater, R.layout.main_view_toolbar_audio_rec, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static MainViewToolbarAudioRecBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static MainViewToolbarAudioRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainViewToolbarAudioRecBinding>inflateInternal(inflater, R.layout.main_view_toolbar_audio_rec, null, false, component);
  }

  /**
   * The view must be the root of a main_view_toolbar_audio_rec tree.
   */
  public static MainViewToolbarAudioRecBinding bind(@NonNull View view) {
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
  public static MainViewToolbarAudioRecBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to MainViewToolbarAudioRecBinding, not the B
    // variant.
    return (MainViewToolbarAudioRecBinding)bind(component, view, R.layout.main_view_toolbar_audio_rec);
  }
}
