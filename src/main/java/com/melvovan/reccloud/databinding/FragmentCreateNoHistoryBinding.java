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
 * Binding for R.layout.fragment_create_no_history; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentCreateNoHistoryBinding extends ViewDataBinding {

  /**
   * Only the concrete binding calls this, passing views already found in the inflated layout.
   * _localFieldCount is how many observable fields that binding tracks.
   */
  protected FragmentCreateNoHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardQuaveRio,
      androidx.cardview.widget.CardView cardVideoAgent,
      android.widget.ImageView ivActionOne,
      android.widget.LinearLayout llBannerIndicator,
      android.widget.LinearLayout llCloudRecord,
      android.widget.LinearLayout llPoints,
      androidx.recyclerview.widget.RecyclerView rvTools,
      android.widget.TextView tvPoints,
      androidx.viewpager2.widget.ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardQuaveRio = cardQuaveRio;
    this.cardVideoAgent = cardVideoAgent;
    this.ivActionOne = ivActionOne;
    this.llBannerIndicator = llBannerIndicator;
    this.llCloudRecord = llCloudRecord;
    this.llPoints = llPoints;
    this.rvTools = rvTools;
    this.tvPoints = tvPoints;
    this.vpBanner = vpBanner;
  }

  /**
   * Non-null because every id listed here is present in fragment_create_no_history.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardQuaveRio;

  @NonNull
  public final androidx.cardview.widget.CardView cardVideoAgent;

  @NonNull
  public final android.widget.ImageView ivActionOne;

  @NonNull
  public final android.widget.LinearLayout llBannerIndicator;

  @NonNull
  public final android.widget.LinearLayout llCloudRecord;

  @NonNull
  public final android.widget.LinearLayout llPoints;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTools;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpBanner;

  @NonNull
  public static FragmentCreateNoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateNoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the root's layout parameters are resolved against that parent.
    // attachToRoot also adds the view to it.
    return ViewDataBinding.<FragmentCreateNoHistoryBinding>inflateInternal(inflater, R.layout.fragment_create_no_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateNoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateNoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_* attributes on the layout's root element are dropped until
    // the caller adds the view with its own params.
    return ViewDataBinding.<FragmentCreateNoHistoryBinding>inflateInternal(inflater, R.layout.fragment_create_no_history, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_create_no_history. The result is cast to
   * this type.
   */
  public static FragmentCreateNoHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateNoHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the component overload with the default component.
    return (FragmentCreateNoHistoryBinding)bind(component, view, R.layout.fragment_create_no_history);
  }
}
