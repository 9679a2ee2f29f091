/*
 * Exposes the source list and its LinearLayout container from fragment_youtube_source as final
 * fields and provides static inflate and bind factories. Each factory funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_youtube_source.
 * When no component is given, it passes DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentYoutubeSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reSource;

  @NonNull
  public final LinearLayout rlContent;

  /**
   * The concrete subclass passes the root view itself as rlContent, so rlContent and the binding's
   * root are the same view.
   */
  public FragmentYoutubeSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reSource, LinearLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reSource = reSource;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of root while still using root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoutubeSourceBinding>inflateInternal(inflater, R.layout.fragment_youtube_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentYoutubeSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the XML root are not applied at inflation.
    return ViewDataBinding.<FragmentYoutubeSourceBinding>inflateInternal(inflater, R.layout.fragment_youtube_source, null, false, component);
  }

  @Deprecated
  public static FragmentYoutubeSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared lookup result for a fragment_youtube_source root view to this type.
    return (FragmentYoutubeSourceBinding)bind(component, view, R.layout.fragment_youtube_source);
  }
}
