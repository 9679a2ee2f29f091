/*
 * Gives typed access to the views of the home_audio_rec_note layout through the data binding
 * library. A caller gets an instance in one of two ways: it inflates the layout with one of the
 * inflate overloads, or it wraps an already inflated root with bind. Every overload ends in
 * ViewDataBinding.bind or inflateInternal with the same layout id. The concrete subclass then
 * fills the final fields once, in the constructor. The fields are never reassigned, so each keeps
 * pointing at the same view for as long as the binding lives.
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
import com.melvovan.reccloud.customview.FixedWebView;

public abstract class HomeAudioRecNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout llWait;

  @NonNull
  public final LinearLayout llchat;

  @NonNull
  public final RelativeLayout rlWait;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvFreeTips;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPointTips;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FixedWebView webview;

  /**
   * Each parameter is stored unchanged in the field of the same name. The subclass passes the
   * views in exactly this order, so adding or reordering a parameter must be matched in its super
   * call. _localFieldCount is the number of observable fields the base class tracks for change
   * notifications.
   */
  public HomeAudioRecNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llAiTips, LinearLayout llPoint, LinearLayout llTips,
      RelativeLayout llWait, LinearLayout llchat, RelativeLayout rlWait, TextView tvAiReport,
      TextView tvFreeTips, TextView tvIcVip, TextView tvMerge, ImageView tvMergeLoading,
      TextView tvNumber, TextView tvPointTips, TextView tvProcess, TextView tvText, TextView tvTips,
      FixedWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llAiTips = llAiTips;
    this.llPoint = llPoint;
    this.llTips = llTips;
    this.llWait = llWait;
    this.llchat = llchat;
    this.rlWait = rlWait;
    this.tvAiReport = tvAiReport;
    this.tvFreeTips = tvFreeTips;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvNumber = tvNumber;
    this.tvPointTips = tvPointTips;
    this.tvProcess = tvProcess;
    this.tvText = tvText;
    this.tvTips = tvTips;
    this.webview = webview;
  }

  public static HomeAudioRecNoteBinding bind(@NonNull View view) {
    // Uses the process-wide default component from DataBindingUtil, which stays null unless one
    // was installed with setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAudioRecNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated home_audio_rec_note layout. The cast holds because
    // the binding the library looks up for this layout id is of this type.
    return (HomeAudioRecNoteBinding)bind(component, view, R.layout.home_audio_rec_note);
  }

  @NonNull
  public static HomeAudioRecNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAudioRecNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, the layout params declared on the layout's root are not applied.
    // attachToRoot has an effect only when root is non-null, and it then adds the inflated view to
    // root.
    return (HomeAudioRecNoteBinding)inflateInternal(inflater, R.layout.home_audio_rec_note, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container to show it.
    return (HomeAudioRecNoteBinding)inflateInternal(inflater, R.layout.home_audio_rec_note, null, false, component);
  }
}
