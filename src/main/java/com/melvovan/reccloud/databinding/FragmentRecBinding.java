/*
 * Exposes typed handles for the recording screen's views, including the nested toolbar binding,
 * and the static factories that inflate or bind the fragment_rec layout. Factories without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent() and delegate either to
 * the deprecated overloads or to inflateInternal and bind in the base class. The constructor only
 * stores what the subclass passes in.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentRecBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMicControl;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvHow;

  @NonNull
  public final TextView tvMicSelect;

  @NonNull
  public final TextView tvRecEnd;

  @NonNull
  public final TextView tvRecStart;

  @NonNull
  public final TextView tvSeting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBottom;

  /**
   * vToolbar is the binding of the included main_view_toolbar layout, not a view. Its views are
   * reached through its own fields, and the subclass keeps it in step with this binding.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  public FragmentRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMicControl, RelativeLayout rlContent, TextView tvHow, TextView tvMicSelect,
      TextView tvRecEnd, TextView tvRecStart, TextView tvSeting, TextView tvTip, View vBottom,
      MainViewToolbarBinding vToolbar) {
    // The subclass passes 1 here, which is one tracked field for the included toolbar binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMicControl = llMicControl;
    this.rlContent = rlContent;
    this.tvHow = tvHow;
    this.tvMicSelect = tvMicSelect;
    this.tvRecEnd = tvRecEnd;
    this.tvRecStart = tvRecStart;
    this.tvSeting = tvSeting;
    this.tvTip = tvTip;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static FragmentRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecBinding>inflateInternal(inflater, R.layout.fragment_rec, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller attaches
    // the returned view itself.
    return ViewDataBinding.<FragmentRecBinding>inflateInternal(inflater, R.layout.fragment_rec, null, false, component);
  }

  public static FragmentRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecBinding bind(@NonNull View view, @Nullable Object component) {
    // bind with the fragment_rec id yields a ViewDataBinding, which is narrowed here to this type.
    return (FragmentRecBinding)bind(component, view, R.layout.fragment_rec);
  }
}
