/*
 * Binds the pop_activity_license_check layout to three typed view fields. These are its root
 * RelativeLayout, a TextView and an ImageView. The static inflate overloads create the view tree,
 * and bind wraps an existing one. Both paths hand the layout id to the binding library, which
 * builds PopActivityLicenseCheckBindingImpl, and that class passes the three views into this
 * constructor.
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
 * Unlike NewTvItemBinding, the root view here has a public field of its own, llSpeedPop.
 */
public abstract class PopActivityLicenseCheckBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llSpeedPop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vAngle;

  /**
   * The three views must arrive in this order: the root, then the text, then the image. The
   * subclass supplies them from slots 0, 1 and 2.
   */
  public PopActivityLicenseCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llSpeedPop, TextView tvContent, ImageView vAngle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
  }

  @NonNull
  public static PopActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<PopActivityLicenseCheckBinding>inflateInternal(inflater, R.layout.pop_activity_license_check, root, attachToRoot, component);
  }

  @NonNull
  public static PopActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, then inflates with no parent, so the top view's declared
    // layout parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopActivityLicenseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching keep the inflated view detached.
    return ViewDataBinding.<PopActivityLicenseCheckBinding>inflateInternal(inflater, R.layout.pop_activity_license_check, null, false, component);
  }

  public static PopActivityLicenseCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopActivityLicenseCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view is expected to be the root of a pop_activity_license_check inflation. The
    // library result is cast to this type.
    return (PopActivityLicenseCheckBinding)bind(component, view, R.layout.pop_activity_license_check);
  }
}
