/*
 * Typed view holder for the dialog_ai_polishing layout. It exposes twenty-three views as final
 * fields: two scrollable EditTexts for polished and summary text, search and replace inputs with
 * their icons, title and selector rows, and bottom bars with text actions. The static factories
 * either inflate that layout or attach to an already inflated root. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding with
 * R.layout.dialog_ai_polishing. The base class then constructs the concrete binding, which
 * supplies every view to the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogAiPolishingBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContentPolish;

  @NonNull
  public final EditText edContentSummary;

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

  /**
   * Distinct from rlBottom; the two are separate LinearLayouts with separate ids.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPolishing;

  @NonNull
  public final LinearLayout llReplaceText;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llSummary;

  /**
   * A RelativeLayout, although most other containers here are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llTitle;

  /**
   * Declared as a LinearLayout despite its rl prefix, so RelativeLayout params or casts do not
   * apply.
   */
  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Wraps edContentPolish, just as scrollViewSummary wraps edContentSummary, so scrolling is
   * handled by the ScrollView and not by the EditText.
   */
  @NonNull
  public final ScrollView scrollViewPolish;

  @NonNull
  public final ScrollView scrollViewSummary;

  /**
   * Typed as a plain View, so only View-level methods such as visibility or background are
   * available.
   */
  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPolish;

  @NonNull
  public final TextView tvSave;

  /**
   * A TextView whose field name differs in spelling from the summary containers; use it as it
   * stands.
   */
  @NonNull
  public final TextView tvSummer;

  /**
   * Twenty-three views follow the two base arguments in alphabetical field order, edContentPolish
   * first and tvSummer last, and the assignments below copy each one into its same-named field.
   */
  public DialogAiPolishingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContentPolish, EditText edContentSummary, EditText edReplace, EditText edSearch,
      ImageView ivReplace, ImageView ivReplaceIcon, ImageView ivSearch, LinearLayout llBottom,
      LinearLayout llPolishing, LinearLayout llReplaceText, LinearLayout llRoot,
      LinearLayout llSelector, LinearLayout llSummary, RelativeLayout llTitle,
      LinearLayout rlBottom, ScrollView scrollViewPolish, ScrollView scrollViewSummary,
      View topShadow, TextView tvAll, TextView tvCancel, TextView tvPolish, TextView tvSave,
      TextView tvSummer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContentPolish = edContentPolish;
    this.edContentSummary = edContentSummary;
    this.edReplace = edReplace;
    this.edSearch = edSearch;
    this.ivReplace = ivReplace;
    this.ivReplaceIcon = ivReplaceIcon;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.llPolishing = llPolishing;
    this.llReplaceText = llReplaceText;
    this.llRoot = llRoot;
    this.llSelector = llSelector;
    this.llSummary = llSummary;
    this.llTitle = llTitle;
    this.rlBottom = rlBottom;
    this.scrollViewPolish = scrollViewPolish;
    this.scrollViewSummary = scrollViewSummary;
    this.topShadow = topShadow;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvPolish = tvPolish;
    this.tvSave = tvSave;
    this.tvSummer = tvSummer;
  }

  @NonNull
  public static DialogAiPolishingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component in place of the component argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree detached, so the caller adds
    // getRoot() to a dialog or parent.
    return ViewDataBinding.<DialogAiPolishingBinding>inflateInternal(inflater, R.layout.dialog_ai_polishing, null, false, component);
  }

  @NonNull
  public static DialogAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogAiPolishingBinding>inflateInternal(inflater, R.layout.dialog_ai_polishing, root, attachToRoot, component);
  }

  public static DialogAiPolishingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiPolishingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so view must be the root of an inflated
    // dialog_ai_polishing layout.
    return (DialogAiPolishingBinding)bind(component, view, R.layout.dialog_ai_polishing);
  }
}
