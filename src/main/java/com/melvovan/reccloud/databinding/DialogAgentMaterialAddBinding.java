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
 * Binding for R.layout.dialog_agent_material_add; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentMaterialAddBinding extends ViewDataBinding {

  /**
   * Each argument is the view from one slot of the bindings array, in the order the Impl
   * constructor casts them. Reordering the parameters without changing those casts swaps views
   * between fields.
   */
  protected DialogAgentMaterialAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etName,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivSelectedImage,
      android.widget.LinearLayout layoutChangeImage,
      android.widget.LinearLayout layoutImageEmpty,
      android.widget.LinearLayout layoutImagePicker,
      android.widget.TextView tvNameCount,
      android.widget.TextView tvSubmit,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTypeProp,
      android.widget.TextView tvTypeRole,
      android.widget.TextView tvTypeScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivClose = ivClose;
    this.ivSelectedImage = ivSelectedImage;
    this.layoutChangeImage = layoutChangeImage;
    this.layoutImageEmpty = layoutImageEmpty;
    this.layoutImagePicker = layoutImagePicker;
    this.tvNameCount = tvNameCount;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTypeProp = tvTypeProp;
    this.tvTypeRole = tvTypeRole;
    this.tvTypeScene = tvTypeScene;
  }

  /**
   * The Impl casts each slot to the declared type. A view of another class under this id in the
   * layout throws ClassCastException at construction.
   */
  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivSelectedImage;

  @NonNull
  public final android.widget.LinearLayout layoutChangeImage;

  @NonNull
  public final android.widget.LinearLayout layoutImageEmpty;

  @NonNull
  public final android.widget.LinearLayout layoutImagePicker;

  @NonNull
  public final android.widget.TextView tvNameCount;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTypeProp;

  @NonNull
  public final android.widget.TextView tvTypeRole;

  @NonNull
  public final android.widget.TextView tvTypeScene;

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout params, and the
   * inflated view is not added to it.
   */
  @NonNull
  public static DialogAgentMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgentMaterialAddBinding>inflateInternal(inflater, R.layout.dialog_agent_material_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not
   * applied.
   */
  @NonNull
  public static DialogAgentMaterialAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentMaterialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAgentMaterialAddBinding>inflateInternal(inflater, R.layout.dialog_agent_material_add, null, false, component);
  }

  /**
   * The view must be the root inflated from R.layout.dialog_agent_material_add. The result is cast
   * to this type.
   */
  public static DialogAgentMaterialAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentMaterialAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAgentMaterialAddBinding)bind(component, view, R.layout.dialog_agent_material_add);
  }
}
