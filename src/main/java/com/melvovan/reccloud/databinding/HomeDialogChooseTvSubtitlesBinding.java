package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.home_dialog_choose_tv_subtitles; the fields are the views that the app code reaches through it.
 */
public abstract class HomeDialogChooseTvSubtitlesBinding extends ViewDataBinding {

  /**
   * The parameter order must match the order in which the subclass passes its bindings slots,
   * because each argument is taken by position. _localFieldCount is the number of observed fields;
   * the subclass for this layout passes 0.
   */
  protected HomeDialogChooseTvSubtitlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.ColorPickerView colorPickerView,
      androidx.appcompat.widget.AppCompatTextView colorValue,
      androidx.appcompat.widget.LinearLayoutCompat colorValueLayout,
      androidx.appcompat.widget.AppCompatImageView confirmIv,
      android.widget.LinearLayout llChooseBottom,
      android.widget.LinearLayout llChooseCanter,
      android.widget.LinearLayout llChooseTop,
      android.widget.RelativeLayout rlBg,
      androidx.recyclerview.widget.RecyclerView rvBord,
      androidx.recyclerview.widget.RecyclerView rvColor,
      com.melvovan.reccloud.customview.StrokeTextView tvClose,
      android.widget.TextView tvFontControlSizeAdd,
      android.widget.TextView tvFontControlSizeReduce,
      android.widget.TextView tvOk,
      android.widget.TextView tvOpenControl,
      android.widget.TextView tvPositionBottom,
      com.melvovan.reccloud.customview.StrokeTextView tvSettingShow,
      android.widget.TextView tvWidthControlWidthAdd,
      android.widget.TextView tvWidthControlWidthReduce,
      android.widget.TextView tvPositionCenter,
      android.widget.TextView tvPositionTop,
      android.widget.TextView tvFontSize,
      android.widget.TextView tvFontWidth,
      android.widget.LinearLayout clColor,
      android.widget.LinearLayout llShow) {
    // Java requires the super call first. The fields below are final, so they can be assigned only
    // here, once.
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.colorValue = colorValue;
    this.colorValueLayout = colorValueLayout;
    this.confirmIv = confirmIv;
    this.llChooseBottom = llChooseBottom;
    this.llChooseCanter = llChooseCanter;
    this.llChooseTop = llChooseTop;
    this.rlBg = rlBg;
    this.rvBord = rvBord;
    this.rvColor = rvColor;
    this.tvClose = tvClose;
    this.tvFontControlSizeAdd = tvFontControlSizeAdd;
    this.tvFontControlSizeReduce = tvFontControlSizeReduce;
    this.tvOk = tvOk;
    this.tvOpenControl = tvOpenControl;
    this.tvPositionBottom = tvPositionBottom;
    this.tvSettingShow = tvSettingShow;
    this.tvWidthControlWidthAdd = tvWidthControlWidthAdd;
    this.tvWidthControlWidthReduce = tvWidthControlWidthReduce;
    this.tvPositionCenter = tvPositionCenter;
    this.tvPositionTop = tvPositionTop;
    this.tvFontSize = tvFontSize;
    this.tvFontWidth = tvFontWidth;
    this.clColor = clColor;
    this.llShow = llShow;
  }

  /**
   * Non-null only while the layout keeps a view with this id. The subclass fills every field from
   * the id map, so removing an id from the XML breaks that mapping.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.ColorPickerView colorPickerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView colorValue;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat colorValueLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView confirmIv;

  @NonNull
  public final android.widget.LinearLayout llChooseBottom;

  @NonNull
  public final android.widget.LinearLayout llChooseCanter;

  @NonNull
  public final android.widget.LinearLayout llChooseTop;

  @NonNull
  public final android.widget.RelativeLayout rlBg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBord;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvColor;

  @NonNull
  public final com.melvovan.reccloud.customview.StrokeTextView tvClose;

  @NonNull
  public final android.widget.TextView tvFontControlSizeAdd;

  @NonNull
  public final android.widget.TextView tvFontControlSizeReduce;

  @NonNull
  public final android.widget.TextView tvOk;

  @NonNull
  public final android.widget.TextView tvOpenControl;

  @NonNull
  public final android.widget.TextView tvPositionBottom;

  @NonNull
  public final com.melvovan.reccloud.customview.StrokeTextView tvSettingShow;

  @NonNull
  public final android.widget.TextView tvWidthControlWidthAdd;

  @NonNull
  public final android.widget.TextView tvWidthControlWidthReduce;

  @NonNull
  public final android.widget.TextView tvPositionCenter;

  @NonNull
  public final android.widget.TextView tvPositionTop;

  @NonNull
  public final android.widget.TextView tvFontSize;

  @NonNull
  public final android.widget.TextView tvFontWidth;

  @NonNull
  public final android.widget.LinearLayout clColor;

  @NonNull
  public final android.widget.LinearLayout llShow;

  /**
   * attachToRoot follows LayoutInflater: when it is true, root must be non-null and the inflated
   * tree is added to it. A null root leaves the XML root's layout params unresolved.
   */
  @NonNull
  public static HomeDialogChooseTvSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component. Prefer the overload
   * without the component.
   */
  @Deprecated
  @NonNull
  public static HomeDialogChooseTvSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the library builds, so the cast target must match
    // this layout.
    return ViewDataBinding.<HomeDialogChooseTvSubtitlesBinding>inflateInternal(inflater, R.layout.home_dialog_choose_tv_subtitles, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static HomeDialogChooseTvSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogChooseTvSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogChooseTvSubtitlesBinding>inflateInternal(inflater, R.layout.home_dialog_choose_tv_subtitles, null, false, component);
  }

  /**
   * For a view that is already inflated. It must be the root of home_dialog_choose_tv_subtitles,
   * because the library looks the binding up by that layout id.
   */
  public static HomeDialogChooseTvSubtitlesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogChooseTvSubtitlesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library returns the base ViewDataBinding type.
    return (HomeDialogChooseTvSubtitlesBinding)bind(component, view, R.layout.home_dialog_choose_tv_subtitles);
  }
}
