/*
 * Gives typed access to the four views of layout_floating: the ImageViews ivRecPauseStart and
 * ivRecSave, the TextView tvRecordTime and the RecordWaveView wvRecord. Bindings come from
 * inflating the layout or from binding a view inflated from it. Each overload without a component
 * argument inserts DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * component-taking overload. That overload hands R.layout.layout_floating to inflateInternal or
 * bind. A subclass finds the views in the inflated tree and supplies them through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RecordWaveView;

public abstract class LayoutFloatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRecPauseStart;

  @NonNull
  public final ImageView ivRecSave;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final RecordWaveView wvRecord;

  /**
   * The views must be passed in the order ivRecPauseStart, ivRecSave, tvRecordTime, wvRecord;
   * since three share no common type with wvRecord, only the two ImageViews could be swapped
   * unnoticed.
   */
  public LayoutFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRecPauseStart, ImageView ivRecSave, TextView tvRecordTime,
      RecordWaveView wvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecPauseStart = ivRecPauseStart;
    this.ivRecSave = ivRecSave;
    this.tvRecordTime = tvRecordTime;
    this.wvRecord = wvRecord;
  }

  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places binding.getRoot() in a
    // hierarchy.
    return ViewDataBinding.<LayoutFloatingBinding>inflateInternal(inflater, R.layout.layout_floating, null, false, component);
  }

  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutFloatingBinding>inflateInternal(inflater, R.layout.layout_floating, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library creates, and the result is cast to this
    // type.
    return (LayoutFloatingBinding)bind(component, view, R.layout.layout_floating);
  }
}
