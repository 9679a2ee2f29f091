/*
 * Exposes the views of the dialog_audio_record layout as public final fields and offers static
 * factories that either inflate that layout or bind to a view already inflated from it. Each
 * overload without a component argument fetches DataBindingUtil's default component and passes it
 * on to the overload that does the work. The inflate paths end in ViewDataBinding.inflateInternal,
 * and the bind paths end in ViewDataBinding's bind, both with R.layout.dialog_audio_record. The
 * constructor only stores references; a concrete subclass finds the views and passes them in
 * parameter order.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RhythmView;

public abstract class DialogAudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivAudioRecordOk;

  @NonNull
  public final TextView ivAudioRecordPause;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvMaxHint;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RhythmView waveView;

  /**
   * Takes the thirteen views in a fixed order and stores them unchanged. Several parameters share
   * a type, such as the TextViews, so a caller that swaps two of them still compiles but wires the
   * wrong view to a field.
   */
  public DialogAudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivAudioRecordOk, TextView ivAudioRecordPause, ImageView ivClose, ImageView ivTitleBg,
      LinearLayout llProgress, LinearLayout llRecording, RelativeLayout rlHead, TextView tvMaxHint,
      TextView tvProcess, TextView tvRecordHint, TextView tvRecordTime, TextView tvTips,
      RhythmView waveView) {
    // The base class gets the local field count, which is the number of observable fields it
    // tracks. The subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioRecordOk = ivAudioRecordOk;
    this.ivAudioRecordPause = ivAudioRecordPause;
    this.ivClose = ivClose;
    this.ivTitleBg = ivTitleBg;
    this.llProgress = llProgress;
    this.llRecording = llRecording;
    this.rlHead = rlHead;
    this.tvMaxHint = tvMaxHint;
    this.tvProcess = tvProcess;
    this.tvRecordHint = tvRecordHint;
    this.tvRecordTime = tvRecordTime;
    this.tvTips = tvTips;
    this.waveView = waveView;
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the three-argument form with a null parent and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached. Under LayoutInflater
    // rules, the layout's root layout params are not applied until someone adds the view to a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_audio_record, null, false, component);
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets LayoutInflater apply the root's layout params; attachToRoot decides
    // whether the view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAudioRecordBinding>inflateInternal(inflater, R.layout.dialog_audio_record, root, attachToRoot, component);
  }

  public static DialogAudioRecordBinding bind(@NonNull View view) {
    // Expects a view whose layout is dialog_audio_record; it binds that view with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAudioRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is not typed to this layout.
    return (DialogAudioRecordBinding)bind(component, view, R.layout.dialog_audio_record);
  }
}
