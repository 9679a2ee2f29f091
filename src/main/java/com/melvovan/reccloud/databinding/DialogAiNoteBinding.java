/*
 * Typed view holder for the dialog_ai_note layout. It exposes seventeen views, including an input
 * EditText, a RecyclerView wrapped by a SwipeRefreshLayout, and title, bottom, list and reference
 * containers, each as a final field. Static factories inflate the layout or attach to an existing
 * view. Overloads without a component argument use DataBindingUtil.getDefaultComponent() before
 * delegating to ViewDataBinding with R.layout.dialog_ai_note. The base class builds the concrete
 * binding and passes each view to the constructor, where it is stored once.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class DialogAiNoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chang;

  @NonNull
  public final EditText etContentInput;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  /**
   * A RelativeLayout here, unlike the LinearLayout field of the same name in the chat binding, so
   * casts or layout params copied between them will differ.
   */
  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llListContent;

  @NonNull
  public final LinearLayout llReference;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  /**
   * The list view; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView reSpeechTextNoteList;

  /**
   * Typed as SwipeRefreshLayout, so refresh listeners and the refreshing state are managed on this
   * field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Declared as a RelativeLayout despite its name, so treat it as a container.
   */
  @NonNull
  public final RelativeLayout rlCloseInput;

  @NonNull
  public final TextView tvPolish;

  @NonNull
  public final TextView tvReference;

  /**
   * Declared as a LinearLayout despite its tv prefix, so it cannot be used as a TextView; set text
   * on a child view instead.
   */
  @NonNull
  public final LinearLayout tvYes;

  /**
   * Parameters follow the alphabetical order of the fields, seventeen views after the two base
   * arguments, and each is copied into its same-named field.
   */
  public DialogAiNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chang, EditText etContentInput, ImageView ivAdd, ImageView ivClose,
      RelativeLayout llBottom, LinearLayout llContent, LinearLayout llList,
      LinearLayout llListContent, LinearLayout llReference, LinearLayout llRoot,
      RelativeLayout llTitle, RecyclerView reSpeechTextNoteList, SwipeRefreshLayout refreshLayout,
      RelativeLayout rlCloseInput, TextView tvPolish, TextView tvReference, LinearLayout tvYes) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chang = chang;
    this.etContentInput = etContentInput;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llList = llList;
    this.llListContent = llListContent;
    this.llReference = llReference;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.reSpeechTextNoteList = reSpeechTextNoteList;
    this.refreshLayout = refreshLayout;
    this.rlCloseInput = rlCloseInput;
    this.tvPolish = tvPolish;
    this.tvReference = tvReference;
    this.tvYes = tvYes;
  }

  @NonNull
  public static DialogAiNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component in place of the component argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches
    // getRoot().
    return ViewDataBinding.<DialogAiNoteBinding>inflateInternal(inflater, R.layout.dialog_ai_note, null, false, component);
  }

  @NonNull
  public static DialogAiNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<DialogAiNoteBinding>inflateInternal(inflater, R.layout.dialog_ai_note, root, attachToRoot, component);
  }

  public static DialogAiNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view must be the root of an inflated
    // dialog_ai_note layout.
    return (DialogAiNoteBinding)bind(component, view, R.layout.dialog_ai_note);
  }
}
