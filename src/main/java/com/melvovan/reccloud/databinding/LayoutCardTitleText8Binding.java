/*
 * Gives typed access to two TextViews, tvNum and tvTitle, in layout_card_title_text8. Bindings are
 * created by inflating that layout or by binding a view inflated from it. Each overload that lacks
 * a component inserts DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload. That overload hands R.layout.layout_card_title_text8 to inflateInternal or bind. The
 * concrete subclass finds both views and passes them into the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class LayoutCardTitleText8Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes the views in the order tvNum, then tvTitle, and the subclass must pass
   * them in that order.
   */
  public LayoutCardTitleText8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNum, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCardTitleText8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached for the caller to
    // place.
    return ViewDataBinding.<LayoutCardTitleText8Binding>inflateInternal(inflater, R.layout.layout_card_title_text8, null, false, component);
  }

  @NonNull
  public static LayoutCardTitleText8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutCardTitleText8Binding>inflateInternal(inflater, R.layout.layout_card_title_text8, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCardTitleText8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardTitleText8Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library creates, and the result is cast to
    // this type.
    return (LayoutCardTitleText8Binding)bind(component, view, R.layout.layout_card_title_text8);
  }
}
