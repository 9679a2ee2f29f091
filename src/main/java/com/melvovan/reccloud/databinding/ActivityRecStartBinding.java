/*
 * Holds typed references to the eighteen views of the activity_rec_start layout, including the
 * custom StatusBarHeightView and RecVolumeView widgets, as final fields that callers use directly.
 * Static inflate helpers build the layout from a LayoutInflater, either detached or under a
 * parent, while bind helpers wrap a view that is already inflated. Each overload without a
 * component forwards to its component-taking twin with DataBindingUtil.getDefaultComponent(), and
 * every path ends in ViewDataBinding with R.layout.activity_rec_start. The constructor's parameter
 * types fix what each matching view in the layout has to be.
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
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.RecVolumeView;

public abstract class ActivityRecStartBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivAudioRecordOk;

  @NonNull
  public final ImageView ivAudioRecordPause;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecFloating;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivStartRec;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llKeyPoints;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvMaxHint;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTemp;

  /**
   * Typed as RecVolumeView rather than a plain View, so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final RecVolumeView waveView;

  /**
   * Only assigns fields. The views are taken in alphabetical order of the field names, and
   * _localFieldCount goes to the superclass as the count of observable fields it tracks.
   */
  public ActivityRecStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, ImageView ivAudioRecordOk, ImageView ivAudioRecordPause,
      ImageView ivClose, ImageView ivRecFloating, ImageView ivRedDot, ImageView ivStartRec,
      ImageView ivWrite, LinearLayout llBottom, LinearLayout llKeyPoints, LinearLayout llToolbar,
      RelativeLayout rlToolbar, TextView tvMaxHint, TextView tvRec, TextView tvRecordTime,
      View vBottom, View vTemp, RecVolumeView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivAudioRecordOk = ivAudioRecordOk;
    this.ivAudioRecordPause = ivAudioRecordPause;
    this.ivClose = ivClose;
    this.ivRecFloating = ivRecFloating;
    this.ivRedDot = ivRedDot;
    this.ivStartRec = ivStartRec;
    this.ivWrite = ivWrite;
    this.llBottom = llBottom;
    this.llKeyPoints = llKeyPoints;
    this.llToolbar = llToolbar;
    this.rlToolbar = rlToolbar;
    this.tvMaxHint = tvMaxHint;
    this.tvRec = tvRec;
    this.tvRecordTime = tvRecordTime;
    this.vBottom = vBottom;
    this.vTemp = vTemp;
    this.waveView = waveView;
  }

  @NonNull
  public static ActivityRecStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityRecStartBinding>inflateInternal(inflater, R.layout.activity_rec_start, null, false, component);
  }

  @NonNull
  public static ActivityRecStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new root is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.<ActivityRecStartBinding>inflateInternal(inflater, R.layout.activity_rec_start, root, attachToRoot, component);
  }

  public static ActivityRecStartBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_rec_start; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityRecStartBinding)bind(component, view, R.layout.activity_rec_start);
  }
}
