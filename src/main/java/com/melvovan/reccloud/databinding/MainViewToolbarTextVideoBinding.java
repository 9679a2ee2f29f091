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
 * Binding for R.layout.main_view_toolbar_text_video; the fields are the views that the app code reaches through it.
 */
public abstract class MainViewToolbarTextVideoBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many local fields are observed; the subclass passes 0 since this
   * layout has no includes.
   */
  protected MainViewToolbarTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainViewToolbarTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainViewToolbarTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // its layout params.
    return ViewDataBinding.<MainViewToolbarTextVideoBinding>inflateInternal(inflater, R.layout.main_view_toolbar_text_video, root, attachToRoot, component);
  }

  @NonNull
  public static MainViewToolbarTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainViewToolbarTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_* attributes on the XML root are not applied.
    return ViewDataBinding.<MainViewToolbarTextVideoBinding>inflateInternal(inflater, R.layout.main_view_toolbar_text_video, null, false, component);
  }

  /**
   * The view must be the root of an inflated main_view_toolbar_text_video layout.
   */
  public static MainViewToolbarTextVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainViewToolbarTextVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainViewToolbarTextVideoBinding)bind(component, view, R.layout.main_view_toolbar_text_video);
  }
}
