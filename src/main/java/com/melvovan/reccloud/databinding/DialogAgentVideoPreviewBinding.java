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
 * Binding for R.layout.dialog_agent_video_preview; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentVideoPreviewBinding extends ViewDataBinding {

  /**
   * Parameters follow the Impl's slot order 1 to 8. btnConfirmStoryboard is typed as a
   * LinearLayout, so the layout must use that class or a subclass for the id.
   */
  protected DialogAgentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout btnConfirmStoryboard,
      android.widget.ImageView ivVideoPreviewClose,
      android.widget.ImageView ivVideoPreviewPlay,
      android.widget.FrameLayout layoutVideoContent,
      android.widget.FrameLayout layoutVideoSurface,
      androidx.media3.ui.PlayerView playerViewVideoPreview,
      androidx.appcompat.widget.AppCompatSeekBar seekBar,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmStoryboard = btnConfirmStoryboard;
    this.ivVideoPreviewClose = ivVideoPreviewClose;
    this.ivVideoPreviewPlay = ivVideoPreviewPlay;
    this.layoutVideoContent = layoutVideoContent;
    this.layoutVideoSurface = layoutVideoSurface;
    this.playerViewVideoPreview = playerViewVideoPreview;
    this.seekBar = seekBar;
    this.tvName = tvName;
  }

  @NonNull
  public final android.widget.LinearLayout btnConfirmStoryboard;

  @NonNull
  public final android.widget.ImageView ivVideoPreviewClose;

  @NonNull
  public final android.widget.ImageView ivVideoPreviewPlay;

  @NonNull
  public final android.widget.FrameLayout layoutVideoContent;

  @NonNull
  public final android.widget.FrameLayout layoutVideoSurface;

  /**
   * This is the Media3 PlayerView. The Impl's cast throws ClassCastException if the layout places
   * another class under player_view_video_preview.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView playerViewVideoPreview;

  /**
   * Declared as AppCompatSeekBar rather than SeekBar, so the view in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatSeekBar seekBar;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * A non-null root with attachToRoot false gives layout params only, and the view is not added to
   * it.
   */
  @NonNull
  public static DialogAgentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgentVideoPreviewBinding>inflateInternal(inflater, R.layout.dialog_agent_video_preview, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static DialogAgentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAgentVideoPreviewBinding>inflateInternal(inflater, R.layout.dialog_agent_video_preview, null, false, component);
  }

  /**
   * The view must be the root of a dialog_agent_video_preview inflation.
   */
  public static DialogAgentVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentVideoPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAgentVideoPreviewBinding)bind(component, view, R.layout.dialog_agent_video_preview);
  }
}
