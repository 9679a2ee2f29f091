/*
 * Exposes the views of the activity_video_edit layout as typed public final fields. These include
 * the waveform, its two markers, the playback buttons and the labels, plus the included toolbar,
 * which appears as its own nested binding. The constructor receives every view already located and
 * cast, and stores each one once. Instances come from the static inflate overloads, which build a
 * fresh tree, or from bind, which wraps an existing one. The component-less overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MarkerView;
import com.melvovan.reccloud.customview.WaveformView;

public abstract class ActivityVideoEditBinding extends ViewDataBinding {
  @NonNull
  public final MarkerView endmarker;

  @NonNull
  public final TextView endtext;

  @NonNull
  public final ImageButton ffwd;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView markEnd;

  @NonNull
  public final TextView markStart;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton rew;

  @NonNull
  public final MarkerView startmarker;

  @NonNull
  public final TextView starttext;

  @NonNull
  public final TextView tvSave;

  /**
   * Unlike the other fields, this is a binding object rather than a View; the toolbar's views are
   * reached through its own fields.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  @NonNull
  public final RelativeLayout videoView;

  @NonNull
  public final WaveformView waveform;

  /**
   * Each view argument is stored as given. The base class receives only the component, the root
   * and the count of watched fields.
   */
  public ActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkerView endmarker, TextView endtext, ImageButton ffwd, TextView info, TextView markEnd,
      TextView markStart, ImageButton play, ImageButton rew, MarkerView startmarker,
      TextView starttext, TextView tvSave, MainViewToolbarBinding vToolbar, RelativeLayout videoView,
      WaveformView waveform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endmarker = endmarker;
    this.endtext = endtext;
    this.ffwd = ffwd;
    this.info = info;
    this.markEnd = markEnd;
    this.markStart = markStart;
    this.play = play;
    this.rew = rew;
    this.startmarker = startmarker;
    this.starttext = starttext;
    this.tvSave = tvSave;
    this.vToolbar = vToolbar;
    this.videoView = videoView;
    this.waveform = waveform;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or whether root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding to build for the inflated tree.
    return ViewDataBinding.<ActivityVideoEditBinding>inflateInternal(inflater, R.layout.activity_video_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoEditBinding>inflateInternal(inflater, R.layout.activity_video_edit, null, false, component);
  }

  public static ActivityVideoEditBinding bind(@NonNull View view) {
    // view is expected to be the root of an already inflated activity_video_edit tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library returns the base ViewDataBinding type.
    return (ActivityVideoEditBinding)bind(component, view, R.layout.activity_video_edit);
  }
}
