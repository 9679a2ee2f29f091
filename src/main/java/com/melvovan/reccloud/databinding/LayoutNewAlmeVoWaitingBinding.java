/*
 * Exposes the three views of the layout_new_web_card_waiting layout, an EditText, a TextView and a
 * GradientTextView, as final fields, with static methods that build the binding. The inflate
 * overloads create the view tree through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a tree already inflated. Those without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class LayoutNewAlmeVoWaitingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etWaiting;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Called by the concrete subclass with the views it found; tvTitle is typed as GradientTextView,
   * so that view in the layout must be of that class.
   */
  public LayoutNewAlmeVoWaitingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etWaiting, TextView tvContent, GradientTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWaiting = etWaiting;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static LayoutNewAlmeVoWaitingBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewAlmeVoWaitingBinding bind(@NonNull View root,
      @Nullable Object component) {
    // Every bind and inflate path here uses layout_new_web_card_waiting; changing the id in one
    // overload only would split bind and inflate between two layouts.
    return (LayoutNewAlmeVoWaitingBinding)bind(component, root, R.layout.layout_new_web_card_waiting);
  }

  @Deprecated
  @NonNull
  public static LayoutNewAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutNewAlmeVoWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_new_web_card_waiting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNewAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNewAlmeVoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the caller must add the returned root view to a parent
    // itself.
    return (LayoutNewAlmeVoWaitingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_new_web_card_waiting, null, false, component);
  }
}
