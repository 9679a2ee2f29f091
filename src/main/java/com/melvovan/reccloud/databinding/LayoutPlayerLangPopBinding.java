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
 * Binding for R.layout.layout_player_lang_pop; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutPlayerLangPopBinding extends ViewDataBinding {

  /**
   * The RecyclerView arrives already cast from slot 1 of the Impl's bindings array; the root takes
   * slot 0.
   */
  protected LayoutPlayerLangPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView reSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set only here, so it always refers to the list in this binding's own
    // tree.
    this.reSpeed = reSpeed;
  }

  /**
   * NonNull holds only while the layout still contains a view with id re_speed.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reSpeed;

  @NonNull
  public static LayoutPlayerLangPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerLangPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding to build; with attachToRoot false the new root is
    // not added to root.
    return ViewDataBinding.<LayoutPlayerLangPopBinding>inflateInternal(inflater, R.layout.layout_player_lang_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerLangPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlayerLangPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater cannot apply the root element's layout_ attributes, so they
    // are dropped.
    return ViewDataBinding.<LayoutPlayerLangPopBinding>inflateInternal(inflater, R.layout.layout_player_lang_pop, null, false, component);
  }

  public static LayoutPlayerLangPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerLangPopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of layout_player_lang_pop, since the binding is resolved by that
    // layout id.
    return (LayoutPlayerLangPopBinding)bind(component, view, R.layout.layout_player_lang_pop);
  }
}
