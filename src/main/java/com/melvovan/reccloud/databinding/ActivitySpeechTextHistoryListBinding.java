/*
 * Declares typed final references to the views of the activity_speech_text_history_list layout,
 * plus the included toolbar binding, and static factories that inflate or bind that layout. The
 * factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind with the layout id. The
 * concrete subclass supplies every view, so each field is set once in the constructor and never
 * reassigned.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class ActivitySpeechTextHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llTabLocal;

  @NonNull
  public final LinearLayout llTabRec;

  @NonNull
  public final LinearLayout llTabSpace;

  @NonNull
  public final LinearLayout llThirdParty;

  @NonNull
  public final RecyclerView reSpeechTextHistoryList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlDel;

  /**
   * The layout's root; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMulti;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBottom;

  /**
   * A nested binding for the included main_view_toolbar_b layout rather than a view; the toolbar's
   * views are reached through its own fields.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * Only stores the references. _localFieldCount tells the base class how many fields are
   * observed, and the subclass passes 1, for vToolbar.
   */
  public ActivitySpeechTextHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDel, LinearLayout llContent, LinearLayout llDel,
      LinearLayout llTabLocal, LinearLayout llTabRec, LinearLayout llTabSpace,
      LinearLayout llThirdParty, RecyclerView reSpeechTextHistoryList,
      SwipeRefreshLayout refreshLayout, RelativeLayout rlDel, RelativeLayout rlRoot,
      TextView tvMulti, TextView tvTips, View vBottom, MainViewToolbarBBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.llContent = llContent;
    this.llDel = llDel;
    this.llTabLocal = llTabLocal;
    this.llTabRec = llTabRec;
    this.llTabSpace = llTabSpace;
    this.llThirdParty = llThirdParty;
    this.reSpeechTextHistoryList = reSpeechTextHistoryList;
    this.refreshLayout = refreshLayout;
    this.rlDel = rlDel;
    this.rlRoot = rlRoot;
    this.tvMulti = tvMulti;
    this.tvTips = tvTips;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
  }

  /**
   * Inflates with no parent and without attaching, through the overload that takes a component.
   */
  @NonNull
  public static ActivitySpeechTextHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, LayoutInflater uses root only for the layout parameters of the new
   * root view.
   */
  @NonNull
  public static ActivitySpeechTextHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpeechTextHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeechTextHistoryListBinding>inflateInternal(inflater, R.layout.activity_speech_text_history_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySpeechTextHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeechTextHistoryListBinding>inflateInternal(inflater, R.layout.activity_speech_text_history_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySpeechTextHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeechTextHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySpeechTextHistoryListBinding)bind(component, view, R.layout.activity_speech_text_history_list);
  }
}
