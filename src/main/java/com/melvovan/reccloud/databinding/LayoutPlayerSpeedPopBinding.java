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
 * Binding for R.layout.layout_player_speed_pop; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutPlayerSpeedPopBinding extends ViewDataBinding {

  /**
   * Fields are final and set only here, from views the subclass found by id; the argument order
   * must match the slots it reads them from.
   */
  protected LayoutPlayerSpeedPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llSpeedPop,
      androidx.recyclerview.widget.RecyclerView reSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.reSpeed = reSpeed;
  }

  @NonNull
  public final android.widget.LinearLayout llSpeedPop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSpeed;

  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root still supplies layout params, but the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerSpeedPopBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* attributes yield no layout params until the
    // caller adds the view to a container.
    return ViewDataBinding.<LayoutPlayerSpeedPopBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop, null, false, component);
  }

  public static LayoutPlayerSpeedPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerSpeedPopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; the view is expected to be
    // the root of layout_player_speed_pop.
    return (LayoutPlayerSpeedPopBinding)bind(component, view, R.layout.layout_player_speed_pop);
  }
}
