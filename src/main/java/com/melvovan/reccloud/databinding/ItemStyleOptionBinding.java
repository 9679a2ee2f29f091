/*
 * Holds final references to the five views of the item_style_option layout (a CardView, an
 * ImageView, a ConstraintLayout, a LinearLayout and a TextView) plus static inflate and bind entry
 * points. The convenience overloads supply DataBindingUtil's default component and forward to
 * deprecated overloads. Those pass R.layout.item_style_option to ViewDataBinding.inflateInternal
 * or bind and return the binding created for it. The constructor only stores the views it is
 * given, so the caller must already have cast them to these types.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemStyleOptionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardStylePreview;

  @NonNull
  public final ImageView ivStylePreview;

  @NonNull
  public final ConstraintLayout layoutPreviewBg;

  @NonNull
  public final LinearLayout layoutStyleItem;

  @NonNull
  public final TextView tvStyleName;

  /**
   * Parameters follow alphabetical field order, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ItemStyleOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardStylePreview, ImageView ivStylePreview, ConstraintLayout layoutPreviewBg,
      LinearLayout layoutStyleItem, TextView tvStyleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardStylePreview = cardStylePreview;
    this.ivStylePreview = ivStylePreview;
    this.layoutPreviewBg = layoutPreviewBg;
    this.layoutStyleItem = layoutStyleItem;
    this.tvStyleName = tvStyleName;
  }

  @NonNull
  public static ItemStyleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStyleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStyleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes layout params from root and is not added; root
    // may be null.
    return ViewDataBinding.<ItemStyleOptionBinding>inflateInternal(inflater, R.layout.item_style_option, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStyleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStyleOptionBinding>inflateInternal(inflater, R.layout.item_style_option, null, false, component);
  }

  public static ItemStyleOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStyleOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the mapper builds this type for the given layout id.
    return (ItemStyleOptionBinding)bind(component, view, R.layout.item_style_option);
  }
}
