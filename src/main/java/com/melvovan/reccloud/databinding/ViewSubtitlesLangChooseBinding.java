/*
 * Declares the typed view holder for view_subtitles_lang_choose. It has twenty-nine final view
 * fields, each set once in the constructor from a slot the Impl chooses. The constructor's
 * parameters run in the same alphabetical order as the fields, while the Impl decides which
 * binding slot feeds each one. The static factories either inflate view_subtitles_lang_choose or
 * wrap an existing view. The overloads without a component delegate to the deprecated ones using
 * DataBindingUtil's default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ViewSubtitlesLangChooseBinding extends ViewDataBinding {
  /**
   * The Impl fills this from slot 9, the slot mapped to R.id.et_search.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llGenerateTips;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Root of the layout, taken from slot 0. The Impl clears its tag, after which the root tag holds
   * this binding.
   */
  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlMerge;

  /**
   * Filled from slot 1, a view mapBindings finds by its layout tag, because rl_parent is not in
   * the Impl's id table.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateSource;

  /**
   * Typed as the app's GradientTextView, as are tvMulOne and tvSingleOne, unlike the other text
   * fields.
   */
  @NonNull
  public final GradientTextView tvLangNameChoose;

  @NonNull
  public final TextView tvLangNameSource;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvMul;

  @NonNull
  public final GradientTextView tvMulOne;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final GradientTextView tvSingleOne;

  @NonNull
  public final TextView tvTips;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewEmpty;

  public ViewSubtitlesLangChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivClear, ImageView ivCostTips,
      ImageView ivSearch, ImageView ivVipPoint, LinearLayout llFree, LinearLayout llGenerateTips,
      LinearLayout llLanguage, LinearLayout llSearch, LinearLayout llShow, LinearLayout llSource,
      LinearLayout llText, RelativeLayout rlLanguage, RelativeLayout rlMerge,
      RelativeLayout rlParent, RecyclerView rvLanguage, TextView tvCost, TextView tvCreate,
      TextView tvCreateSource, GradientTextView tvLangNameChoose, TextView tvLangNameSource,
      TextView tvMerge, TextView tvMul, GradientTextView tvMulOne, TextView tvRecommend,
      TextView tvSingle, GradientTextView tvSingleOne, TextView tvTips, View viewEmpty) {
    // The Impl passes 0 because this layout has no observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivCostTips = ivCostTips;
    this.ivSearch = ivSearch;
    this.ivVipPoint = ivVipPoint;
    this.llFree = llFree;
    this.llGenerateTips = llGenerateTips;
    this.llLanguage = llLanguage;
    this.llSearch = llSearch;
    this.llShow = llShow;
    this.llSource = llSource;
    this.llText = llText;
    this.rlLanguage = rlLanguage;
    this.rlMerge = rlMerge;
    this.rlParent = rlParent;
    this.rvLanguage = rvLanguage;
    this.tvCost = tvCost;
    this.tvCreate = tvCreate;
    this.tvCreateSource = tvCreateSource;
    this.tvLangNameChoose = tvLangNameChoose;
    this.tvLangNameSource = tvLangNameSource;
    this.tvMerge = tvMerge;
    this.tvMul = tvMul;
    this.tvMulOne = tvMulOne;
    this.tvRecommend = tvRecommend;
    this.tvSingle = tvSingle;
    this.tvSingleOne = tvSingleOne;
    this.tvTips = tvTips;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Wraps a view already inflated from view_subtitles_lang_choose, using the default component.
   */
  public static ViewSubtitlesLangChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The given parent supplies layout params, and attachToRoot decides whether the root is also
   * added to that parent.
   */
  @NonNull
  public static ViewSubtitlesLangChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSubtitlesLangChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSubtitlesLangChooseBinding)bind(component, view, R.layout.view_subtitles_lang_choose);
  }

  @Deprecated
  @NonNull
  public static ViewSubtitlesLangChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSubtitlesLangChooseBinding)inflateInternal(inflater, R.layout.view_subtitles_lang_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubtitlesLangChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSubtitlesLangChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, with no layout
    // params taken from a parent.
    return (ViewSubtitlesLangChooseBinding)inflateInternal(inflater, R.layout.view_subtitles_lang_choose, null, false, component);
  }
}
