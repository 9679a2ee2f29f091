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
 * Binding for R.layout.layout_submit_toast; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutSubmitToastBinding extends ViewDataBinding {

  /**
   * nesView is typed as a plain View, so callers that need a narrower type must cast it
   * themselves.
   */
  protected LayoutSubmitToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout,
      android.widget.EditText etInput,
      android.view.View nesView,
      android.widget.TextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and set once, in the argument order the subclass passes.
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.etInput = etInput;
    this.nesView = nesView;
    this.upload = upload;
  }

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.view.View nesView;

  @NonNull
  public final android.widget.TextView upload;

  @NonNull
  public static LayoutSubmitToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root lends layout params and receives the view only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSubmitToastBinding>inflateInternal(inflater, R.layout.layout_submit_toast, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSubmitToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubmitToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes yield no layout params until the caller adds
    // the view.
    return ViewDataBinding.<LayoutSubmitToastBinding>inflateInternal(inflater, R.layout.layout_submit_toast, null, false, component);
  }

  public static LayoutSubmitToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSubmitToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding; the view should be the root of
    // layout_submit_toast.
    return (LayoutSubmitToastBinding)bind(component, view, R.layout.layout_submit_toast);
  }
}
