/*
 * Exposes ten views of the layout_note_pop_content layout as final fields and gives static methods
 * that produce the binding from a LayoutInflater or from a view already inflated. Inflate calls go
 * through ViewDataBinding.inflateInternal and bind calls through ViewDataBinding.bind. The
 * overloads lacking a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. The fields are filled once in the constructor from views the caller has
 * already located.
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

public abstract class LayoutNotePopContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llSpeedPop;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlNote;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNote;

  /**
   * Typed as plain View, so any view class in the layout fits here, and callers get no
   * widget-specific methods through it.
   */
  @NonNull
  public final View viewTemp;

  /**
   * Each argument is stored as given; the order is alphabetical by field name, and a caller
   * passing views in another order would put them in the wrong fields.
   */
  public LayoutNotePopContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, ImageView ivEdit, ImageView ivModify, LinearLayout llCopy,
      LinearLayout llSpeedPop, RelativeLayout rlEdit, RelativeLayout rlNote, TextView tvEdit,
      TextView tvNote, View viewTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.ivModify = ivModify;
    this.llCopy = llCopy;
    this.llSpeedPop = llSpeedPop;
    this.rlEdit = rlEdit;
    this.rlNote = rlNote;
    this.tvEdit = tvEdit;
    this.tvNote = tvNote;
    this.viewTemp = viewTemp;
  }

  /**
   * Uses the default component, which is whatever DataBindingUtil holds as default and may be
   * null.
   */
  public static LayoutNotePopContentBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNotePopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNotePopContentBinding bind(@NonNull View root, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on an existing view; the cast
    // narrows its general result to this type.
    return (LayoutNotePopContentBinding)bind(component, root, R.layout.layout_note_pop_content);
  }

  @Deprecated
  @NonNull
  public static LayoutNotePopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutNotePopContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_note_pop_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNotePopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNotePopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root.
    return (LayoutNotePopContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_note_pop_content, null, false, component);
  }
}
