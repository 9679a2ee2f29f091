/*
 * Exposes five views of the view_video_subtitle_edit_switch_guide layout: a guide-line ImageView,
 * a switch LinearLayout, the root RelativeLayout and two TextViews. Instances come only from the
 * static bind and inflate overloads. Those overloads choose the layout resource and leave the tree
 * walk to ViewDataBinding. The subclass hands each view to the constructor, which stores it once
 * in a final field.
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

public abstract class ViewVideoSubtitleEditSwitchGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuideLine;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvTran;

  /**
   * Argument order has to match the subclass's casts. The two TextView parameters tvIKnow and
   * tvTran could be swapped without a compile error.
   */
  public ViewVideoSubtitleEditSwitchGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGuideLine, LinearLayout llSwitch, RelativeLayout rlGuide,
      TextView tvIKnow, TextView tvTran) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideLine = ivGuideLine;
    this.llSwitch = llSwitch;
    this.rlGuide = rlGuide;
    this.tvIKnow = tvIKnow;
    this.tvTran = tvTran;
  }

  /**
   * Uses the default DataBindingComponent, which may be null.
   */
  public static ViewVideoSubtitleEditSwitchGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoSubtitleEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoSubtitleEditSwitchGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from view_video_subtitle_edit_switch_guide.
    return (ViewVideoSubtitleEditSwitchGuideBinding)bind(component, view, R.layout.view_video_subtitle_edit_switch_guide);
  }

  @Deprecated
  @NonNull
  public static ViewVideoSubtitleEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent contributes only layout parameters and the view stays
    // detached.
    return (ViewVideoSubtitleEditSwitchGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_subtitle_edit_switch_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoSubtitleEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload supplies no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVideoSubtitleEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root without parent layout parameters.
    return (ViewVideoSubtitleEditSwitchGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_video_subtitle_edit_switch_guide, null, false, component);
  }
}
