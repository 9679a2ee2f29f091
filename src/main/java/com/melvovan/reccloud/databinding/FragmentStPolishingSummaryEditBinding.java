/*
 * Binds the views of the fragment_st_polishing_summary_edit layout, which are a content editor
 * inside a scroll view plus a bottom area with search and replace fields, icons and two text
 * actions. It also offers factories that inflate this layout or wrap an inflated view. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with this one layout id, using the
 * default component when none is given. The abstract constructor only stores the references it is
 * handed.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentStPolishingSummaryEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edReplace;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ImageView ivReplaceIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llReplaceText;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  /**
   * The parameters follow the alphabetical order of the field names. llRoot is among them, so a
   * subclass passes the root view itself into that slot instead of keeping a separate root field.
   */
  public FragmentStPolishingSummaryEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, EditText edReplace, EditText edSearch,
      ImageView ivReplace, ImageView ivReplaceIcon, ImageView ivSearch, LinearLayout llBottom,
      LinearLayout llReplaceText, LinearLayout llRoot, LinearLayout rlBottom, ScrollView scrollView,
      View topShadow, TextView tvAll, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.edReplace = edReplace;
    this.edSearch = edSearch;
    this.ivReplace = ivReplace;
    this.ivReplaceIcon = ivReplaceIcon;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.llReplaceText = llReplaceText;
    this.llRoot = llRoot;
    this.rlBottom = rlBottom;
    this.scrollView = scrollView;
    this.topShadow = topShadow;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static FragmentStPolishingSummaryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that has no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStPolishingSummaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, root is used only for layout params
    // and the caller must add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStPolishingSummaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the editor layout and returns its binding. component may be null.
    return ViewDataBinding.<FragmentStPolishingSummaryEditBinding>inflateInternal(inflater, R.layout.fragment_st_polishing_summary_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStPolishingSummaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, which is the same as calling the overload above with
    // null and false.
    return ViewDataBinding.<FragmentStPolishingSummaryEditBinding>inflateInternal(inflater, R.layout.fragment_st_polishing_summary_edit, null, false, component);
  }

  public static FragmentStPolishingSummaryEditBinding bind(@NonNull View view) {
    // Uses the default component, so this is equivalent to the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStPolishingSummaryEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a binding already stored on the view, or else builds one for this layout id, so the
    // cast to this type holds.
    return (FragmentStPolishingSummaryEditBinding)bind(component, view, R.layout.fragment_st_polishing_summary_edit);
  }
}
