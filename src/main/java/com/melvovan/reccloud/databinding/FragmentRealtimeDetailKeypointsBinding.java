/*
 * Holds typed references to the views of the realtime-detail key-points layout: a key-word flow
 * layout, a result list, two scroll views, a write area and edit, copy and template controls.
 * Static factories inflate that layout or bind a view that already exists. Factories without a
 * component pass DataBindingUtil's default component on. They then reach ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_realtime_detail_keypoints, which return the
 * concrete subclass. Every field is final and is set once in the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.FlowLayout;

/**
 * Abstract; the concrete subclass finds the 22 views in the inflated layout and passes them to the
 * constructor.
 */
public abstract class FragmentRealtimeDetailKeypointsBinding extends ViewDataBinding {
  @NonNull
  public final TextView edContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llKeyPoints;

  @NonNull
  public final LinearLayout llKeyWords;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RecyclerView reResult;

  @NonNull
  public final NestedScrollView scKeyPoints;

  @NonNull
  public final NestedScrollView scSummary;

  @NonNull
  public final TextView tvAddContent;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvClickEdit;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final View vTemp;

  /**
   * All 22 views are assigned in parameter order, so a subclass must keep this order exactly.
   * Eight TextViews and five LinearLayouts sit among them, and a swap between two of the same type
   * would compile and silently bind the wrong view.
   */
  public FragmentRealtimeDetailKeypointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView edContent, FrameLayout flContent, FlowLayout flowLayout,
      ImageView ivCopy, ImageView ivEdit, ImageView ivExpand, LinearLayout llAiTips,
      LinearLayout llKeyPoints, LinearLayout llKeyWords, LinearLayout llTemplate,
      LinearLayout llWrite, RecyclerView reResult, NestedScrollView scKeyPoints,
      NestedScrollView scSummary, TextView tvAddContent, TextView tvAddTitle, TextView tvAiReport,
      TextView tvClickEdit, TextView tvCopy, TextView tvNote, TextView tvTemplate, View vTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.flContent = flContent;
    this.flowLayout = flowLayout;
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivExpand = ivExpand;
    this.llAiTips = llAiTips;
    this.llKeyPoints = llKeyPoints;
    this.llKeyWords = llKeyWords;
    this.llTemplate = llTemplate;
    this.llWrite = llWrite;
    this.reResult = reResult;
    this.scKeyPoints = scKeyPoints;
    this.scSummary = scSummary;
    this.tvAddContent = tvAddContent;
    this.tvAddTitle = tvAddTitle;
    this.tvAiReport = tvAiReport;
    this.tvClickEdit = tvClickEdit;
    this.tvCopy = tvCopy;
    this.tvNote = tvNote;
    this.tvTemplate = tvTemplate;
    this.vTemp = vTemp;
  }

  @NonNull
  public static FragmentRealtimeDetailKeypointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRealtimeDetailKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With a non-null root and
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentRealtimeDetailKeypointsBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_keypoints, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the layout gets no parent layout parameters and is not
    // attached.
    return ViewDataBinding.<FragmentRealtimeDetailKeypointsBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_keypoints, null, false, component);
  }

  public static FragmentRealtimeDetailKeypointsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_realtime_detail_keypoints layout for the
    // lookup by layout id to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeDetailKeypointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type.
    return (FragmentRealtimeDetailKeypointsBinding)bind(component, view, R.layout.fragment_realtime_detail_keypoints);
  }
}
