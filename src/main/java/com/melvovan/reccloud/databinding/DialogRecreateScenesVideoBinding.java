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
 * Binding for R.layout.dialog_recreate_scenes_video; the fields are the views that the app code reaches through it.
 */
public abstract class DialogRecreateScenesVideoBinding extends ViewDataBinding {

  /**
   * Thirty-two views arrive in slot order. Many field names match DialogRecreateScenesImgBinding,
   * but the two classes share only ViewDataBinding as a supertype, so code cannot use one in place
   * of the other.
   */
  protected DialogRecreateScenesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.EditText etInput,
      com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt,
      android.widget.EditText etSearch,
      android.widget.ImageView ivClear,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivLoading,
      android.widget.ImageView ivVideoCover,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llChange,
      android.widget.LinearLayout llError,
      android.widget.LinearLayout llLanguage,
      android.widget.LinearLayout llLoading,
      android.widget.LinearLayout llMerge,
      android.widget.LinearLayout llPoint,
      android.widget.LinearLayout llRetry,
      android.widget.LinearLayout llSensitive,
      android.widget.LinearLayout llSensitiveOk,
      androidx.recyclerview.widget.RecyclerView reLanguages,
      android.widget.RelativeLayout rlLanguage,
      androidx.media3.ui.PlayerView styledPlayerView,
      com.melvovan.reccloud.customview.GradientTextView tvAll,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvError,
      android.widget.TextView tvNumber,
      android.widget.TextView tvPlay,
      android.widget.TextView tvReNumber,
      android.widget.TextView tvStart,
      android.widget.TextView tvSure,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTips,
      android.view.View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.etInput = etInput;
    this.etPrompt = etPrompt;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    // ivVideoCover, styledPlayerView and tvPlay exist only here. ivImg and replace appear only in
    // the image variant.
    this.ivVideoCover = ivVideoCover;
    this.llAiTips = llAiTips;
    this.llChange = llChange;
    this.llError = llError;
    this.llLanguage = llLanguage;
    this.llLoading = llLoading;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llRetry = llRetry;
    this.llSensitive = llSensitive;
    this.llSensitiveOk = llSensitiveOk;
    this.reLanguages = reLanguages;
    this.rlLanguage = rlLanguage;
    this.styledPlayerView = styledPlayerView;
    this.tvAll = tvAll;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvNumber = tvNumber;
    this.tvPlay = tvPlay;
    this.tvReNumber = tvReNumber;
    this.tvStart = tvStart;
    this.tvSure = tvSure;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivLoading;

  @NonNull
  public final android.widget.ImageView ivVideoCover;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llChange;

  @NonNull
  public final android.widget.LinearLayout llError;

  @NonNull
  public final android.widget.LinearLayout llLanguage;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.LinearLayout llMerge;

  @NonNull
  public final android.widget.LinearLayout llPoint;

  @NonNull
  public final android.widget.LinearLayout llRetry;

  @NonNull
  public final android.widget.LinearLayout llSensitive;

  @NonNull
  public final android.widget.LinearLayout llSensitiveOk;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reLanguages;

  @NonNull
  public final android.widget.RelativeLayout rlLanguage;

  /**
   * A media3 PlayerView. The view at its id must be that class, and a player has to be attached
   * before anything plays.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView styledPlayerView;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvAll;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvPlay;

  @NonNull
  public final android.widget.TextView tvReNumber;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvSure;

  @NonNull
  public final android.widget.TextView tvTextNum;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.view.View viewEmpty;

  @NonNull
  public static DialogRecreateScenesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set. With
    // attachToRoot true the binding still wraps the inflated layout's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecreateScenesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecreateScenesVideoBinding>inflateInternal(inflater, R.layout.dialog_recreate_scenes_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecreateScenesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecreateScenesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must attach the root and give it layout params.
    return ViewDataBinding.<DialogRecreateScenesVideoBinding>inflateInternal(inflater, R.layout.dialog_recreate_scenes_video, null, false, component);
  }

  public static DialogRecreateScenesVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecreateScenesVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dialog_recreate_scenes_video. A root from the image variant
    // fails the cast, even though most field names match.
    return (DialogRecreateScenesVideoBinding)bind(component, view, R.layout.dialog_recreate_scenes_video);
  }
}
