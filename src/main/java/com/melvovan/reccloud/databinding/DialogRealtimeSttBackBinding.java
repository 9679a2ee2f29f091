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
 * Binding for R.layout.dialog_realtime_stt_back; the fields are the views that the app code reaches through it.
 */
public abstract class DialogRealtimeSttBackBinding extends ViewDataBinding {

  /**
   * The subclass passes in views it has already looked up. _localFieldCount is the number of
   * observed fields, which the Impl sets to 0.
   */
  protected DialogRealtimeSttBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public static DialogRealtimeSttBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. Only the deprecated overloads take a component
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealtimeSttBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout params and may be null.
    return ViewDataBinding.<DialogRealtimeSttBackBinding>inflateInternal(inflater, R.layout.dialog_realtime_stt_back, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealtimeSttBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealtimeSttBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the XML root are not applied until a caller
    // attaches the view.
    return ViewDataBinding.<DialogRealtimeSttBackBinding>inflateInternal(inflater, R.layout.dialog_realtime_stt_back, null, false, component);
  }

  public static DialogRealtimeSttBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealtimeSttBackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dialog_realtime_stt_back inflation, because the cast relies
    // on the layout id resolving to this binding type.
    return (DialogRealtimeSttBackBinding)bind(component, view, R.layout.dialog_realtime_stt_back);
  }
}
