/*
 * Holds typed references to the fourteen identified views of the video preview screen and offers
 * inflate and bind entry points that all resolve to the activity_ai_video_preview layout. The
 * non-deprecated overloads fetch DataBindingUtil's default component and forward it to the
 * deprecated ones. Those deprecated overloads call ViewDataBinding.inflateInternal or the base
 * bind directly and cast the result to this type.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * Silences unchecked and deprecation warnings across the class, where the public overloads call
 * the deprecated ones.
 */
@SuppressWarnings({"unchecked","deprecation"})
public abstract class ActivityAiVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flPlayer;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final FrameLayout layoutBack;
    @NonNull
    public final LinearLayout layoutCenterControls;
    @NonNull
    public final LinearLayout layoutFullscreen;
    @NonNull
    public final FrameLayout layoutPlayPause;
    // Held as an ImageView, so the view with id progress_loading must be an ImageView for the
    // subclass cast to succeed.
    @NonNull
    public final ImageView progressLoading;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final StatusBarHeightView statusBarView;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final TextView tvPageIndicator;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final View videoContentBounds;
    @NonNull
    public final ViewPager2 videoPager;

    public ActivityAiVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flPlayer
        , ImageView ivPlayPause
        , FrameLayout layoutBack
        , LinearLayout layoutCenterControls
        , LinearLayout layoutFullscreen
        , FrameLayout layoutPlayPause
        , ImageView progressLoading
        , AppCompatSeekBar seekBar
        , StatusBarHeightView statusBarView
        , TextView tvCurrentTime
        , TextView tvPageIndicator
        , TextView tvTotalTime
        , View videoContentBounds
        , ViewPager2 videoPager
    ) {
        // Each field is final and assigned exactly once here, so the view references stay fixed
        // for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.flPlayer = flPlayer;
        this.ivPlayPause = ivPlayPause;
        this.layoutBack = layoutBack;
        this.layoutCenterControls = layoutCenterControls;
        this.layoutFullscreen = layoutFullscreen;
        this.layoutPlayPause = layoutPlayPause;
        this.progressLoading = progressLoading;
        this.seekBar = seekBar;
        this.statusBarView = statusBarView;
        this.tvCurrentTime = tvCurrentTime;
        this.tvPageIndicator = tvPageIndicator;
        this.tvTotalTime = tvTotalTime;
        this.videoContentBounds = videoContentBounds;
        this.videoPager = videoPager;
    }

    @NonNull
    public static ActivityAiVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is true the inflated view is
        // added to root, otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAiVideoPreviewBinding>inflateInternal(inflater, com.melvovan.reccloud.R.layout.activity_ai_video_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAiVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        // With no parent the returned tree is detached, and the caller must attach its root view
        // itself.
        return ViewDataBinding.<ActivityAiVideoPreviewBinding>inflateInternal(inflater, com.melvovan.reccloud.R.layout.activity_ai_video_preview, null, false, bindingComponent);
    }
    public static ActivityAiVideoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiVideoPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated activity_ai_video_preview tree; the base bind
        // result is cast to this type.
        return (ActivityAiVideoPreviewBinding)bind(bindingComponent, view, com.melvovan.reccloud.R.layout.activity_ai_video_preview);
    }
}
