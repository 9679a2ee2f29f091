/*
 * Gives callers typed references to the views of the activity_stt_content_edit layout, so screen
 * code can reach the search and replace fields, the buttons and the ViewPager2 without looking
 * views up. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that already exists. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and pass it to the
 * deprecated overloads that take one. The constructor only stores the views it is given, so a
 * concrete subclass decides which inflated view goes into each field.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * Abstract, so a subclass supplies the view lookup and the rebinding steps while callers hold this
 * type and read its public fields.
 */
public abstract class ActivitySttContentEditBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the set of views is fixed for the
   * life of the binding. If a view is later swapped out of the hierarchy, the field still points
   * to the old instance.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final EditText etReplace;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivReplaceIcon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearch1;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentEdit;

  @NonNull
  public final LinearLayout llReplaceText;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final GradientTextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final GradientTextViewEnable tvPolish;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final GradientTextViewEnable tvSourceText;

  @NonNull
  public final GradientTextViewEnable tvSummer;

  @NonNull
  public final ViewPager2 vpContent;

  public ActivitySttContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, EditText etReplace, EditText etSearch, ImageView ivBack,
      ImageView ivClear, ImageView ivReplaceIcon, ImageView ivSearch, ImageView ivSearch1,
      LinearLayout llContent, LinearLayout llContentEdit, LinearLayout llReplaceText,
      LinearLayout llSearch, LinearLayout llSelector, GradientTextView tvAll, TextView tvCancel,
      GradientTextViewEnable tvPolish, TextView tvSave, TextView tvSearch,
      GradientTextViewEnable tvSourceText, GradientTextViewEnable tvSummer, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.etReplace = etReplace;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivReplaceIcon = ivReplaceIcon;
    this.ivSearch = ivSearch;
    this.ivSearch1 = ivSearch1;
    this.llContent = llContent;
    this.llContentEdit = llContentEdit;
    this.llReplaceText = llReplaceText;
    this.llSearch = llSearch;
    this.llSelector = llSelector;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvPolish = tvPolish;
    this.tvSave = tvSave;
    this.tvSearch = tvSearch;
    this.tvSourceText = tvSourceText;
    this.tvSummer = tvSummer;
    this.vpContent = vpContent;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container. Use the root/attachToRoot overload when the parent is known.
   */
  @NonNull
  public static ActivitySttContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view detached, leaving the caller
    // to add it to a window or parent.
    return ViewDataBinding.<ActivitySttContentEditBinding>inflateInternal(inflater, R.layout.activity_stt_content_edit, null, false, component);
  }

  @NonNull
  public static ActivitySttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySttContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySttContentEditBinding>inflateInternal(inflater, R.layout.activity_stt_content_edit, root, attachToRoot, component);
  }

  /**
   * Expects a view whose tree was inflated from activity_stt_content_edit. The lookup goes through
   * the same default component that inflate uses.
   */
  public static ActivitySttContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySttContentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this layout's
    // type.
    return (ActivitySttContentEditBinding)bind(component, view, R.layout.activity_stt_content_edit);
  }
}
