/*
 * Exposes the three views of the fragment_stt_content layout, which are a scroll-to-top icon, a
 * content container and a list, through final fields. It also offers inflate and bind factories
 * tied to that single layout id. Every overload that takes no component uses DataBindingUtil's
 * default component, and the deprecated overloads do the actual work through ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentSttContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView reContent;

  /**
   * The views come in alphabetical order of field name, so a subclass must pass ivMoveTop,
   * llContent and reContent in exactly that order.
   */
  public FragmentSttContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMoveTop, LinearLayout llContent, RecyclerView reContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoveTop = ivMoveTop;
    this.llContent = llContent;
    this.reContent = reContent;
  }

  @NonNull
  public static FragmentSttContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSttContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the content layout, optionally under root, and returns the binding
    // for the new view.
    return ViewDataBinding.<FragmentSttContentBinding>inflateInternal(inflater, R.layout.fragment_stt_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSttContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSttContentBinding>inflateInternal(inflater, R.layout.fragment_stt_content, null, false, component);
  }

  public static FragmentSttContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on the view, or else builds one for this layout id, which
    // is why the cast holds.
    return (FragmentSttContentBinding)bind(component, view, R.layout.fragment_stt_content);
  }
}
