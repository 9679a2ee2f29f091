/*
 * Declares typed view references for the activity_audio_record_new layout. They cover edit texts,
 * image and text views, layouts, a ViewPager2, a media3 PlayerView, a RecSeekBarGradient seek bar
 * and two included bindings. The constructor stores each argument in its field. The static bind
 * and inflate overloads resolve the layout by R.layout.activity_audio_record_new. The overloads
 * without a component delegate to the deprecated ones with DataBindingUtil's default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class ActivityAudioRecordNewBinding extends ViewDataBinding {
  /**
   * This field and the others below are final and set only by the constructor, so they point at
   * the same views for the binding's lifetime.
   */
  @NonNull
  public final EditText edPolish;

  @NonNull
  public final EditText edSource;

  @NonNull
  public final EditText edSummary;

  /**
   * Typed as ViewPager2, so its content is paged through an adapter that the caller sets, not
   * added as child views.
   */
  @NonNull
  public final ViewPager2 flContent;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewFunc;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRe;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTran;

  /**
   * An included layout held as its own binding, so its views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final LayoutSttSearchTextBinding layoutSearch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEdit;

  /**
   * Typed as a plain View, not a LinearLayout, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View llFuncGrey;

  @NonNull
  public final LinearLayout llFuncSelector;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llRe;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTran;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Declared as LinearLayout, unlike rlContent, rlProcess, rlRoot and rlWait, which are
   * RelativeLayout, so its children follow LinearLayout layout rules.
   */
  @NonNull
  public final LinearLayout rlFalse;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlWait;

  /**
   * Typed as the app's RecSeekBarGradient, so its own methods can be called without a cast.
   */
  @NonNull
  public final RecSeekBarGradient seekBar;

  /**
   * A media3 PlayerView, which shows nothing until a player is attached to it.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  /**
   * Typed as ImageView, so image calls such as setImageResource apply to it, not text calls.
   */
  @NonNull
  public final ImageView tvCopy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNowTime;

  /**
   * One of four GradientTextViewEnable fields, with tvSourceText, tvSummer and tvTran; the other
   * tv fields are TextView, except tvCopy.
   */
  @NonNull
  public final GradientTextViewEnable tvPolish;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvRe;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final GradientTextViewEnable tvSourceText;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final GradientTextViewEnable tvSummer;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTextTry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final GradientTextViewEnable tvTran;

  @NonNull
  public final TextView tvWrongTry;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTemp;

  /**
   * The second included binding; its type MainViewToolbarAudioRecBBinding differs from the
   * MainViewToolbarBinding used by ActivityAudioRecordBinding.
   */
  @NonNull
  public final MainViewToolbarAudioRecBBinding vToolbar;

  /**
   * Arguments are positional and many share a type. A subclass that passes two ImageViews or
   * TextViews in swapped order still compiles and wires the wrong views, so keep this parameter
   * order in step with every caller.
   */
  public ActivityAudioRecordNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edPolish, EditText edSource, EditText edSummary, ViewPager2 flContent,
      HorizontalScrollView horizontalScrollViewFunc, ImageView ivCard, ImageView ivChat,
      ImageView ivEdit, ImageView ivIcon, ImageView ivNote, ImageView ivPlay, ImageView ivRe,
      ImageView ivSearch, ImageView ivShare, ImageView ivTran, LayoutSttSearchTextBinding layoutSearch,
      LinearLayout llContent, LinearLayout llEdit, View llFuncGrey, LinearLayout llFuncSelector,
      LinearLayout llHead, LinearLayout llImg, LinearLayout llNote, LinearLayout llRe,
      LinearLayout llSearch, LinearLayout llSelector, LinearLayout llShare, LinearLayout llTran,
      RelativeLayout rlContent, LinearLayout rlFalse, RelativeLayout rlProcess,
      RelativeLayout rlRoot, RelativeLayout rlWait, RecSeekBarGradient seekBar,
      PlayerView styledPlayerView, ImageView tvCopy, TextView tvDuration, TextView tvEdit,
      TextView tvNote, TextView tvNowTime, GradientTextViewEnable tvPolish, TextView tvProcess,
      TextView tvRe, TextView tvSearch, TextView tvShare, GradientTextViewEnable tvSourceText,
      TextView tvSpeed, GradientTextViewEnable tvSummer, TextView tvText, TextView tvTextTry,
      TextView tvTips, GradientTextViewEnable tvTran, TextView tvWrongTry, View vBottom, View vTemp,
      MainViewToolbarAudioRecBBinding vToolbar) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; this class only passes it
    // through.
    super(_bindingComponent, _root, _localFieldCount);
    this.edPolish = edPolish;
    this.edSource = edSource;
    this.edSummary = edSummary;
    this.flContent = flContent;
    this.horizontalScrollViewFunc = horizontalScrollViewFunc;
    this.ivCard = ivCard;
    this.ivChat = ivChat;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.ivNote = ivNote;
    this.ivPlay = ivPlay;
    this.ivRe = ivRe;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivTran = ivTran;
    this.layoutSearch = layoutSearch;
    this.llContent = llContent;
    this.llEdit = llEdit;
    this.llFuncGrey = llFuncGrey;
    this.llFuncSelector = llFuncSelector;
    this.llHead = llHead;
    this.llImg = llImg;
    this.llNote = llNote;
    this.llRe = llRe;
    this.llSearch = llSearch;
    this.llSelector = llSelector;
    this.llShare = llShare;
    this.llTran = llTran;
    this.rlContent = rlContent;
    this.rlFalse = rlFalse;
    this.rlProcess = rlProcess;
    this.rlRoot = rlRoot;
    this.rlWait = rlWait;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCopy = tvCopy;
    this.tvDuration = tvDuration;
    this.tvEdit = tvEdit;
    this.tvNote = tvNote;
    this.tvNowTime = tvNowTime;
    this.tvPolish = tvPolish;
    this.tvProcess = tvProcess;
    this.tvRe = tvRe;
    this.tvSearch = tvSearch;
    this.tvShare = tvShare;
    this.tvSourceText = tvSourceText;
    this.tvSpeed = tvSpeed;
    this.tvSummer = tvSummer;
    this.tvText = tvText;
    this.tvTextTry = tvTextTry;
    this.tvTips = tvTips;
    this.tvTran = tvTran;
    this.tvWrongTry = tvWrongTry;
    this.vBottom = vBottom;
    this.vTemp = vTemp;
    this.vToolbar = vToolbar;
  }

  /**
   * Attaches to an already-inflated activity_audio_record_new view tree using the default
   * component.
   */
  public static ActivityAudioRecordNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioRecordNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAudioRecordNewBinding)bind(component, view, R.layout.activity_audio_record_new);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAudioRecordNewBinding)inflateInternal(inflater, R.layout.activity_audio_record_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params are applied and
    // the caller must add the root itself.
    return (ActivityAudioRecordNewBinding)inflateInternal(inflater, R.layout.activity_audio_record_new, null, false, component);
  }
}
