package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.layout_web_card_waiting; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutAlmeVoWaitingBinding extends ViewDataBinding {

  /**
   * Order must match the subclass slots: etWaiting at 1, ivIcon at 2, tvText at 3, tvTips at 4.
   */
  protected LayoutAlmeVoWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etWaiting,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvText,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWaiting = etWaiting;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvTips = tvTips;
  }

  /**
   * All four views are set once and expected non-null; removing an id from layout_web_card_waiting
   * would leave its slot null.
   */
  @NonNull
  public final android.widget.EditText etWaiting;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvText;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * Give the parent with attachToRoot false so the root's layout_* attributes are kept without
   * adding the view.
   */
  @NonNull
  public static LayoutAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_web_card_waiting; a null component is accepted.
    return ViewDataBinding.<LayoutAlmeVoWaitingBinding>inflateInternal(inflater, R.layout.layout_web_card_waiting, root, attachToRoot, component);
  }

  /**
   * Without a parent, layout_* attributes on the root tag are ignored.
   */
  @NonNull
  public static LayoutAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAlmeVoWaitingBinding>inflateInternal(inflater, R.layout.layout_web_card_waiting, null, false, component);
  }

  /**
   * The view must be the root of layout_web_card_waiting, since the result is cast to this type.
   */
  public static LayoutAlmeVoWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlmeVoWaitingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutAlmeVoWaitingBinding)bind(component, view, R.layout.layout_web_card_waiting);
  }
}
