/*
 * Gives typed access to the eleven views of layout dialog_video_subtitle_remove and static ways to
 * inflate that layout or bind to an already inflated view. Overloads without a component fetch
 * DataBindingUtil's default one and forward to the deprecated overloads, which pass the layout id
 * to ViewDataBinding. The constructor stores each view once in a final field. It has none of the
 * ivBack, head, rlFalse or llReplace fields of the other two bindings.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class DialogVideoSubtitleRemoveBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Set from slot 0 of the subclass's view array, which holds the root FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final TextView tvCheckLater;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * View parameters run alphabetically by field name, so callers must match that order rather than
   * the layout's.
   */
  public DialogVideoSubtitleRemoveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag,
      ImageView ivTitleBg, LinearLayout llProcess, LinearLayout llProgress, RelativeLayout rlHead,
      RelativeLayout rlProcess, TextView tvCheckLater, TextView tvProcess, TextView tvTips,
      TextView tvTipsMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.rlProcess = rlProcess;
    this.tvCheckLater = tvCheckLater;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
    this.tvTipsMain = tvTipsMain;
  }

  @NonNull
  public static DialogVideoSubtitleRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubtitleRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands this layout's id to ViewDataBinding, which inflates it and returns the binding for it.
    return ViewDataBinding.<DialogVideoSubtitleRemoveBinding>inflateInternal(inflater, R.layout.dialog_video_subtitle_remove, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoSubtitleRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubtitleRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<DialogVideoSubtitleRemoveBinding>inflateInternal(inflater, R.layout.dialog_video_subtitle_remove, null, false, component);
  }

  public static DialogVideoSubtitleRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoSubtitleRemoveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this view and layout id to this type.
    return (DialogVideoSubtitleRemoveBinding)bind(component, view, R.layout.dialog_video_subtitle_remove);
  }
}
