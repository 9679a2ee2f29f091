/*
 * Holds typed references to the views of the polish-content layout: a scroll container, a content
 * text view, a tips row, a report label and a move-to-top icon. The constructor assigns them once.
 * The factories follow the same delegation path as the other bindings: the short overloads add
 * DataBindingUtil's default component, and the deprecated ones inflate or bind the fixed layout
 * resource and return the concrete subclass.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentSttPolishContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final LinearLayout llAiTips;

  /**
   * In the concrete binding this field receives slot 0, the root view of the layout, so it is also
   * the top view of the inflated tree.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as a NestedScrollView, so scroll methods can be called on this field without a cast.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAiReport;

  /**
   * Typed as an AppCompatTextView rather than a plain TextView, so AppCompat-specific text methods
   * are available directly.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * The subclass passes 0 local fields for this layout, so no observable source is watched.
   */
  public FragmentSttPolishContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMoveTop, LinearLayout llAiTips, LinearLayout llContent,
      NestedScrollView scrollContent, TextView tvAiReport, AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoveTop = ivMoveTop;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.scrollContent = scrollContent;
    this.tvAiReport = tvAiReport;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentSttPolishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttPolishContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSttPolishContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttPolishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the polish-content layout; attachToRoot chooses whether the tree is added to root
    // or root only sizes the top view.
    return ViewDataBinding.<FragmentSttPolishContentBinding>inflateInternal(inflater, R.layout.fragment_stt_polish_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttPolishContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_* attributes on the top view of the XML are not applied.
    return ViewDataBinding.<FragmentSttPolishContentBinding>inflateInternal(inflater, R.layout.fragment_stt_polish_content, null, false, component);
  }

  @Deprecated
  public static FragmentSttPolishContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general bind result to this type for the polish-content layout.
    return (FragmentSttPolishContentBinding)bind(component, view, R.layout.fragment_stt_polish_content);
  }
}
