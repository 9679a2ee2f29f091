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
 * Binding for R.layout.fragment_stt_edit_summary; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentSttEditSummaryBinding extends ViewDataBinding {

  /**
   * The three views come in slot order 1, 2, 3, matching the casts in the concrete binding.
   * Reordering these parameters needs the same change there. Both EditTexts share a type, so a
   * swap would still compile.
   */
  protected FragmentSttEditSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edOrigin,
      android.widget.EditText edTrans,
      androidx.core.widget.NestedScrollView scrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edOrigin = edOrigin;
    this.edTrans = edTrans;
    this.scrollContent = scrollContent;
  }

  @NonNull
  public final android.widget.EditText edOrigin;

  @NonNull
  public final android.widget.EditText edTrans;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContent;

  @NonNull
  public static FragmentSttEditSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // LayoutParams.
    return ViewDataBinding.<FragmentSttEditSummaryBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSttEditSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttEditSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentSttEditSummaryBinding>inflateInternal(inflater, R.layout.fragment_stt_edit_summary, null, false, component);
  }

  public static FragmentSttEditSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttEditSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_stt_edit_summary. Otherwise the binding found is of
    // another type and this cast fails.
    return (FragmentSttEditSummaryBinding)bind(component, view, R.layout.fragment_stt_edit_summary);
  }
}
