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
 * Binding for R.layout.fragment_history; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentHistoryBinding extends ViewDataBinding {

  /**
   * Parameter order must match the order the concrete binding passes its slots. Twelve parameters
   * are TextViews, so two of them swapped would still compile but wire the wrong views.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      android.widget.LinearLayout historyRetentionNotice,
      android.widget.HorizontalScrollView horizontalScrollView,
      android.widget.ImageView ivClear,
      android.widget.TextView tvHistoryRetention,
      android.widget.TextView tvMulti,
      android.widget.TextView tvQuaveRioSelector,
      android.widget.TextView tvRealtimeSelector,
      android.widget.TextView tvSTSelector,
      android.widget.TextView tvSubtitleRemover,
      android.widget.TextView tvSubtitlesSelector,
      android.widget.TextView tvTextSpeechMulSelector,
      android.widget.TextView tvVideoSelector,
      android.widget.TextView tvVtSelector,
      android.widget.TextView tvYoutubeSelector,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.historyRetentionNotice = historyRetentionNotice;
    this.horizontalScrollView = horizontalScrollView;
    this.ivClear = ivClear;
    this.tvHistoryRetention = tvHistoryRetention;
    this.tvMulti = tvMulti;
    this.tvQuaveRioSelector = tvQuaveRioSelector;
    this.tvRealtimeSelector = tvRealtimeSelector;
    this.tvSTSelector = tvSTSelector;
    this.tvSubtitleRemover = tvSubtitleRemover;
    this.tvSubtitlesSelector = tvSubtitlesSelector;
    this.tvTextSpeechMulSelector = tvTextSpeechMulSelector;
    this.tvVideoSelector = tvVideoSelector;
    this.tvVtSelector = tvVtSelector;
    this.tvYoutubeSelector = tvYoutubeSelector;
    this.viewPager = viewPager;
  }

  /**
   * Non-null because every id listed here is present in fragment_history.
   */
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.LinearLayout historyRetentionNotice;

  @NonNull
  public final android.widget.HorizontalScrollView horizontalScrollView;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvHistoryRetention;

  @NonNull
  public final android.widget.TextView tvMulti;

  @NonNull
  public final android.widget.TextView tvQuaveRioSelector;

  @NonNull
  public final android.widget.TextView tvRealtimeSelector;

  @NonNull
  public final android.widget.TextView tvSTSelector;

  @NonNull
  public final android.widget.TextView tvSubtitleRemover;

  @NonNull
  public final android.widget.TextView tvSubtitlesSelector;

  @NonNull
  public final android.widget.TextView tvTextSpeechMulSelector;

  @NonNull
  public final android.widget.TextView tvVideoSelector;

  @NonNull
  public final android.widget.TextView tvVtSelector;

  @NonNull
  public final android.widget.TextView tvYoutubeSelector;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout parameters are resolved against that parent. attachToRoot also
    // adds the view to it.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_* attributes on the layout's root element are dropped until the caller
    // adds the view with its own params.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_history. The result is cast to this type.
   */
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only the layout id here ties the view to this binding type. The cast to
    // FragmentHistoryBinding follows from it.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
