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
 * Binding for R.layout.layout_stt_search_text; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutSttSearchTextBinding extends ViewDataBinding {

  /**
   * Seven views in the order etSearch to tvPre; the subclass passes slots 1 to 7 in this same
   * order, so reordering either list pairs a field with the wrong view.
   */
  protected LayoutSttSearchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      android.widget.LinearLayout llCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvCount,
      android.widget.TextView tvIndex,
      android.widget.TextView tvNext,
      android.widget.TextView tvPre) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and assigned only here; the constructor is the only place the views are
    // set.
    this.etSearch = etSearch;
    this.llCount = llCount;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvIndex = tvIndex;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
  }

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.LinearLayout llCount;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvIndex;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.TextView tvPre;

  @NonNull
  public static LayoutSttSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSttSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSttSearchTextBinding>inflateInternal(inflater, R.layout.layout_stt_search_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSttSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSttSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout_* attributes are not applied until the view is
    // added to a container.
    return ViewDataBinding.<LayoutSttSearchTextBinding>inflateInternal(inflater, R.layout.layout_stt_search_text, null, false, component);
  }

  public static LayoutSttSearchTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSttSearchTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result; the view should be the root of layout_stt_search_text.
    return (LayoutSttSearchTextBinding)bind(component, view, R.layout.layout_stt_search_text);
  }
}
