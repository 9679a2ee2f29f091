/*
 * Holds typed references to the twenty-two views of the view_quote_confirm layout. These are four
 * LinearLayouts, two of them named as buttons, and eighteen text views, most named as count, price
 * and total triples for screenwriter, character, storyboard and video. Static bind and inflate
 * overloads without a component read DataBindingUtil's default component and forward to the one
 * that takes it, so every path ends in the library's bind or inflateInternal with
 * R.layout.view_quote_confirm. The layout root is not among the fields; the implementing class
 * keeps it privately.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ViewQuoteConfirmBinding extends ViewDataBinding {
  /**
   * A LinearLayout rather than a Button, so callers attach click handling to the container itself.
   */
  @NonNull
  public final LinearLayout btnQuoteConfirm;

  @NonNull
  public final LinearLayout btnQuoteDirectDesign;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llVideoGenerate;

  @NonNull
  public final TextView tvCharacterCount;

  @NonNull
  public final TextView tvCharacterPrice;

  @NonNull
  public final TextView tvCharacterTotal;

  @NonNull
  public final TextView tvQuoteSummary;

  @NonNull
  public final TextView tvQuoteTip;

  @NonNull
  public final TextView tvScenes;

  @NonNull
  public final TextView tvScreenwriterCount;

  @NonNull
  public final TextView tvScreenwriterFree;

  @NonNull
  public final TextView tvScreenwriterPrice;

  @NonNull
  public final TextView tvScreenwriterTotal;

  @NonNull
  public final TextView tvStoryboardCount;

  @NonNull
  public final TextView tvStoryboardPrice;

  @NonNull
  public final TextView tvStoryboardTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final TextView tvVideoCount;

  @NonNull
  public final TextView tvVideoPrice;

  @NonNull
  public final TextView tvVideoTotal;

  /**
   * Parameters follow the field declaration order, which is alphabetical and not slot order; the
   * implementing class maps each slot to this order.
   */
  public ViewQuoteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnQuoteConfirm, LinearLayout btnQuoteDirectDesign, LinearLayout llTotal,
      LinearLayout llVideoGenerate, TextView tvCharacterCount, TextView tvCharacterPrice,
      TextView tvCharacterTotal, TextView tvQuoteSummary, TextView tvQuoteTip, TextView tvScenes,
      TextView tvScreenwriterCount, TextView tvScreenwriterFree, TextView tvScreenwriterPrice,
      TextView tvScreenwriterTotal, TextView tvStoryboardCount, TextView tvStoryboardPrice,
      TextView tvStoryboardTotal, TextView tvTotalLabel, TextView tvTotalValue,
      TextView tvVideoCount, TextView tvVideoPrice, TextView tvVideoTotal) {
    // Passes the observable field count up before any view is stored; the implementing class
    // passes 0, as nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuoteConfirm = btnQuoteConfirm;
    this.btnQuoteDirectDesign = btnQuoteDirectDesign;
    this.llTotal = llTotal;
    this.llVideoGenerate = llVideoGenerate;
    this.tvCharacterCount = tvCharacterCount;
    this.tvCharacterPrice = tvCharacterPrice;
    this.tvCharacterTotal = tvCharacterTotal;
    this.tvQuoteSummary = tvQuoteSummary;
    this.tvQuoteTip = tvQuoteTip;
    this.tvScenes = tvScenes;
    this.tvScreenwriterCount = tvScreenwriterCount;
    this.tvScreenwriterFree = tvScreenwriterFree;
    this.tvScreenwriterPrice = tvScreenwriterPrice;
    this.tvScreenwriterTotal = tvScreenwriterTotal;
    this.tvStoryboardCount = tvStoryboardCount;
    this.tvStoryboardPrice = tvStoryboardPrice;
    this.tvStoryboardTotal = tvStoryboardTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalValue = tvTotalValue;
    this.tvVideoCount = tvVideoCount;
    this.tvVideoPrice = tvVideoPrice;
    this.tvVideoTotal = tvVideoTotal;
  }

  public static ViewQuoteConfirmBinding bind(@NonNull View view) {
    // The default component stays null unless one was set on DataBindingUtil, and the bind path
    // accepts null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuoteConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewQuoteConfirmBinding)bind(component, view, R.layout.view_quote_confirm);
  }

  @NonNull
  public static ViewQuoteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuoteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent and attachToRoot false, so the caller adds the root to a
    // container.
    return (ViewQuoteConfirmBinding)inflateInternal(inflater, R.layout.view_quote_confirm, null, false, component);
  }

  @NonNull
  public static ViewQuoteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewQuoteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads meet here; the cast relies on the library building a subclass of this
    // type for R.layout.view_quote_confirm.
    return (ViewQuoteConfirmBinding)inflateInternal(inflater, R.layout.view_quote_confirm, root, attachToRoot, component);
  }
}
