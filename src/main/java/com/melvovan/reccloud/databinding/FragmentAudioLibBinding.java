/*
 * Declares the binding type for the fragment_audio_lib layout. Its single handle, reAudios, is a
 * RecyclerView. The static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through the base class bind. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentAudioLibBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reAudios;

  /**
   * The implementation supplies the RecyclerView it found by id, together with 0 observable
   * fields.
   */
  public FragmentAudioLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reAudios) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reAudios = reAudios;
  }

  /**
   * Use this for a view that has already been inflated from fragment_audio_lib.
   */
  public static FragmentAudioLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments go to the inflater unchanged; root supplies layout
    // parameters and, when attachToRoot is true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioLibBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioLibBinding)bind(component, view, R.layout.fragment_audio_lib);
  }

  @Deprecated
  @NonNull
  public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAudioLibBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_lib, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the new view has no container layout parameters.
    return (FragmentAudioLibBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_lib, null, false, component);
  }
}
