/*
 * Binds the pop_multitts_insert_pause layout to three typed fields: its root RelativeLayout, a
 * TextView and an ImageView. The inflate overloads build the view tree from the layout id, and
 * bind wraps an existing tree. In both cases the binding library creates
 * PopMultittsInsertPauseBindingImpl, which maps the views and passes them to this constructor. The
 * field names and types match those of PopActivityLicenseCheckBinding, but the layout is
 * different.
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

/**
 * The root view is exposed as llSpeedPop alongside the two child views.
 */
public abstract class PopMultittsInsertPauseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llSpeedPop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vAngle;

  /**
   * The order of the view parameters is fixed. The subclass passes slots 0, 1 and 2 to the three
   * parameters in that order.
   */
  public PopMultittsInsertPauseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llSpeedPop, TextView tvContent, ImageView vAngle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
  }

  @NonNull
  public static PopMultittsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMultittsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<PopMultittsInsertPauseBinding>inflateInternal(inflater, R.layout.pop_multitts_insert_pause, root, attachToRoot, component);
  }

  @NonNull
  public static PopMultittsInsertPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the top view's declared layout parameters are
    // dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopMultittsInsertPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and the false flag leave the new view unattached.
    return ViewDataBinding.<PopMultittsInsertPauseBinding>inflateInternal(inflater, R.layout.pop_multitts_insert_pause, null, false, component);
  }

  public static PopMultittsInsertPauseBinding bind(@NonNull View view) {
    // Expects a view that was inflated from pop_multitts_insert_pause.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopMultittsInsertPauseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding to this layout's type.
    return (PopMultittsInsertPauseBinding)bind(component, view, R.layout.pop_multitts_insert_pause);
  }
}
