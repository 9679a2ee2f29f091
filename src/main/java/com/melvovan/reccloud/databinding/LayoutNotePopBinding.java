/*
 * Exposes the views of the layout_note_pop layout as final fields, including its LinearLayout root
 * as llSpeedPop, and offers static methods that create the binding. inflate builds the view tree
 * through ViewDataBinding.inflateInternal, and bind wraps one already built. The overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones that take it,
 * and each result is cast to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class LayoutNotePopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final LinearLayout llDel;

  /**
   * Unlike the other fields, this one holds the layout's root view, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout llSpeedPop;

  @NonNull
  public final RelativeLayout rlCopy;

  @NonNull
  public final RelativeLayout rlModify;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvModify;

  /**
   * The subclass must pass views in this parameter order, which is alphabetical by field name
   * rather than by slot number.
   */
  public LayoutNotePopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, ImageView ivModify, LinearLayout llDel, LinearLayout llSpeedPop,
      RelativeLayout rlCopy, RelativeLayout rlModify, TextView tvCopy, TextView tvModify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivModify = ivModify;
    this.llDel = llDel;
    this.llSpeedPop = llSpeedPop;
    this.rlCopy = rlCopy;
    this.rlModify = rlModify;
    this.tvCopy = tvCopy;
    this.tvModify = tvModify;
  }

  public static LayoutNotePopBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has effect only when root is non-null, as with LayoutInflater.inflate.
   */
  @NonNull
  public static LayoutNotePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotePopBinding bind(@NonNull View root, @Nullable Object component) {
    return (LayoutNotePopBinding)bind(component, root, R.layout.layout_note_pop);
  }

  @Deprecated
  @NonNull
  public static LayoutNotePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutNotePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_note_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the returned root is detached and the caller adds it where it
    // is needed.
    return (LayoutNotePopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_note_pop, null, false, component);
  }
}
