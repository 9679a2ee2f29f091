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
 * Binding for R.layout.layout_youtube_no_audio; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutYoutubeNoAudioBinding extends ViewDataBinding {

  /**
   * tvReplace is the only view the app reaches. The concrete class passes 0 for _localFieldCount
   * because nothing is observed.
   */
  protected LayoutYoutubeNoAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReplace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReplace = tvReplace;
  }

  @NonNull
  public final android.widget.TextView tvReplace;

  /**
   * Passing root lets the XML layout params be resolved against that parent. attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static LayoutYoutubeNoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutYoutubeNoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the layout id fixed to layout_youtube_no_audio.
    return ViewDataBinding.<LayoutYoutubeNoAudioBinding>inflateInternal(inflater, R.layout.layout_youtube_no_audio, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutYoutubeNoAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutYoutubeNoAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<LayoutYoutubeNoAudioBinding>inflateInternal(inflater, R.layout.layout_youtube_no_audio, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_youtube_no_audio.
   */
  public static LayoutYoutubeNoAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutYoutubeNoAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id passed here matching the one used for inflation.
    return (LayoutYoutubeNoAudioBinding)bind(component, view, R.layout.layout_youtube_no_audio);
  }
}
