/*
 * Gives typed access to the views of the new_tv_item layout, one final field per view that carries
 * an id. Callers get an instance either by inflating the layout through one of the inflate
 * overloads or by wrapping an already inflated view with bind. Both paths pass the layout id to
 * the binding library, which builds the concrete subclass, NewTvItemBindingImpl. That subclass
 * locates each view and hands it to this class's constructor, which stores it. No fields change
 * after construction.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.ui.widgets.DownloadAnimationView;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

/**
 * Declares 35 view fields. The layout's root RelativeLayout has no field here; only the subclass
 * keeps a reference to it.
 */
public abstract class NewTvItemBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's bindings array. Every other field is likewise fed from a
   * fixed slot; for example, tvWait comes from slot 27.
   */
  @NonNull
  public final GradientBorderFrameLayout flContent;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivCreating;

  @NonNull
  public final LinearLayout ivDel;

  @NonNull
  public final LinearLayout ivDown;

  /**
   * Uses the app's own DownloadAnimationView type, so the view behind this id in the layout must
   * be that class or the cast in the subclass fails.
   */
  @NonNull
  public final DownloadAnimationView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout ivProcess;

  @NonNull
  public final LinearLayout ivRename;

  @NonNull
  public final LinearLayout ivRetry;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivViolation;

  @NonNull
  public final LinearLayout llDownFail;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RelativeLayout llProcess;

  @NonNull
  public final LinearLayout llProcessFail;

  @NonNull
  public final LinearLayout llVideoEdit;

  @NonNull
  public final LinearLayout llVideoInfo;

  @NonNull
  public final LinearLayout llViolation;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final CardView rlPlay;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvLabelLongVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView tvPlay;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvProcessTemp;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  /**
   * Both this field and tvWait are GradientTextViewEnable. The matching casts in the subclass
   * require those exact view classes in the layout.
   */
  @NonNull
  public final GradientTextViewEnable tvVideoProcess;

  @NonNull
  public final GradientTextViewEnable tvWait;

  /**
   * The parameters are taken purely by position. Many of them share a type, such as the
   * LinearLayouts, so swapping two of them would still compile but would wire the wrong view into
   * a field.
   */
  public NewTvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientBorderFrameLayout flContent, FrameLayout flDownload, ImageView ivCreating,
      LinearLayout ivDel, LinearLayout ivDown, DownloadAnimationView ivDownload, ImageView ivEdit,
      ImageView ivIcon, LinearLayout ivProcess, LinearLayout ivRename, LinearLayout ivRetry,
      ImageView ivSelect, ImageView ivViolation, LinearLayout llDownFail, LinearLayout llEdit,
      RelativeLayout llProcess, LinearLayout llProcessFail, LinearLayout llVideoEdit,
      LinearLayout llVideoInfo, LinearLayout llViolation, RelativeLayout rlLeft, CardView rlPlay,
      RelativeLayout rlVideo, TextView tvData, TextView tvFailMsg, TextView tvLabelLongVideo,
      TextView tvName, ImageView tvPlay, TextView tvProcess, TextView tvProcessTemp,
      TextView tvSize, TextView tvTemp, TextView tvTime, GradientTextViewEnable tvVideoProcess,
      GradientTextViewEnable tvWait) {
    // The local field count is the number of observable fields the binding tracks. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flDownload = flDownload;
    this.ivCreating = ivCreating;
    this.ivDel = ivDel;
    this.ivDown = ivDown;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.ivProcess = ivProcess;
    this.ivRename = ivRename;
    this.ivRetry = ivRetry;
    this.ivSelect = ivSelect;
    this.ivViolation = ivViolation;
    this.llDownFail = llDownFail;
    this.llEdit = llEdit;
    this.llProcess = llProcess;
    this.llProcessFail = llProcessFail;
    this.llVideoEdit = llVideoEdit;
    this.llVideoInfo = llVideoInfo;
    this.llViolation = llViolation;
    this.rlLeft = rlLeft;
    this.rlPlay = rlPlay;
    this.rlVideo = rlVideo;
    this.tvData = tvData;
    this.tvFailMsg = tvFailMsg;
    this.tvLabelLongVideo = tvLabelLongVideo;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvProcess = tvProcess;
    this.tvProcessTemp = tvProcessTemp;
    this.tvSize = tvSize;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvVideoProcess = tvVideoProcess;
    this.tvWait = tvWait;
  }

  @NonNull
  public static NewTvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the process-wide default binding component and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated item is added to root. When it is false, root only
    // supplies layout parameters for the item's top view.
    return ViewDataBinding.<NewTvItemBinding>inflateInternal(inflater, R.layout.new_tv_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewTvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. As a result, the layout parameters declared on the layout's top
    // view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, matching the single-argument overload above.
    return ViewDataBinding.<NewTvItemBinding>inflateInternal(inflater, R.layout.new_tv_item, null, false, component);
  }

  public static NewTvItemBinding bind(@NonNull View view) {
    // Intended for a view that was already inflated from new_tv_item. The layout id passed on
    // below is what ties the view to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding, so it is cast to this type.
    return (NewTvItemBinding)bind(component, view, R.layout.new_tv_item);
  }
}
