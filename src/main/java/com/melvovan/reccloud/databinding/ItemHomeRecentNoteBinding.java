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
 * Binding for R.layout.item_home_recent_note; the fields are the views that the app code reaches through it.
 */
public abstract class ItemHomeRecentNoteBinding extends ViewDataBinding {

  /**
   * The Impl passes 0 here, so no observable field is ever registered.
   */
  protected ItemHomeRecentNoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params even when attachToRoot is false. The view is added to root only
   * when it is true.
   */
  @NonNull
  public static ItemHomeRecentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as Object. The others pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ItemHomeRecentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRecentNoteBinding>inflateInternal(inflater, R.layout.item_home_recent_note, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRecentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped, so use the three-argument form
    // for list items.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeRecentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRecentNoteBinding>inflateInternal(inflater, R.layout.item_home_recent_note, null, false, component);
  }

  /**
   * Pass the root view of an R.layout.item_home_recent_note inflation, not one of its children.
   */
  public static ItemHomeRecentNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRecentNoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeRecentNoteBinding)bind(component, view, R.layout.item_home_recent_note);
  }
}
