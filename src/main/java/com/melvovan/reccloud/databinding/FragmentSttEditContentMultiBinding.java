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
 * Binding for R.layout.fragment_stt_edit_content_multi; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentSttEditContentMultiBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable objects tracked. The RecyclerView arrives from
   * the concrete binding already cast from slot 1.
   */
  protected FragmentSttEditContentMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView reSttPolish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reSttPolish = reSttPolish;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSttPolish;

  @NonNull
  public static FragmentSttEditContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. Either way the binding wraps the
    // inflated layout's root.
    return ViewDataBinding.<FragmentSttEditContentMultiBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_content_multi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSttEditContentMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditContentMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the root element have no parent to build
    // LayoutParams from. They do not apply until a container adds the view.
    return ViewDataBinding.<FragmentSttEditContentMultiBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_content_multi, null, false, component);
  }

  public static FragmentSttEditContentMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttEditContentMultiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_stt_edit_content_multi. A root from another layout
    // yields a different binding type, and this cast fails.
    return (FragmentSttEditContentMultiBinding)bind(component, view, R.layout.fragment_stt_edit_content_multi);
  }
}
