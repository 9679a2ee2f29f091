/*
 * Gives typed access to the views of the dialog_speech_text_media_import layout. Each public final
 * field holds one view. The constructor sets each field once, and it stays fixed for the life of
 * the binding. Callers get an instance through the static bind or inflate methods, which pass the
 * layout id to ViewDataBinding so the data binding library builds the concrete subclass for that
 * layout. That subclass finds the views and passes them to the constructor here. Overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and then delegate.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogSpeechTextMediaImportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMedia;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llShowPlayer;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rlUploadMain;

  @NonNull
  public final TextView tvAudio;

  /**
   * This field is an ImageView, and so is tvCancleAll. tvImport below is a LinearLayout, so code
   * that finds these views by id must cast to these types and not to TextView.
   */
  @NonNull
  public final ImageView tvCancle;

  @NonNull
  public final ImageView tvCancleAll;

  @NonNull
  public final LinearLayout tvImport;

  @NonNull
  public final TextView tvImportText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvVideo;

  /**
   * ViewDataBinding uses _localFieldCount to size its table of observed fields. A subclass passes
   * the views by position, so the arguments must stay in this order. Swapping two LinearLayout or
   * two RelativeLayout parameters would assign the wrong views without any cast error.
   */
  public DialogSpeechTextMediaImportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMedia, ImageView ivBack, RelativeLayout llAll,
      LinearLayout llChange, LinearLayout llShowPlayer, LinearLayout llText, RelativeLayout rlType,
      RelativeLayout rlUploadMain, TextView tvAudio, ImageView tvCancle, ImageView tvCancleAll,
      LinearLayout tvImport, TextView tvImportText, TextView tvTitle, TextView tvUpload,
      TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMedia = flMedia;
    this.ivBack = ivBack;
    this.llAll = llAll;
    this.llChange = llChange;
    this.llShowPlayer = llShowPlayer;
    this.llText = llText;
    this.rlType = rlType;
    this.rlUploadMain = rlUploadMain;
    this.tvAudio = tvAudio;
    this.tvCancle = tvCancle;
    this.tvCancleAll = tvCancleAll;
    this.tvImport = tvImport;
    this.tvImportText = tvImportText;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvVideo = tvVideo;
  }

  /**
   * Binds a view that was already inflated from dialog_speech_text_media_import, using the default
   * binding component.
   */
  public static DialogSpeechTextMediaImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextMediaImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeechTextMediaImportBinding)bind(component, view, R.layout.dialog_speech_text_media_import);
  }

  /**
   * Inflates with no parent and does not attach, so layout params that a parent would supply are
   * not applied. Use the root overload when they matter.
   */
  @NonNull
  public static DialogSpeechTextMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSpeechTextMediaImportBinding)inflateInternal(inflater, R.layout.dialog_speech_text_media_import, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSpeechTextMediaImportBinding)inflateInternal(inflater, R.layout.dialog_speech_text_media_import, root, attachToRoot, component);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static DialogSpeechTextMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
