/*
 * Gives typed access to the views of the home_dialog_bg_music layout. It holds a close image, two
 * groups (llChooseEmpty and llChooseHave) that each pair with an ImageView and a
 * GradientTextViewEnable, two more containers and the tvSure text view. Instances come from
 * inflate or bind, and each routes to the base class with this layout id. A subclass then sets the
 * fields once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class HomeDialogBgMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivChooseEmpty;

  @NonNull
  public final ImageView ivChooseHave;

  @NonNull
  public final LinearLayout llChooseEmpty;

  @NonNull
  public final LinearLayout llChooseHave;

  @NonNull
  public final LinearLayout llChooseHaveEmpty;

  @NonNull
  public final LinearLayout llChooseHaveView;

  /**
   * Typed as the custom GradientTextViewEnable, so its own methods can be called without a cast.
   * tvChooseHave below has the same type.
   */
  @NonNull
  public final GradientTextViewEnable tvChooseEmpty;

  @NonNull
  public final GradientTextViewEnable tvChooseHave;

  @NonNull
  public final TextView tvSure;

  /**
   * Views are stored in parameter order. ImageView, LinearLayout and GradientTextViewEnable each
   * appear more than once, so only the caller's argument order keeps each field on its intended
   * view.
   */
  public HomeDialogBgMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView ivChooseEmpty, ImageView ivChooseHave, LinearLayout llChooseEmpty,
      LinearLayout llChooseHave, LinearLayout llChooseHaveEmpty, LinearLayout llChooseHaveView,
      GradientTextViewEnable tvChooseEmpty, GradientTextViewEnable tvChooseHave, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivChooseEmpty = ivChooseEmpty;
    this.ivChooseHave = ivChooseHave;
    this.llChooseEmpty = llChooseEmpty;
    this.llChooseHave = llChooseHave;
    this.llChooseHaveEmpty = llChooseHaveEmpty;
    this.llChooseHaveView = llChooseHaveView;
    this.tvChooseEmpty = tvChooseEmpty;
    this.tvChooseHave = tvChooseHave;
    this.tvSure = tvSure;
  }

  public static HomeDialogBgMusicBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogBgMusicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated home_dialog_bg_music layout for the cast to hold.
    return (HomeDialogBgMusicBinding)bind(component, view, R.layout.home_dialog_bg_music);
  }

  @NonNull
  public static HomeDialogBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the layout params declared on the dialog layout's root are not applied.
    return (HomeDialogBgMusicBinding)inflateInternal(inflater, R.layout.home_dialog_bg_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, so the caller, for example a dialog, must set it as its content
    // itself.
    return (HomeDialogBgMusicBinding)inflateInternal(inflater, R.layout.home_dialog_bg_music, null, false, component);
  }
}
