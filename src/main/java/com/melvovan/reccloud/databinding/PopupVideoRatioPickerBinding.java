package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.popup_video_ratio_picker; the fields are the views that the app code reaches through it.
 */
public abstract class PopupVideoRatioPickerBinding extends ViewDataBinding {

  /**
   * The view is assigned once here. The concrete class supplies it from slot 1 of its table.
   */
  protected PopupVideoRatioPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvRatioOptions) {
    // _localFieldCount counts observed fields. PopupVideoRatioPickerBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRatioOptions = rvRatioOptions;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRatioOptions;

  /**
   * With a parent and attachToRoot false, layout params come from the parent and the view stays
   * unattached.
   */
  @NonNull
  public static PopupVideoRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component. The non-deprecated overloads forward with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static PopupVideoRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupVideoRatioPickerBinding>inflateInternal(inflater, R.layout.popup_video_ratio_picker, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against.
   */
  @NonNull
  public static PopupVideoRatioPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVideoRatioPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupVideoRatioPickerBinding>inflateInternal(inflater, R.layout.popup_video_ratio_picker, null, false, component);
  }

  /**
   * The view must be the root of popup_video_ratio_picker, or the cast below does not hold.
   */
  public static PopupVideoRatioPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVideoRatioPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopupVideoRatioPickerBinding)bind(component, view, R.layout.popup_video_ratio_picker);
  }
}
