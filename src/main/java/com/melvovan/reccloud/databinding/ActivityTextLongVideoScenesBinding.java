/*
 * Holds typed references to the 31 views of the activity_text_long_video_scenes layout. It offers
 * static ways to obtain them, either by inflating that layout or by attaching to an already
 * inflated tree. Each factory without a component argument passes DataBindingUtil's default
 * component to its deprecated overload. That overload calls ViewDataBinding's bind or
 * inflateInternal with this layout's ID and casts the result to this class. The fields are final
 * and are set once, in constructor order, by the concrete subclass.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.ui.widgets.SegmentIndicatorView;

public abstract class ActivityTextLongVideoScenesBinding extends ViewDataBinding {
  /**
   * Fields run in alphabetical order by name, which is the same order the constructor expects its
   * view arguments in.
   */
  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final RelativeLayout llLeft;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView reScene;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final SegmentIndicatorView segmentIndicator;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Typed as the app's GradientTextView, so callers reach that class's members without a cast.
   */
  @NonNull
  public final GradientTextView tvSave;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final ViewPager2 vpImg;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and every view argument is stored
   * unchanged. Many adjacent parameters share a type, so a subclass that passes two of them in
   * swapped order still compiles and runs, but with the wrong views.
   */
  public ActivityTextLongVideoScenesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flImg, ImageView ivBack, ImageView ivEdit,
      ImageView ivPausePlay, ImageView ivSpeaker, ImageView ivSubtitle, LinearLayout llAiTips,
      LinearLayout llContent, LinearLayout llFree, RelativeLayout llLeft, LinearLayout llMerge,
      LinearLayout llPoint, LinearLayout llProgressTimeInfo, LinearLayout llSensitive,
      LinearLayout llText, LinearLayout llTitle, RecyclerView reScene, RelativeLayout rlBottom,
      LinearLayout rlToolbar, SegmentIndicatorView segmentIndicator, TextView tvAiReport,
      TextView tvCurrentTime, TextView tvIcVip, TextView tvMerge, TextView tvNumber,
      TextView tvRecommend, GradientTextView tvSave, TextView tvSensitive, TextView tvTitle,
      TextView tvTotalTime, ViewPager2 vpImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImg = flImg;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivPausePlay = ivPausePlay;
    this.ivSpeaker = ivSpeaker;
    this.ivSubtitle = ivSubtitle;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llLeft = llLeft;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llSensitive = llSensitive;
    this.llText = llText;
    this.llTitle = llTitle;
    this.reScene = reScene;
    this.rlBottom = rlBottom;
    this.rlToolbar = rlToolbar;
    this.segmentIndicator = segmentIndicator;
    this.tvAiReport = tvAiReport;
    this.tvCurrentTime = tvCurrentTime;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvSave = tvSave;
    this.tvSensitive = tvSensitive;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.vpImg = vpImg;
  }

  public static ActivityTextLongVideoScenesBinding bind(@NonNull View view) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, or
    // null if nothing was.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextLongVideoScenesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding registered for this layout ID, and the cast relies
    // on that binding being a subclass of this one.
    return (ActivityTextLongVideoScenesBinding)bind(component, view, R.layout.activity_text_long_video_scenes);
  }

  /**
   * root also supplies layout parameters for the inflated root view. With attachToRoot true the
   * tree is added to root; either way the returned binding refers to the inflated layout.
   */
  @NonNull
  public static ActivityTextLongVideoScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextLongVideoScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTextLongVideoScenesBinding)inflateInternal(inflater, R.layout.activity_text_long_video_scenes, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout attributes become no layout parameters until
   * the caller adds the tree to a container.
   */
  @NonNull
  public static ActivityTextLongVideoScenesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextLongVideoScenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot leave the returned views detached.
    return (ActivityTextLongVideoScenesBinding)inflateInternal(inflater, R.layout.activity_text_long_video_scenes, null, false, component);
  }
}
