/*
 * Gives typed, final access to the nineteen views of the activity_realtime_stt_content_edit
 * layout, including two EditText fields, two custom gradient text views and a ViewPager2. Static
 * factories inflate that layout or attach to one already inflated. Each factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_realtime_stt_content_edit. The library chooses the concrete subclass, whose
 * constructor supplies every field, so the constructor's parameter order must match how that
 * subclass reads its bindings array.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivityRealtimeSttContentEditBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final EditText etReplace;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivReplaceIcon;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Filled from the view whose id is R.id.ivSearch, while ivSearch is filled from R.id.iv_search.
   * Mixing the two up targets a different ImageView.
   */
  @NonNull
  public final ImageView ivSearch1;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentEdit;

  @NonNull
  public final LinearLayout llReplaceText;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelector;

  /**
   * Typed as GradientTextView, while tvSummer below is a GradientTextViewEnable. Changing either
   * view's class in the layout breaks the subclass's cast.
   */
  @NonNull
  public final GradientTextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final GradientTextViewEnable tvSummer;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Assigns each argument to its same-named field. Position, not name, decides which view lands
   * where: the subclass passes bindings[17] second, so the view with R.id.et_replace becomes
   * etReplace.
   */
  public ActivityRealtimeSttContentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, EditText etReplace, EditText etSearch,
      ImageView ivBack, ImageView ivClear, ImageView ivReplaceIcon, ImageView ivSearch,
      ImageView ivSearch1, LinearLayout llContent, LinearLayout llContentEdit,
      LinearLayout llReplaceText, LinearLayout llSearch, LinearLayout llSelector,
      GradientTextView tvAll, TextView tvCancel, TextView tvSave, TextView tvSearch,
      GradientTextViewEnable tvSummer, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.etReplace = etReplace;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivReplaceIcon = ivReplaceIcon;
    this.ivSearch = ivSearch;
    this.ivSearch1 = ivSearch1;
    this.llContent = llContent;
    this.llContentEdit = llContentEdit;
    this.llReplaceText = llReplaceText;
    this.llSearch = llSearch;
    this.llSelector = llSelector;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvSearch = tvSearch;
    this.tvSummer = tvSummer;
    this.vpContent = vpContent;
  }

  /**
   * If attachToRoot is true the inflated tree joins root. Otherwise root only lends layout
   * parameters. Either way the default component from DataBindingUtil is used.
   */
  @NonNull
  public static ActivityRealtimeSttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealtimeSttContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Despite the deprecation mark, this overload is where the non-deprecated three-argument form
   * ends up.
   */
  @Deprecated
  @NonNull
  public static ActivityRealtimeSttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeSttContentEditBinding>inflateInternal(inflater, R.layout.activity_realtime_stt_content_edit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root carries no parent layout parameters until it
   * is added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityRealtimeSttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeSttContentEditBinding>inflateInternal(inflater, R.layout.activity_realtime_stt_content_edit, null, false, component);
  }

  /**
   * Reuses an existing view tree from this layout instead of inflating, passing the default
   * component.
   */
  public static ActivityRealtimeSttContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast, which assumes the view was inflated from
   * R.layout.activity_realtime_stt_content_edit.
   */
  @Deprecated
  public static ActivityRealtimeSttContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRealtimeSttContentEditBinding)bind(component, view, R.layout.activity_realtime_stt_content_edit);
  }
}
