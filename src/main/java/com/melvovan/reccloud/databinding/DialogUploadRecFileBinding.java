/*
 * Binding for dialog_upload_rec_file, which exposes two LinearLayout rows and two plain View
 * fields. The static inflate and bind methods let the data binding library find those four views
 * and hand them to the constructor. The RelativeLayout root is kept only by the subclass.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogUploadRecFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUploadLocal;

  @NonNull
  public final LinearLayout llUploadRec;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTop;

  /**
   * Stores the four views as final fields; the subclass supplies them already cast from their
   * mapped slots.
   */
  public DialogUploadRecFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUploadLocal, LinearLayout llUploadRec, View vBottom, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUploadLocal = llUploadLocal;
    this.llUploadRec = llUploadRec;
    this.vBottom = vBottom;
    this.vTop = vTop;
  }

  @NonNull
  public static DialogUploadRecFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadRecFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no parent layout params.
    return ViewDataBinding.<DialogUploadRecFileBinding>inflateInternal(inflater, R.layout.dialog_upload_rec_file, null, false, component);
  }

  @NonNull
  public static DialogUploadRecFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadRecFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_upload_rec_file under the given parent; attachToRoot decides whether the
    // root is added to it.
    return ViewDataBinding.<DialogUploadRecFileBinding>inflateInternal(inflater, R.layout.dialog_upload_rec_file, root, attachToRoot, component);
  }

  public static DialogUploadRecFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadRecFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from dialog_upload_rec_file.
    return (DialogUploadRecFileBinding)bind(component, view, R.layout.dialog_upload_rec_file);
  }
}
