/*
 * Holds typed references to the four views with ids in the export-link layout, assigned once by
 * the constructor. It provides inflate and bind factories for that layout. As in the other
 * bindings, the short overloads delegate to the deprecated ones with DataBindingUtil's default
 * component, and those return the concrete subclass for the fixed layout resource.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentSttExportLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareLink;

  /**
   * The subclass passes 0 local fields, because this layout watches nothing observable.
   */
  public FragmentSttExportLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCopy, TextView tvName, TextView tvShare,
      TextView tvShareLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvShareLink = tvShareLink;
  }

  @NonNull
  public static FragmentSttExportLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the path callers normally use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttExportLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSttExportLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false but root is non-null, root is used only to create layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentSttExportLinkBinding>inflateInternal(inflater, R.layout.fragment_stt_export_link, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSttExportLinkBinding>inflateInternal(inflater, R.layout.fragment_stt_export_link, null, false, component);
  }

  @Deprecated
  public static FragmentSttExportLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated from the export-link layout; the cast narrows the general result from
    // the base class.
    return (FragmentSttExportLinkBinding)bind(component, view, R.layout.fragment_stt_export_link);
  }
}
