/*
 * Declares typed access to the home_dialog_choose_vt_subtitles layout and the static inflate and
 * bind entry points for it. Besides plain views, three fields hold the bindings of nested layouts:
 * llBG, llFrame and llText. As a result, a caller reaches, for example, the background seek bar
 * through llBG.seekBarBg rather than directly. The constructor stores the twenty references in
 * final fields, and the inflate overloads all end in ViewDataBinding.inflateInternal with this
 * layout id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.ColorPickerView;

public abstract class HomeDialogChooseVtSubtitlesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clColor;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AppCompatTextView colorValue;

  @NonNull
  public final LinearLayoutCompat colorValueLayout;

  @NonNull
  public final AppCompatImageView confirmIv;

  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivOpenSub;

  /**
   * Binding of the nested background layout, whose own llText field is that layout's root
   * LinearLayout.
   */
  @NonNull
  public final HomeDialogChooseVtSubtitlesBgBinding llBG;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View llClose;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llFont;

  /**
   * Nested binding for the frame section; its views are reached through this object.
   */
  @NonNull
  public final HomeDialogChooseVtSubtitlesFrameBinding llFrame;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llSubOpen;

  /**
   * Here llText is a nested binding object, not a view, unlike the LinearLayout field of the same
   * name in HomeDialogChooseVtSubtitlesBgBinding.
   */
  @NonNull
  public final HomeDialogChooseVtSubtitlesTextBinding llText;

  @NonNull
  public final AppCompatTextView prefixTv;

  @NonNull
  public final RecyclerView rvColorDefOne;

  @NonNull
  public final RecyclerView rvColorDefOneTwo;

  @NonNull
  public final TextView tvGone;

  /**
   * Each argument is stored in the field of the same name. The three nested bindings must already
   * exist when this runs, because the fields are final.
   */
  public HomeDialogChooseVtSubtitlesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clColor, ImageView close, ColorPickerView colorPickerView,
      AppCompatTextView colorValue, LinearLayoutCompat colorValueLayout,
      AppCompatImageView confirmIv, ImageView ivFont, ImageView ivOpenSub,
      HomeDialogChooseVtSubtitlesBgBinding llBG, View llClose, RelativeLayout llContent,
      LinearLayout llFont, HomeDialogChooseVtSubtitlesFrameBinding llFrame, LinearLayout llShow,
      LinearLayout llSubOpen, HomeDialogChooseVtSubtitlesTextBinding llText,
      AppCompatTextView prefixTv, RecyclerView rvColorDefOne, RecyclerView rvColorDefOneTwo,
      TextView tvGone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clColor = clColor;
    this.close = close;
    this.colorPickerView = colorPickerView;
    this.colorValue = colorValue;
    this.colorValueLayout = colorValueLayout;
    this.confirmIv = confirmIv;
    this.ivFont = ivFont;
    this.ivOpenSub = ivOpenSub;
    this.llBG = llBG;
    this.llClose = llClose;
    this.llContent = llContent;
    this.llFont = llFont;
    this.llFrame = llFrame;
    this.llShow = llShow;
    this.llSubOpen = llSubOpen;
    this.llText = llText;
    this.prefixTv = prefixTv;
    this.rvColorDefOne = rvColorDefOne;
    this.rvColorDefOneTwo = rvColorDefOneTwo;
    this.tvGone = tvGone;
  }

  @NonNull
  public static HomeDialogChooseVtSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogChooseVtSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller chooses the parent and whether the inflated layout is attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogChooseVtSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a parent converge here and pass the given component on to
    // the binding.
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeDialogChooseVtSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<HomeDialogChooseVtSubtitlesBinding>inflateInternal(inflater, R.layout.home_dialog_choose_vt_subtitles, null, false, component);
  }

  /**
   * view should be the root of an already inflated home_dialog_choose_vt_subtitles layout.
   */
  public static HomeDialogChooseVtSubtitlesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogChooseVtSubtitlesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is keyed by this layout id, which is why its result can be cast to this type.
    return (HomeDialogChooseVtSubtitlesBinding)bind(component, view, R.layout.home_dialog_choose_vt_subtitles);
  }
}
