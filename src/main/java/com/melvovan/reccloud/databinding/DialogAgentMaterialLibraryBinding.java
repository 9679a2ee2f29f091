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
 * Binding for R.layout.dialog_agent_material_library; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentMaterialLibraryBinding extends ViewDataBinding {

  /**
   * Parameters arrive in slot order 1 to 17 from the Impl. defaultCategory and the viewTab views
   * are typed as plain View, so any view class fits them. The other fields need exactly the
   * declared class or a subclass.
   */
  protected DialogAgentMaterialLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View defaultCategory,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout layoutMaterialTabs,
      android.widget.LinearLayout layoutTabAll,
      android.widget.LinearLayout layoutTabCharacter,
      android.widget.LinearLayout layoutTabProp,
      android.widget.LinearLayout layoutTabScene,
      androidx.recyclerview.widget.RecyclerView rvMaterials,
      android.widget.TextView tvTitle,
      com.melvovan.reccloud.customview.GradientTextView tvTabAll,
      com.melvovan.reccloud.customview.GradientTextView tvTabCharacter,
      com.melvovan.reccloud.customview.GradientTextView tvTabProp,
      com.melvovan.reccloud.customview.GradientTextView tvTabScene,
      android.view.View viewTabAll,
      android.view.View viewTabCharacter,
      android.view.View viewTabProp,
      android.view.View viewTabScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultCategory = defaultCategory;
    this.ivClose = ivClose;
    this.layoutMaterialTabs = layoutMaterialTabs;
    this.layoutTabAll = layoutTabAll;
    this.layoutTabCharacter = layoutTabCharacter;
    this.layoutTabProp = layoutTabProp;
    this.layoutTabScene = layoutTabScene;
    this.rvMaterials = rvMaterials;
    this.tvTitle = tvTitle;
    this.tvTabAll = tvTabAll;
    this.tvTabCharacter = tvTabCharacter;
    this.tvTabProp = tvTabProp;
    this.tvTabScene = tvTabScene;
    this.viewTabAll = viewTabAll;
    this.viewTabCharacter = viewTabCharacter;
    this.viewTabProp = viewTabProp;
    this.viewTabScene = viewTabScene;
  }

  @NonNull
  public final android.view.View defaultCategory;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout layoutMaterialTabs;

  @NonNull
  public final android.widget.LinearLayout layoutTabAll;

  @NonNull
  public final android.widget.LinearLayout layoutTabCharacter;

  @NonNull
  public final android.widget.LinearLayout layoutTabProp;

  @NonNull
  public final android.widget.LinearLayout layoutTabScene;

  /**
   * Typed as RecyclerView, so the cast in the Impl fails at construction if the layout puts
   * another view class under rv_materials.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMaterials;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The Impl casts slot 10 to this custom class, so the layout must declare that class or a
   * subclass under tv_tab_all. The same rule holds for the other three tab texts.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvTabAll;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvTabCharacter;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvTabProp;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvTabScene;

  @NonNull
  public final android.view.View viewTabAll;

  @NonNull
  public final android.view.View viewTabCharacter;

  @NonNull
  public final android.view.View viewTabProp;

  @NonNull
  public final android.view.View viewTabScene;

  /**
   * Passing a root with attachToRoot false lets it supply layout params without adding the
   * inflated view to it.
   */
  @NonNull
  public static DialogAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgentMaterialLibraryBinding>inflateInternal(inflater, R.layout.dialog_agent_material_library, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root element's layout_ attributes are dropped.
   */
  @NonNull
  public static DialogAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAgentMaterialLibraryBinding>inflateInternal(inflater, R.layout.dialog_agent_material_library, null, false, component);
  }

  /**
   * The view must be the root of a dialog_agent_material_library inflation. The returned binding
   * is cast to this type.
   */
  public static DialogAgentMaterialLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentMaterialLibraryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAgentMaterialLibraryBinding)bind(component, view, R.layout.dialog_agent_material_library);
  }
}
