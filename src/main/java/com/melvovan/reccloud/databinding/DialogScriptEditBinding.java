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
 * Binding for R.layout.dialog_script_edit; the fields are the views that the app code reaches through it.
 */
public abstract class DialogScriptEditBinding extends ViewDataBinding {

  /**
   * The Impl calls this with views already cast from their mapped slots. The order of the
   * parameters is the contract with that call.
   */
  protected DialogScriptEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbScriptSpeedStyle,
      android.widget.EditText etScriptAi,
      android.widget.ImageView ivScriptAiSend,
      android.widget.ImageView ivScriptEditClose,
      android.widget.LinearLayout layoutScriptEditBottom,
      android.widget.LinearLayout llAiReport,
      android.widget.LinearLayout llCharacters,
      androidx.recyclerview.widget.RecyclerView rvCharacters,
      androidx.recyclerview.widget.RecyclerView rvScriptBlocks,
      android.widget.TextView tvScriptCharacter,
      android.widget.TextView tvScriptScenes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbScriptSpeedStyle = cbScriptSpeedStyle;
    this.etScriptAi = etScriptAi;
    this.ivScriptAiSend = ivScriptAiSend;
    this.ivScriptEditClose = ivScriptEditClose;
    this.layoutScriptEditBottom = layoutScriptEditBottom;
    this.llAiReport = llAiReport;
    this.llCharacters = llCharacters;
    this.rvCharacters = rvCharacters;
    this.rvScriptBlocks = rvScriptBlocks;
    this.tvScriptCharacter = tvScriptCharacter;
    this.tvScriptScenes = tvScriptScenes;
  }

  /**
   * Each view field is assigned once here and never reassigned.
   */
  @NonNull
  public final android.widget.CheckBox cbScriptSpeedStyle;

  @NonNull
  public final android.widget.EditText etScriptAi;

  @NonNull
  public final android.widget.ImageView ivScriptAiSend;

  @NonNull
  public final android.widget.ImageView ivScriptEditClose;

  @NonNull
  public final android.widget.LinearLayout layoutScriptEditBottom;

  @NonNull
  public final android.widget.LinearLayout llAiReport;

  @NonNull
  public final android.widget.LinearLayout llCharacters;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCharacters;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvScriptBlocks;

  @NonNull
  public final android.widget.TextView tvScriptCharacter;

  @NonNull
  public final android.widget.TextView tvScriptScenes;

  /**
   * Inflates R.layout.dialog_script_edit with the default component. When attachToRoot is true,
   * the inflated views are added to root.
   */
  @NonNull
  public static DialogScriptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. The other overloads pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static DialogScriptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScriptEditBinding>inflateInternal(inflater, R.layout.dialog_script_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static DialogScriptEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScriptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScriptEditBinding>inflateInternal(inflater, R.layout.dialog_script_edit, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_script_edit layout.
   */
  public static DialogScriptEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScriptEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which requires the view to belong to
    // R.layout.dialog_script_edit.
    return (DialogScriptEditBinding)bind(component, view, R.layout.dialog_script_edit);
  }
}
