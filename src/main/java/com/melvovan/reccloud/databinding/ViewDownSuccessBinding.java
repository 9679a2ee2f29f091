/*
 * Holds typed references to the five views of the view_down_success layout and offers static bind
 * and inflate entry points that return them. Each overload without a component argument reads
 * DataBindingUtil's default component and forwards to the overload that takes one. Every path
 * therefore ends in the library's bind or inflateInternal with R.layout.view_down_success. The
 * constructor only passes the component, root and observable field count to ViewDataBinding, then
 * stores each view once in a final field.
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
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ViewDownSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llDownSuccess;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvLocalSavePath;

  @NonNull
  public final GradientTextView tvToCheckFile;

  /**
   * The fields are final and set once here, so a binding never points at other views after it is
   * built.
   */
  public ViewDownSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout llDownSuccess, LinearLayout llTop, TextView tvLocalSavePath,
      GradientTextView tvToCheckFile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llDownSuccess = llDownSuccess;
    this.llTop = llTop;
    this.tvLocalSavePath = tvLocalSavePath;
    this.tvToCheckFile = tvToCheckFile;
  }

  public static ViewDownSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDownSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the library building a subclass of
    // this type for R.layout.view_down_success.
    return (ViewDownSuccessBinding)bind(component, view, R.layout.view_down_success);
  }

  @NonNull
  public static ViewDownSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDownSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached, so the caller must
    // add binding.getRoot() to a container itself.
    return (ViewDownSuccessBinding)inflateInternal(inflater, R.layout.view_down_success, null, false, component);
  }

  @NonNull
  public static ViewDownSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDownSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewDownSuccessBinding)inflateInternal(inflater, R.layout.view_down_success, root, attachToRoot, component);
  }
}
