/*
 * Exposes the three views of the pop_realtime_seek_tips layout as final fields: a RelativeLayout
 * container, a GradientTextView for the content and an ImageView for the pointer. Callers either
 * inflate a new tree or wrap one already inflated. Each overload ends in a ViewDataBinding helper
 * keyed by R.layout.pop_realtime_seek_tips, and that helper returns the concrete subclass, which
 * supplies the views through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class PopRealtimeSeekTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llSpeedPop;

  @NonNull
  public final GradientTextView tvContent;

  @NonNull
  public final ImageView vAngle;

  public PopRealtimeSeekTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llSpeedPop, GradientTextView tvContent, ImageView vAngle) {
    // The local field count is the number of observable fields the binding watches; the concrete
    // subclass passes 0 because the layout binds no data.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
  }

  @NonNull
  public static PopRealtimeSeekTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so this overload and the four-argument
    // one inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopRealtimeSeekTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopRealtimeSeekTipsBinding>inflateInternal(inflater, R.layout.pop_realtime_seek_tips, root, attachToRoot, component);
  }

  @NonNull
  public static PopRealtimeSeekTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopRealtimeSeekTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree stays detached, so the caller has to
    // add the root to a parent itself.
    return ViewDataBinding.<PopRealtimeSeekTipsBinding>inflateInternal(inflater, R.layout.pop_realtime_seek_tips, null, false, component);
  }

  public static PopRealtimeSeekTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopRealtimeSeekTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the helper check the view's root tag against this layout before the cast
    // is made.
    return (PopRealtimeSeekTipsBinding)bind(component, view, R.layout.pop_realtime_seek_tips);
  }
}
