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
 * Binding for R.layout.fragment_stt_edit_content; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentSttEditContentBinding extends ViewDataBinding {

  /**
   * Takes the single view with an id in fragment_stt_edit_content. _localFieldCount comes from the
   * concrete binding.
   */
  protected FragmentSttEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView reSttContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reSttContent = reSttContent;
  }

  /**
   * Non-null because the id is present in the layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSttContent;

  @NonNull
  public static FragmentSttEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout parameters are resolved against that parent. attachToRoot also
    // adds the view to it.
    return ViewDataBinding.<FragmentSttEditContentBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSttEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_* attributes on the root element are dropped.
    return ViewDataBinding.<FragmentSttEditContentBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_content, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_stt_edit_content. The result is cast to this
   * type.
   */
  public static FragmentSttEditContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttEditContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSttEditContentBinding)bind(component, view, R.layout.fragment_stt_edit_content);
  }
}
