/*
 * Exposes the twenty-eight views of the dialog_sst_trans layout as public final fields, each set
 * once in the constructor. The fields include a search EditText, a RecyclerView, three
 * GradientTextView fields from the app's customview package, and a plain View. The static bind and
 * inflate methods pass this layout's id to ViewDataBinding. ViewDataBinding builds the concrete
 * subclass for the layout, which locates the views and passes them to the constructor by position.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSstTransBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * The RecyclerView shows nothing until an adapter and a layout manager are set on it, and this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * tvConfirm is a LinearLayout, not a TextView, so click or child handling must treat it as a
   * layout.
   */
  @NonNull
  public final LinearLayout tvConfirm;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateSource;

  @NonNull
  public final TextView tvIcVip;

  /**
   * tvLangNameChoose, tvMulOne and tvSingleOne are GradientTextView instances, so the layout must
   * declare that class for these views or the subclass's casts will fail.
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
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final GradientTextView tvSingleOne;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  /**
   * viewEmpty is typed only as View, so it exposes no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * The view parameters follow the alphabetical order of the fields. A subclass passes them by
   * position, so any reordering here must be mirrored there. This matters most among the many
   * TextView and LinearLayout parameters, where a swap compiles and runs but binds the wrong view.
   */
  public DialogSstTransBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, ImageView ivDel, ImageView ivSearch,
      LinearLayout llContent, LinearLayout llLanguage, LinearLayout llPoint, LinearLayout llRoot,
      LinearLayout llSearch, LinearLayout llSource, LinearLayout llText, RelativeLayout rlLanguage,
      RelativeLayout rlParent, RecyclerView rvLanguage, LinearLayout tvConfirm, TextView tvCreate,
      TextView tvCreateSource, TextView tvIcVip, GradientTextView tvLangNameChoose,
      TextView tvLangNameSource, TextView tvMul, GradientTextView tvMulOne, TextView tvNumber,
      TextView tvSingle, GradientTextView tvSingleOne, TextView tvText, TextView tvTips,
      View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivDel = ivDel;
    this.ivSearch = ivSearch;
    this.llContent = llContent;
    this.llLanguage = llLanguage;
    this.llPoint = llPoint;
    this.llRoot = llRoot;
    this.llSearch = llSearch;
    this.llSource = llSource;
    this.llText = llText;
    this.rlLanguage = rlLanguage;
    this.rlParent = rlParent;
    this.rvLanguage = rvLanguage;
    this.tvConfirm = tvConfirm;
    this.tvCreate = tvCreate;
    this.tvCreateSource = tvCreateSource;
    this.tvIcVip = tvIcVip;
    this.tvLangNameChoose = tvLangNameChoose;
    this.tvLangNameSource = tvLangNameSource;
    this.tvMul = tvMul;
    this.tvMulOne = tvMulOne;
    this.tvNumber = tvNumber;
    this.tvSingle = tvSingle;
    this.tvSingleOne = tvSingleOne;
    this.tvText = tvText;
    this.tvTips = tvTips;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Binds a view that was already inflated from dialog_sst_trans, using the default component.
   */
  public static DialogSstTransBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSstTransBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSstTransBinding)bind(component, view, R.layout.dialog_sst_trans);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogSstTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSstTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSstTransBinding)inflateInternal(inflater, R.layout.dialog_sst_trans, null, false, component);
  }

  /**
   * Deprecated variant that takes an untyped component. Both the overload below and the
   * component-only overload reach inflateInternal with the same layout id.
   */
  @Deprecated
  @NonNull
  public static DialogSstTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSstTransBinding)inflateInternal(inflater, R.layout.dialog_sst_trans, root, attachToRoot, component);
  }

  /**
   * Passing a root lets it supply layout params, and attachToRoot decides whether the tree is
   * added to it.
   */
  @NonNull
  public static DialogSstTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
