/*
 * Holds typed references to the thirteen views of the space_dialog_add_file layout, among them a
 * ViewPager2 and a GradientTextView from this app. Callers get an instance only through the static
 * bind and inflate methods. These hand the layout id to the data-binding library and cast the
 * result to this abstract type. A concrete subclass assigns every field through the constructor
 * after finding the views in the inflated tree.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class SpaceDialogAddFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final GradientTextView tvFileUpload;

  @NonNull
  public final TextView tvTitlePlay;

  @NonNull
  public final TextView tvVideo;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each argument in its final field; the base call has to come first, and it records the
   * component, the root and the count of observed fields.
   */
  public SpaceDialogAddFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, LinearLayout llChange, LinearLayout llShow, RelativeLayout rlChoose,
      RelativeLayout rlPlay, TextView tvAdd, TextView tvAudio, ImageView tvBack, ImageView tvClose,
      GradientTextView tvFileUpload, TextView tvTitlePlay, TextView tvVideo, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.llChange = llChange;
    this.llShow = llShow;
    this.rlChoose = rlChoose;
    this.rlPlay = rlPlay;
    this.tvAdd = tvAdd;
    this.tvAudio = tvAudio;
    this.tvBack = tvBack;
    this.tvClose = tvClose;
    this.tvFileUpload = tvFileUpload;
    this.tvTitlePlay = tvTitlePlay;
    this.tvVideo = tvVideo;
    this.viewPager = viewPager;
  }

  /**
   * Wraps an existing root of space_dialog_add_file, using the default component.
   */
  public static SpaceDialogAddFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null its layout params are applied to the new tree; attachToRoot also adds
   * the tree to root as a child.
   */
  @NonNull
  public static SpaceDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind overloads end here: the library resolves the binding by layout id and the cast
   * narrows its type.
   */
  @Deprecated
  public static SpaceDialogAddFileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SpaceDialogAddFileBinding)bind(bindingComponent, view, R.layout.space_dialog_add_file);
  }

  /**
   * Shared path for inflating with a parent; inflateInternal inflates space_dialog_add_file and
   * builds its binding.
   */
  @Deprecated
  @NonNull
  public static SpaceDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceDialogAddFileBinding)inflateInternal(inflater, R.layout.space_dialog_add_file, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the tree comes back detached and the layout params on its root are not
   * applied.
   */
  @NonNull
  public static SpaceDialogAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceDialogAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpaceDialogAddFileBinding)inflateInternal(inflater, R.layout.space_dialog_add_file, null, false, component);
  }
}
