/*
 * Exposes the three views of the pop_tts_insert_pause layout as final fields: a RelativeLayout
 * container, a TextView for the content and an ImageView for the pointer. The inflate overloads
 * build a new tree and the bind overloads wrap one that already exists. Each overload ends in a
 * ViewDataBinding helper keyed by R.layout.pop_tts_insert_pause, which returns the concrete
 * subclass that supplies these views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class PopTtsInsertPauseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llSpeedPop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vAngle;

  public PopTtsInsertPauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llSpeedPop, TextView tvContent, ImageView vAngle) {
    // The local field count tells the parent how many observable fields to watch; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
  }

  @NonNull
  public static PopTtsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one to get the same
    // inflation as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTtsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopTtsInsertPauseBinding>inflateInternal(inflater, R.layout.pop_tts_insert_pause, root, attachToRoot, component);
  }

  @NonNull
  public static PopTtsInsertPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTtsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached, and the caller must
    // attach the root itself.
    return ViewDataBinding.<PopTtsInsertPauseBinding>inflateInternal(inflater, R.layout.pop_tts_insert_pause, null, false, component);
  }

  public static PopTtsInsertPauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTtsInsertPauseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the helper check the view's root against pop_tts_insert_pause before the
    // cast.
    return (PopTtsInsertPauseBinding)bind(component, view, R.layout.pop_tts_insert_pause);
  }
}
