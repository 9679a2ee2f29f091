/*
 * Holds typed references to the views of the home_fragment_more__edit_text_speech layout. These
 * include many LinearLayout, RelativeLayout, TextView and ImageView instances, a RecyclerView, two
 * Media3 PlayerView instances, a RecSeekBarGradient, a GradientTextView and a StatusBarHeightView.
 * An instance comes either from an inflate overload, which inflates the layout, or from bind,
 * which wraps an existing view. In both cases the library constructs the concrete subclass and
 * passes every view to the constructor, which stores each one in a final field. ivDownSuccess is
 * itself a binding, so the views of that nested layout are reached through it rather than directly
 * from this class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class HomeFragmentMoreEditTextSpeechBinding extends ViewDataBinding {
  /**
   * Field names are used exactly as declared, capital letter included. Callers refer to this one
   * as RlBottom, so renaming it changes every caller.
   */
  @NonNull
  public final RelativeLayout RlBottom;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBuyVip;

  /**
   * This is a child binding, not a View. Its own fields expose the nested layout's views, and its
   * getRoot returns that layout's top view.
   */
  @NonNull
  public final ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivShowPlay;

  @NonNull
  public final LinearLayout llBgMusic;

  @NonNull
  public final LinearLayout llBottomBT;

  @NonNull
  public final LinearLayout llFree;

  /**
   * Typed as ImageView, unlike most of the LinearLayout fields beside it. Code that treats it as a
   * ViewGroup will not compile.
   */
  @NonNull
  public final ImageView llHide;

  @NonNull
  public final RelativeLayout llLeft;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final RelativeLayout llPlayAll;

  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSaveLocal;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llSensitiveCheck;

  @NonNull
  public final LinearLayout llSensitiveOk;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTextNum;

  @NonNull
  public final LinearLayout llTimbre;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * One of two separate PlayerView fields, the other being styledPlayerView. Each is a distinct
   * view, so a player attached to one does not show in the other.
   */
  @NonNull
  public final PlayerView playFinish;

  @NonNull
  public final RecyclerView reTextSpeechContentList;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecSeekBarGradient seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvBgMusic;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  /**
   * Typed as ImageView, so text methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final TextView tvNameList;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvNumTips;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRecommend;

  /**
   * GradientTextView is a custom class, so calls beyond the TextView API depend on that class.
   */
  @NonNull
  public final GradientTextView tvSave;

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvSaveRec;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextNumMax;

  /**
   * AppCompatImageView extends ImageView, so any ImageView handling also works for this field.
   */
  @NonNull
  public final AppCompatImageView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeSize;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBottom;

  /**
   * Parameters follow the fields in ASCII name order, which is why the capitalised RlBottom comes
   * first. A new view must be inserted at its sorted position both here and at every call that
   * builds this binding. Many parameters share a type, so a misplaced argument still compiles but
   * binds the wrong view.
   */
  public HomeFragmentMoreEditTextSpeechBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RlBottom, TextView aiTips, StatusBarHeightView cuTemp,
      ImageView ivBack, ImageView ivBuyVip, ViewDownSuccessBinding ivDownSuccess, ImageView ivEdit,
      ImageView ivShowPlay, LinearLayout llBgMusic, LinearLayout llBottomBT, LinearLayout llFree,
      ImageView llHide, RelativeLayout llLeft, LinearLayout llMerge, RelativeLayout llPlayAll,
      LinearLayout llPlayer, LinearLayout llRight, LinearLayout llSaveLocal,
      LinearLayout llSensitive, LinearLayout llSensitiveCheck, LinearLayout llSensitiveOk,
      LinearLayout llSetting, LinearLayout llTextNum, LinearLayout llTimbre, LinearLayout llTips,
      LinearLayout llTitle, LinearLayout llToolbar, PlayerView playFinish,
      RecyclerView reTextSpeechContentList, RelativeLayout rlSetting, RelativeLayout rlToolbar,
      RecSeekBarGradient seekBar, PlayerView styledPlayerView, TextView tvBgMusic,
      TextView tvDuration, TextView tvIcVip, TextView tvMerge, ImageView tvMergeLoading,
      TextView tvNameList, TextView tvNext, TextView tvNowTime, TextView tvNumTips,
      TextView tvNumber, TextView tvPause, TextView tvPlay, TextView tvRecommend,
      GradientTextView tvSave, TextView tvSaveLocal, TextView tvSaveRec, TextView tvSensitive,
      TextView tvTextNum, TextView tvTextNumMax, AppCompatImageView tvTips, TextView tvTitle,
      TextView tvVolumeSize, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RlBottom = RlBottom;
    this.aiTips = aiTips;
    this.cuTemp = cuTemp;
    this.ivBack = ivBack;
    this.ivBuyVip = ivBuyVip;
    this.ivDownSuccess = ivDownSuccess;
    this.ivEdit = ivEdit;
    this.ivShowPlay = ivShowPlay;
    this.llBgMusic = llBgMusic;
    this.llBottomBT = llBottomBT;
    this.llFree = llFree;
    this.llHide = llHide;
    this.llLeft = llLeft;
    this.llMerge = llMerge;
    this.llPlayAll = llPlayAll;
    this.llPlayer = llPlayer;
    this.llRight = llRight;
    this.llSaveLocal = llSaveLocal;
    this.llSensitive = llSensitive;
    this.llSensitiveCheck = llSensitiveCheck;
    this.llSensitiveOk = llSensitiveOk;
    this.llSetting = llSetting;
    this.llTextNum = llTextNum;
    this.llTimbre = llTimbre;
    this.llTips = llTips;
    this.llTitle = llTitle;
    this.llToolbar = llToolbar;
    this.playFinish = playFinish;
    this.reTextSpeechContentList = reTextSpeechContentList;
    this.rlSetting = rlSetting;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvBgMusic = tvBgMusic;
    this.tvDuration = tvDuration;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvNameList = tvNameList;
    this.tvNext = tvNext;
    this.tvNowTime = tvNowTime;
    this.tvNumTips = tvNumTips;
    this.tvNumber = tvNumber;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvRecommend = tvRecommend;
    this.tvSave = tvSave;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSaveRec = tvSaveRec;
    this.tvSensitive = tvSensitive;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMax = tvTextNumMax;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvVolumeSize = tvVolumeSize;
    this.vBottom = vBottom;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated root is added
   * to root immediately.
   */
  @NonNull
  public static HomeFragmentMoreEditTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentMoreEditTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource name contains a double underscore, and the reference must match the layout file
    // name exactly to compile.
    return ViewDataBinding.<HomeFragmentMoreEditTextSpeechBinding>inflateInternal(inflater, R.layout.home_fragment_more__edit_text_speech, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is placed in a
   * container.
   */
  @NonNull
  public static HomeFragmentMoreEditTextSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentMoreEditTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentMoreEditTextSpeechBinding>inflateInternal(inflater, R.layout.home_fragment_more__edit_text_speech, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component. The view must be
   * the layout's root.
   */
  public static HomeFragmentMoreEditTextSpeechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentMoreEditTextSpeechBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeFragmentMoreEditTextSpeechBinding)bind(component, view, R.layout.home_fragment_more__edit_text_speech);
  }
}
