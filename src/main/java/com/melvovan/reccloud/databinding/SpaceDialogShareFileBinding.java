/*
 * Exposes the fourteen views of the space_dialog_share_file layout as final typed fields and
 * supplies static factories that inflate that layout or bind a view already inflated from it. Each
 * overload without a component looks up DataBindingUtil's default component and delegates to a
 * deprecated overload. That overload passes R.layout.space_dialog_share_file to the base class and
 * casts the returned ViewDataBinding to this type. The fields are set once in the constructor and
 * never reassigned, so callers can hold them for the binding's lifetime.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class SpaceDialogShareFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout llLand;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout rlChoosePlay;

  @NonNull
  public final LinearLayout rlShareContent;

  @NonNull
  public final TextView spaceShareQq;

  @NonNull
  public final TextView tvClose;

  /**
   * Typed as ImageView, unlike the TextView fields around it, so it takes a drawable or bitmap
   * rather than text.
   */
  @NonNull
  public final ImageView tvCode;

  @NonNull
  public final TextView tvCodeCopy;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareSelector;

  @NonNull
  public final TextView tvShareUrl;

  @NonNull
  public final TextView tvShareWeixin;

  @NonNull
  public final TextView tvUrlDd;

  /**
   * Assigns the views in parameter order. Callers pass them by position, and because most of them
   * are TextViews or LinearLayouts, a reordering would still compile while wiring the wrong views.
   */
  public SpaceDialogShareFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, LinearLayout llLand, LinearLayout llPlay, LinearLayout rlChoosePlay,
      LinearLayout rlShareContent, TextView spaceShareQq, TextView tvClose, ImageView tvCode,
      TextView tvCodeCopy, TextView tvShareMore, TextView tvShareSelector, TextView tvShareUrl,
      TextView tvShareWeixin, TextView tvUrlDd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.llLand = llLand;
    this.llPlay = llPlay;
    this.rlChoosePlay = rlChoosePlay;
    this.rlShareContent = rlShareContent;
    this.spaceShareQq = spaceShareQq;
    this.tvClose = tvClose;
    this.tvCode = tvCode;
    this.tvCodeCopy = tvCodeCopy;
    this.tvShareMore = tvShareMore;
    this.tvShareSelector = tvShareSelector;
    this.tvShareUrl = tvShareUrl;
    this.tvShareWeixin = tvShareWeixin;
    this.tvUrlDd = tvUrlDd;
  }

  public static SpaceDialogShareFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the given parent for layout parameters and attaches to it only when attachToRoot is true;
   * the default component is used.
   */
  @NonNull
  public static SpaceDialogShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceDialogShareFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout's id through the base class, then casts the result to
    // this type.
    return (SpaceDialogShareFileBinding)bind(component, view, R.layout.space_dialog_share_file);
  }

  @Deprecated
  @NonNull
  public static SpaceDialogShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpaceDialogShareFileBinding)inflateInternal(inflater, R.layout.space_dialog_share_file, root, attachToRoot, component);
  }

  @NonNull
  public static SpaceDialogShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the result unattached, for callers such as dialogs
    // that set the root view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceDialogShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return (SpaceDialogShareFileBinding)inflateInternal(inflater, R.layout.space_dialog_share_file, null, false, component);
  }
}
