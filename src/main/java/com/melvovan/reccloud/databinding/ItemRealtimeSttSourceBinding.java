/*
 * Exposes the three text views of the item_realtime_stt_source layout as typed fields. Static
 * factories either inflate that layout or attach to a view that is already inflated. Every factory
 * hands the layout id to the ViewDataBinding helpers, which pick the concrete subclass to build
 * from that id. The cast on each result relies on that id resolving to this binding type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemRealtimeSttSourceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrans;

  /**
   * The subclass finds the views and passes them in. The base constructor records the component,
   * the root view and how many observable fields are tracked.
   */
  public ItemRealtimeSttSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTime, TextView tvTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTrans = tvTrans;
  }

  /**
   * Wraps a view that was inflated elsewhere, passing on whatever default component
   * DataBindingUtil currently holds.
   */
  public static ItemRealtimeSttSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRealtimeSttSourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRealtimeSttSourceBinding)bind(component, view, R.layout.item_realtime_stt_source);
  }

  @NonNull
  public static ItemRealtimeSttSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout parameters, as
   * LayoutInflater does.
   */
  @NonNull
  public static ItemRealtimeSttSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRealtimeSttSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRealtimeSttSourceBinding)inflateInternal(inflater, R.layout.item_realtime_stt_source, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRealtimeSttSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag return the row detached from any parent and without parent
    // layout parameters, so the caller must attach it.
    return (ItemRealtimeSttSourceBinding)inflateInternal(inflater, R.layout.item_realtime_stt_source, null, false, component);
  }
}
