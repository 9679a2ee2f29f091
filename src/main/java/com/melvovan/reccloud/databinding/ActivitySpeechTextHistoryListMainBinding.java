/*
 * Holds final references to ivDel, llDel, rlDel, the SwipeRefreshLayout and the RecyclerView of
 * the activity_speech_text_history_list_main layout, with static inflate and bind factories for
 * that layout id. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * reach ViewDataBinding.inflateInternal or bind through the deprecated overloads.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

/**
 * The root RelativeLayout has no field here; the subclass keeps it privately as mboundView0.
 */
public abstract class ActivitySpeechTextHistoryListMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final RecyclerView reSpeechTextHistoryList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDel;

  /**
   * Only stores the views. _localFieldCount goes to the base class, and the subclass passes 0
   * because nothing in this layout is observed.
   */
  public ActivitySpeechTextHistoryListMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDel, LinearLayout llDel, RecyclerView reSpeechTextHistoryList,
      SwipeRefreshLayout refreshLayout, RelativeLayout rlDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.llDel = llDel;
    this.reSpeechTextHistoryList = reSpeechTextHistoryList;
    this.refreshLayout = refreshLayout;
    this.rlDel = rlDel;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySpeechTextHistoryListMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpeechTextHistoryListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout id and returns its binding, attaching to root only when
   * attachToRoot is true.
   */
  @Deprecated
  @NonNull
  public static ActivitySpeechTextHistoryListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeechTextHistoryListMainBinding>inflateInternal(inflater, R.layout.activity_speech_text_history_list_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySpeechTextHistoryListMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeechTextHistoryListMainBinding>inflateInternal(inflater, R.layout.activity_speech_text_history_list_main, null, false, component);
  }

  /**
   * Binds a view that already holds this layout instead of inflating one.
   */
  public static ActivitySpeechTextHistoryListMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeechTextHistoryListMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySpeechTextHistoryListMainBinding)bind(component, view, R.layout.activity_speech_text_history_list_main);
  }
}
