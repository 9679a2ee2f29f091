/*
 * Provides typed fields for five views of the view_vt_edit_switch_guide layout: a guide-line
 * ImageView, a switch LinearLayout, the root RelativeLayout and two TextViews. The static bind and
 * inflate overloads select that layout and let ViewDataBinding find the views. The concrete
 * subclass then passes each view to the constructor, which stores it in a final field that never
 * changes.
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

public abstract class ViewVtEditSwitchGuideBinding extends ViewDataBinding {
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
   * The subclass must pass its casts in this parameter order. tvIKnow and tvTran share a type, so
   * a swap would still compile.
   */
  public ViewVtEditSwitchGuideBinding(Object _bindingComponent, View _root,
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
   * Relies on the default DataBindingComponent, which can be null.
   */
  public static ViewVtEditSwitchGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVtEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVtEditSwitchGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree inflated from view_vt_edit_switch_guide.
    return (ViewVtEditSwitchGuideBinding)bind(component, view, R.layout.view_vt_edit_switch_guide);
  }

  @Deprecated
  @NonNull
  public static ViewVtEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return (ViewVtEditSwitchGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_vt_edit_switch_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVtEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so attaching the returned root is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVtEditSwitchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent leaves the root without parent layout parameters.
    return (ViewVtEditSwitchGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_vt_edit_switch_guide, null, false, component);
  }
}
