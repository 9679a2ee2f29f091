/*
 * Wraps the activity_audio_record layout, holding a send TextView, an included toolbar binding and
 * a RhythmView, and gives static entry points that build it. Each bind and inflate overload
 * without a component argument passes DataBindingUtil's default component to the matching
 * deprecated overload. That overload casts the result of the library's bind or inflateInternal for
 * this layout id.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RhythmView;

public abstract class ActivityAudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSend;

  @NonNull
  public final MainViewToolbarBinding vToolbar;

  @NonNull
  public final RhythmView waveView;

  /**
   * Fields are set once here from views the caller has already located; _localFieldCount is passed
   * on to ViewDataBinding unchanged.
   */
  public ActivityAudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSend, MainViewToolbarBinding vToolbar, RhythmView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSend = tvSend;
    this.vToolbar = vToolbar;
    this.waveView = waveView;
  }

  /**
   * Attaches to a view that was already inflated from activity_audio_record instead of inflating a
   * new one.
   */
  public static ActivityAudioRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAudioRecordBinding)bind(component, view, R.layout.activity_audio_record);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAudioRecordBinding)inflateInternal(inflater, R.layout.activity_audio_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so the caller adds it to
    // a container.
    return (ActivityAudioRecordBinding)inflateInternal(inflater, R.layout.activity_audio_record, null, false, component);
  }
}
