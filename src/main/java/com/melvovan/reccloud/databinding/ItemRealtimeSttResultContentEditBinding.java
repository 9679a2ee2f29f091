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
 * Binding for R.layout.item_realtime_stt_result_content_edit; the fields are the views that the app code reaches through it.
 */
public abstract class ItemRealtimeSttResultContentEditBinding extends ViewDataBinding {

  /**
   * The Impl passes the three views in slot order 1 to 3. It passes 0 for _localFieldCount because
   * nothing observable is bound.
   */
  protected ItemRealtimeSttResultContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etContent,
      android.widget.EditText etTrans,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTrans = etTrans;
    this.tvTime = tvTime;
  }

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etTrans;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public static ItemRealtimeSttResultContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout params apply to the root; attachToRoot true also adds the
    // root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRealtimeSttResultContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRealtimeSttResultContentEditBinding>inflateInternal(inflater, R.layout.item_realtime_stt_result_content_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRealtimeSttResultContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRealtimeSttResultContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params until the caller adds it to a ViewGroup.
    return ViewDataBinding.<ItemRealtimeSttResultContentEditBinding>inflateInternal(inflater, R.layout.item_realtime_stt_result_content_edit, null, false, component);
  }

  /**
   * The view must be the root inflated from item_realtime_stt_result_content_edit for the cast to
   * hold.
   */
  public static ItemRealtimeSttResultContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRealtimeSttResultContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRealtimeSttResultContentEditBinding)bind(component, view, R.layout.item_realtime_stt_result_content_edit);
  }
}
