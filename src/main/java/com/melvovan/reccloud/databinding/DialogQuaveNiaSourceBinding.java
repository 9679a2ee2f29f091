/*
 * Exposes the views of the dialog_video_tran_source layout as typed final fields. These include a
 * search EditText, a language RecyclerView, three GradientTextView labels and a plain View,
 * alongside the layouts, images and text views. The inflate overloads produce a new tree from the
 * layout, and the bind overloads wrap an existing one. The concrete subclass fills all fields
 * once, and the component-free overloads forward DataBindingUtil's default component to the
 * deprecated ones.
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

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

/**
 * Fields are final and assigned only by the constructor; the layout's root view is not among them
 * and is kept privately by the subclass.
 */
public abstract class DialogQuaveNiaSourceBinding extends ViewDataBinding {
  /**
   * Holds the view with id et_search.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlMulTitle;

  /**
   * Found through a tag rather than an id, and has its tag cleared when the subclass is
   * constructed.
   */
  @NonNull
  public final RelativeLayout rlParent;

  /**
   * The binding attaches no adapter or layout manager to this list.
   */
  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateSource;

  /**
   * Typed as GradientTextView, like tvMulOne and tvSingleOne, so callers reach that class's own
   * methods without a cast.
   */
  @NonNull
  public final GradientTextView tvLangNameChoose;

  @NonNull
  public final TextView tvLangNameSource;

  @NonNull
  public final TextView tvMul;

  @NonNull
  public final GradientTextView tvMulOne;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final GradientTextView tvSingleOne;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * The parameters arrive in field order, which differs from slot order; the subclass's casts must
   * keep each view matched to its parameter.
   */
  public DialogQuaveNiaSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, ImageView ivClose, ImageView ivSearch,
      LinearLayout llLanguage, LinearLayout llSearch, LinearLayout llShow, LinearLayout llSource,
      LinearLayout llText, RelativeLayout rlLanguage, RelativeLayout rlMulTitle,
      RelativeLayout rlParent, RecyclerView rvLanguage, TextView tvCreate, TextView tvCreateSource,
      GradientTextView tvLangNameChoose, TextView tvLangNameSource, TextView tvMul,
      GradientTextView tvMulOne, TextView tvSingle, GradientTextView tvSingleOne, TextView tvSure,
      TextView tvTitle, View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llLanguage = llLanguage;
    this.llSearch = llSearch;
    this.llShow = llShow;
    this.llSource = llSource;
    this.llText = llText;
    this.rlLanguage = rlLanguage;
    this.rlMulTitle = rlMulTitle;
    this.rlParent = rlParent;
    this.rvLanguage = rvLanguage;
    this.tvCreate = tvCreate;
    this.tvCreateSource = tvCreateSource;
    this.tvLangNameChoose = tvLangNameChoose;
    this.tvLangNameSource = tvLangNameSource;
    this.tvMul = tvMul;
    this.tvMulOne = tvMulOne;
    this.tvSingle = tvSingle;
    this.tvSingleOne = tvSingleOne;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static DialogQuaveNiaSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root whose layout_ attributes yield no
    // LayoutParams until it is added to a container.
    return ViewDataBinding.<DialogQuaveNiaSourceBinding>inflateInternal(inflater, R.layout.dialog_video_tran_source, null, false, component);
  }

  @NonNull
  public static DialogQuaveNiaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveNiaSourceBinding>inflateInternal(inflater, R.layout.dialog_video_tran_source, parent, attachToParent, component);
  }

  public static DialogQuaveNiaSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveNiaSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper choose the binding to build; the cast assumes it
    // chooses this type.
    return (DialogQuaveNiaSourceBinding)bind(component, view, R.layout.dialog_video_tran_source);
  }
}
