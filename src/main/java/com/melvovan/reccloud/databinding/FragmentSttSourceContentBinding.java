/*
 * Declares the four views of the fragment_stt_source_content layout as final fields and offers two
 * ways to obtain them: the inflate overloads build a new view tree from that layout, and the bind
 * overloads wrap a tree that is already inflated. Each overload without a component argument
 * passes DataBindingUtil's default component. Every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id fixed, and the concrete binding class is chosen
 * there.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentSttSourceContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Receives views that a subclass has already found and cast; _localFieldCount is how many
   * observed objects that subclass tracks, which is 0 in FragmentSttSourceContentBindingImpl.
   */
  public FragmentSttSourceContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMoveTop, LinearLayout llContent, NestedScrollView scrollContent,
      AppCompatTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoveTop = ivMoveTop;
    this.llContent = llContent;
    this.scrollContent = scrollContent;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentSttSourceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttSourceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttSourceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSttSourceContentBinding>inflateInternal(inflater, R.layout.fragment_stt_source_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttSourceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentSttSourceContentBinding>inflateInternal(inflater, R.layout.fragment_stt_source_content, null, false, component);
  }

  public static FragmentSttSourceContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttSourceContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fragment_stt_source_content.
    return (FragmentSttSourceContentBinding)bind(component, view, R.layout.fragment_stt_source_content);
  }
}
