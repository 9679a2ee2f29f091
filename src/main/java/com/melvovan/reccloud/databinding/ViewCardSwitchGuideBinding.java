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
 * Binding for R.layout.view_card_switch_guide; the fields are the views that the app code reaches through it.
 */
public abstract class ViewCardSwitchGuideBinding extends ViewDataBinding {

  /**
   * The Impl fills these fields once, from its mapped bindings array. Its casts must follow this
   * parameter order exactly, or a view lands in the wrong field or the cast fails.
   */
  protected ViewCardSwitchGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etContent,
      android.widget.EditText etSearch,
      android.widget.ImageView ivClear,
      com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding layoutFailRetry,
      com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding layoutWaiting,
      android.widget.LinearLayout llActivityOne,
      android.widget.LinearLayout llActivityTwo,
      android.widget.LinearLayout llRetry,
      android.widget.LinearLayout llSave,
      android.widget.LinearLayout llShare,
      androidx.recyclerview.widget.RecyclerView reRoles,
      android.widget.RelativeLayout rlRoot,
      android.widget.TextView tvTips,
      android.widget.TextView tvYearSummaryContent,
      androidx.viewpager2.widget.ViewPager2 vpContent,
      com.melvovan.reccloud.ui.widgets.DotIndicatorView vpIndicator) {
    // _localFieldCount is the number of observed local fields; the Impl passes 2, one per included
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.layoutFailRetry = layoutFailRetry;
    this.layoutWaiting = layoutWaiting;
    this.llActivityOne = llActivityOne;
    this.llActivityTwo = llActivityTwo;
    this.llRetry = llRetry;
    this.llSave = llSave;
    this.llShare = llShare;
    this.reRoles = reRoles;
    this.rlRoot = rlRoot;
    this.tvTips = tvTips;
    this.tvYearSummaryContent = tvYearSummaryContent;
    this.vpContent = vpContent;
    this.vpIndicator = vpIndicator;
  }

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClear;

  /**
   * This and layoutWaiting are the bindings of included layouts, not views; reach their views
   * through them.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding layoutFailRetry;

  @NonNull
  public final com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding layoutWaiting;

  @NonNull
  public final android.widget.LinearLayout llActivityOne;

  @NonNull
  public final android.widget.LinearLayout llActivityTwo;

  @NonNull
  public final android.widget.LinearLayout llRetry;

  @NonNull
  public final android.widget.LinearLayout llSave;

  @NonNull
  public final android.widget.LinearLayout llShare;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reRoles;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvYearSummaryContent;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpContent;

  @NonNull
  public final com.melvovan.reccloud.ui.widgets.DotIndicatorView vpIndicator;

  /**
   * Uses the process-wide default DataBindingComponent.
   */
  @NonNull
  public static ViewCardSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object and handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static ViewCardSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCardSwitchGuideBinding>inflateInternal(inflater, R.layout.view_card_switch_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCardSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCardSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's XML layout params are not applied until the caller
    // adds it to a container.
    return ViewDataBinding.<ViewCardSwitchGuideBinding>inflateInternal(inflater, R.layout.view_card_switch_guide, null, false, component);
  }

  /**
   * The view must be the root inflated from view_card_switch_guide; any other view cannot be bound
   * to this class.
   */
  public static ViewCardSwitchGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCardSwitchGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewCardSwitchGuideBinding)bind(component, view, R.layout.view_card_switch_guide);
  }
}
