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
 * Binding for R.layout.layout_player_speed_pop_rec; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutPlayerSpeedPopRecBinding extends ViewDataBinding {

  /**
   * Only re_speed is exposed; the root LinearLayout stays private in the subclass.
   */
  protected LayoutPlayerSpeedPopRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView reSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reSpeed = reSpeed;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSpeed;

  @NonNull
  public static LayoutPlayerSpeedPopRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root only lends layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPlayerSpeedPopRecBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop_rec, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerSpeedPopRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerSpeedPopRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout_* attributes are not applied until the view is
    // placed in a container.
    return ViewDataBinding.<LayoutPlayerSpeedPopRecBinding>inflateInternal(inflater, R.layout.layout_player_speed_pop_rec, null, false, component);
  }

  public static LayoutPlayerSpeedPopRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerSpeedPopRecBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result; the view should be the root of
    // layout_player_speed_pop_rec.
    return (LayoutPlayerSpeedPopRecBinding)bind(component, view, R.layout.layout_player_speed_pop_rec);
  }
}
