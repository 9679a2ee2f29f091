/*
 * Exposes the views of the dialog_tv_choose_language layout as typed final fields. These are a
 * title and a tips text, a search row with its icon, text field and clear icon, a RecyclerView and
 * a close icon, all under a RelativeLayout root. Static inflate and bind methods produce the
 * concrete binding through the data binding library. The library finds these views and hands them
 * to the constructor in a fixed order. Nothing here reads or changes view state; callers work with
 * the fields directly.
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

public abstract class DialogTvChooseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Root view of the layout in the subclass's mapping; its type is RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llShow;

  /**
   * Comes with no adapter or layout manager set here; the caller must attach both before the list
   * shows anything.
   */
  @NonNull
  public final RecyclerView reLanguages;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order, not their order in the layout; the subclass
   * reorders the mapped views to fit this signature.
   */
  public DialogTvChooseLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivClear, ImageView ivClose,
      ImageView ivSearch, LinearLayout llSearch, RelativeLayout llShow, RecyclerView reLanguages,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.llShow = llShow;
    this.reLanguages = reLanguages;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTvChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root with no parent layout params.
    return ViewDataBinding.<DialogTvChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_tv_choose_language, null, false, component);
  }

  @NonNull
  public static DialogTvChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTvChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_tv_choose_language, root, attachToRoot, component);
  }

  public static DialogTvChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTvChooseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to build, so the cast succeeds only for a view
    // inflated from dialog_tv_choose_language.
    return (DialogTvChooseLanguageBinding)bind(component, view, R.layout.dialog_tv_choose_language);
  }
}
