/*
 * Holds typed references to the views of the fragment_speech_text layout, and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this same layout id.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(). The abstract
 * constructor only copies the view references into final fields, so a subclass must resolve every
 * view before it calls this constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class FragmentSpeechTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final FrameLayout cardRealtimeTranscribe;

  @NonNull
  public final FrameLayout cardRecordThenTranscribe;

  @NonNull
  public final TextView etCreateInput;

  @NonNull
  public final FrameLayout flLinkSummary;

  @NonNull
  public final LinearLayout icLinkSummary;

  @NonNull
  public final ImageView ivActionOne;

  @NonNull
  public final ImageView ivInputAttach;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout toolAudio;

  @NonNull
  public final LinearLayout toolReccloud;

  @NonNull
  public final LinearLayout toolThirdParty;

  @NonNull
  public final LinearLayout toolVideo;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpRecent;

  /**
   * The view parameters follow the alphabetical order of the field names, not their order in the
   * layout, so a subclass must put each view in its matching slot. The fields are final and are
   * set once here.
   */
  public FragmentSpeechTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGo, FrameLayout cardRealtimeTranscribe, FrameLayout cardRecordThenTranscribe,
      TextView etCreateInput, FrameLayout flLinkSummary, LinearLayout icLinkSummary,
      ImageView ivActionOne, ImageView ivInputAttach, LinearLayout llPoints, LinearLayout llRight,
      LinearLayout toolAudio, LinearLayout toolReccloud, LinearLayout toolThirdParty,
      LinearLayout toolVideo, TextView tvMore, TextView tvPoints, TextView tvTitle,
      ViewPager2 vpRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.cardRealtimeTranscribe = cardRealtimeTranscribe;
    this.cardRecordThenTranscribe = cardRecordThenTranscribe;
    this.etCreateInput = etCreateInput;
    this.flLinkSummary = flLinkSummary;
    this.icLinkSummary = icLinkSummary;
    this.ivActionOne = ivActionOne;
    this.ivInputAttach = ivInputAttach;
    this.llPoints = llPoints;
    this.llRight = llRight;
    this.toolAudio = toolAudio;
    this.toolReccloud = toolReccloud;
    this.toolThirdParty = toolThirdParty;
    this.toolVideo = toolVideo;
    this.tvMore = tvMore;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
    this.vpRecent = vpRecent;
  }

  @NonNull
  public static FragmentSpeechTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and does not attach,
    // so the returned root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSpeechTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the four-argument form with the default component. From a fragment's onCreateView,
    // pass attachToRoot as false, because the fragment manager adds the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpeechTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, or without a parent when root is null, and
    // returns the binding built for the inflated view. component may be null.
    return ViewDataBinding.<FragmentSpeechTextBinding>inflateInternal(inflater, R.layout.fragment_speech_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSpeechTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false, so this is the detached form of the
    // overload above.
    return ViewDataBinding.<FragmentSpeechTextBinding>inflateInternal(inflater, R.layout.fragment_speech_text, null, false, component);
  }

  public static FragmentSpeechTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpeechTextBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil-style bind returns the binding already stored on the view if there is one,
    // or else builds one for this layout id. That is why the cast to this type holds.
    return (FragmentSpeechTextBinding)bind(component, view, R.layout.fragment_speech_text);
  }
}
