/*
 * Holds typed references to the thirteen views of the activity_storyboard_preview layout, so
 * callers reach them without lookups by id. Callers get an instance through the static bind or
 * inflate overloads. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated ones. Those pass the layout resource to
 * ViewDataBinding's bind or inflateInternal and cast the result. The constructor only stores the
 * views it is handed, so each field is set once and never reassigned.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melvovan.reccloud.R;

/**
 * Abstract, so a concrete subclass decides how views are mapped and how bindings execute, while
 * the static factories below return the instance the data-binding library creates for this layout.
 */
public abstract class ActivityStoryboardPreviewBinding extends ViewDataBinding {
   @NonNull
   public final ImageButton btnBack;
   @NonNull
   public final Button btnDone;
   @NonNull
   public final ImageButton btnNext;
   @NonNull
   public final ImageView btnPlayPause;
   @NonNull
   public final ImageButton btnPrev;
   @NonNull
   public final ImageButton btnSendModify;
   @NonNull
   public final EditText etModify;
   @NonNull
   public final ProgressBar pbLoading;
   @NonNull
   public final StyledPlayerView playerView;
   @NonNull
   public final RecyclerView rvThumbnails;
   @NonNull
   public final TextView tvDuration;
   @NonNull
   public final TextView tvPrompt;
   @NonNull
   public final TextView tvSceneIndex;

   /**
    * localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by it;
    * each view argument is stored as given in its matching final field.
    */
   public ActivityStoryboardPreviewBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnBack, Button btnDone, ImageButton btnNext, ImageView btnPlayPause, ImageButton btnPrev, ImageButton btnSendModify, EditText etModify, ProgressBar pbLoading, StyledPlayerView playerView, RecyclerView rvThumbnails, TextView tvDuration, TextView tvPrompt, TextView tvSceneIndex) {
      super(bindingComponent, root, localFieldCount);
      this.btnBack = btnBack;
      this.btnDone = btnDone;
      this.btnNext = btnNext;
      this.btnPlayPause = btnPlayPause;
      this.btnPrev = btnPrev;
      this.btnSendModify = btnSendModify;
      this.etModify = etModify;
      this.pbLoading = pbLoading;
      this.playerView = playerView;
      this.rvThumbnails = rvThumbnails;
      this.tvDuration = tvDuration;
      this.tvPrompt = tvPrompt;
      this.tvSceneIndex = tvSceneIndex;
   }

   @Deprecated
   @NonNull
   public static ActivityStoryboardPreviewBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only when the view was inflated from activity_storyboard_preview, because
      // ViewDataBinding.bind picks the binding class by that layout id.
      return (ActivityStoryboardPreviewBinding)bind(component, view, R.layout.activity_storyboard_preview);
   }

   @NonNull
   public static ActivityStoryboardPreviewBinding bind(@NonNull View view) {
      // Used to bind an already inflated view, with the default component currently set on
      // DataBindingUtil, which may be null.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityStoryboardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityStoryboardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // root and attachToRoot mean what they mean in LayoutInflater.inflate; with attachToRoot
      // false, root only supplies layout parameters.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityStoryboardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ActivityStoryboardPreviewBinding)inflateInternal(inflater, R.layout.activity_storyboard_preview, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityStoryboardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Passes a null parent and attachToRoot false, so the inflated root gets no parent layout
      // parameters and is attached nowhere.
      return (ActivityStoryboardPreviewBinding)inflateInternal(inflater, R.layout.activity_storyboard_preview, (ViewGroup)null, false, component);
   }
}
