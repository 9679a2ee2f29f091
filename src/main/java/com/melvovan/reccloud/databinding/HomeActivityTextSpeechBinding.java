/*
 * Holds final, typed references to the views of the home_activity_text_speech layout and to the
 * binding of its included toolbar, so callers reach views through fields instead of lookups by id.
 * A caller gets an instance from one of the static inflate methods, which inflate that layout
 * through ViewDataBinding.inflateInternal, or from bind, which wraps a view already inflated from
 * it. The non-deprecated overloads add DataBindingUtil.getDefaultComponent() and hand off to the
 * deprecated ones, which do the work. The class is abstract: a subclass supplies every view
 * through the constructor, which assigns each field once.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

@SuppressWarnings("unchecked")
public abstract class HomeActivityTextSpeechBinding extends ViewDataBinding {
  /**
   * A different view from llBottom below, though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout RlBottom;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShowPlay;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llBgMusic;

  /**
   * Typed as RelativeLayout despite the ll prefix, so LinearLayout-specific methods and layout
   * params do not apply to it.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llBottomBT;

  @NonNull
  public final LinearLayout llFree;

  /**
   * An ImageView, not a layout, despite the ll prefix.
   */
  @NonNull
  public final ImageView llHide;

  @NonNull
  public final RelativeLayout llMerge;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final RelativeLayout llPlayAll;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llSensitiveCheck;

  @NonNull
  public final LinearLayout llSensitiveOk;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llTimbre;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTry;

  @NonNull
  public final LinearLayout llVoiceSetting;

  /**
   * One of two PlayerView fields, with styledPlayerView. Each shows only the Player set on it, so
   * setting a player on one does not affect the other.
   */
  @NonNull
  public final PlayerView playFinish;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvBgMusic;

  @NonNull
  public final TextView tvBgVolume;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIcVip;

  /**
   * A LinearLayout despite the tv prefix, as are tvStorySelector and tvUploadSelector.
   */
  @NonNull
  public final LinearLayout tvKeywordSelector;

  @NonNull
  public final TextView tvMerge;

  /**
   * An ImageView despite the tv prefix, like tvTryIc and tvTryIcLoading.
   */
  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final TextView tvName;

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

  @NonNull
  public final TextView tvSaveLocal;

  @NonNull
  public final TextView tvSaveRec;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout tvStorySelector;

  @NonNull
  public final TextView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  /**
   * An AppCompatImageView despite the tv prefix.
   */
  @NonNull
  public final AppCompatImageView tvTips;

  @NonNull
  public final TextView tvTry;

  @NonNull
  public final ImageView tvTryIc;

  @NonNull
  public final ImageView tvTryIcLoading;

  @NonNull
  public final LinearLayout tvUploadSelector;

  @NonNull
  public final TextView tvVolume;

  /**
   * The binding of the included toolbar layout, not a view. Reach the toolbar's views through its
   * own fields and its root view through getRoot().
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Each argument is stored in the field of the same name. Many parameters share a type
   * (LinearLayout, TextView, ImageView), so a subclass that swaps two of them still compiles but
   * wires the wrong views. _localFieldCount tells the superclass how many observable fields the
   * subclass tracks.
   */
  public HomeActivityTextSpeechBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RlBottom, EditText edContent, ImageView ivIcon, ImageView ivShowPlay,
      ImageView ivTranslate, LinearLayout llAiTips, LinearLayout llBgMusic,
      RelativeLayout llBottom, LinearLayout llBottomBT, LinearLayout llFree, ImageView llHide,
      RelativeLayout llMerge, LinearLayout llPlay, RelativeLayout llPlayAll,
      LinearLayout llSelector, LinearLayout llSensitive, LinearLayout llSensitiveCheck,
      LinearLayout llSensitiveOk, LinearLayout llStop, LinearLayout llTimbre, LinearLayout llTips,
      LinearLayout llTry, LinearLayout llVoiceSetting, PlayerView playFinish,
      RelativeLayout rlSetting, ScrollView scrollView, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvAiReport, TextView tvBgMusic, TextView tvBgVolume,
      TextView tvCopy, TextView tvDuration, TextView tvIcVip, LinearLayout tvKeywordSelector,
      TextView tvMerge, ImageView tvMergeLoading, TextView tvName, TextView tvNowTime,
      TextView tvNumTips, TextView tvNumber, TextView tvPause, TextView tvPlay, TextView tvRecommend,
      TextView tvSaveLocal, TextView tvSaveRec, TextView tvSensitive, TextView tvSpeed,
      LinearLayout tvStorySelector, TextView tvTextDel, TextView tvTextNum,
      AppCompatImageView tvTips, TextView tvTry, ImageView tvTryIc, ImageView tvTryIcLoading,
      LinearLayout tvUploadSelector, TextView tvVolume, MainViewToolbarBinding vToolbar,
      View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RlBottom = RlBottom;
    this.edContent = edContent;
    this.ivIcon = ivIcon;
    this.ivShowPlay = ivShowPlay;
    this.ivTranslate = ivTranslate;
    this.llAiTips = llAiTips;
    this.llBgMusic = llBgMusic;
    this.llBottom = llBottom;
    this.llBottomBT = llBottomBT;
    this.llFree = llFree;
    this.llHide = llHide;
    this.llMerge = llMerge;
    this.llPlay = llPlay;
    this.llPlayAll = llPlayAll;
    this.llSelector = llSelector;
    this.llSensitive = llSensitive;
    this.llSensitiveCheck = llSensitiveCheck;
    this.llSensitiveOk = llSensitiveOk;
    this.llStop = llStop;
    this.llTimbre = llTimbre;
    this.llTips = llTips;
    this.llTry = llTry;
    this.llVoiceSetting = llVoiceSetting;
    this.playFinish = playFinish;
    this.rlSetting = rlSetting;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvAiReport = tvAiReport;
    this.tvBgMusic = tvBgMusic;
    this.tvBgVolume = tvBgVolume;
    this.tvCopy = tvCopy;
    this.tvDuration = tvDuration;
    this.tvIcVip = tvIcVip;
    this.tvKeywordSelector = tvKeywordSelector;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvName = tvName;
    this.tvNowTime = tvNowTime;
    this.tvNumTips = tvNumTips;
    this.tvNumber = tvNumber;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvRecommend = tvRecommend;
    this.tvSaveLocal = tvSaveLocal;
    this.tvSaveRec = tvSaveRec;
    this.tvSensitive = tvSensitive;
    this.tvSpeed = tvSpeed;
    this.tvStorySelector = tvStorySelector;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.tvTry = tvTry;
    this.tvTryIc = tvTryIc;
    this.tvTryIcLoading = tvTryIcLoading;
    this.tvUploadSelector = tvUploadSelector;
    this.tvVolume = tvVolume;
    this.vToolbar = vToolbar;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Inflates a new copy of the layout. When attachToRoot is true, the new root view is added to
   * root. In both cases the returned binding's getRoot() is the newly inflated view.
   */
  @NonNull
  public static HomeActivityTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_activity_text_speech and returns the binding built
    // for it, cast through the type argument. component may be null.
    return ViewDataBinding.<HomeActivityTextSpeechBinding>inflateInternal(inflater, R.layout.home_activity_text_speech, root, attachToRoot, component);
  }

  /**
   * A form with no parent: it uses the default component and ends in the overload below, with root
   * null and attachToRoot false.
   */
  @NonNull
  public static HomeActivityTextSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root-level layout attributes are not resolved against a
    // container. The caller must give getRoot() layout params when adding it to a view tree, if it
    // needs them.
    return ViewDataBinding.<HomeActivityTextSpeechBinding>inflateInternal(inflater, R.layout.home_activity_text_speech, null, false, component);
  }

  /**
   * For a view already inflated from home_activity_text_speech, such as an activity's content
   * view. Uses the default component.
   */
  public static HomeActivityTextSpeechBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityTextSpeechBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout id tells ViewDataBinding.bind which binding to build. The cast holds
    // only if the view came from this layout.
    return (HomeActivityTextSpeechBinding)bind(component, view, R.layout.home_activity_text_speech);
  }
}
