/*
 * Declares typed view references for the image preview screen, along with the static entry points
 * that create them. The inflate overloads inflate activity_ai_video_image_preview through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was already inflated.
 * Overloads without a binding component fetch DataBindingUtil's default component and forward it
 * to the deprecated overloads that take one explicitly.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * Subclasses fill the four final fields once in the constructor, so after construction the
 * references never change.
 */
public abstract class ActivityAiVideoImagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 imagePager;
    @NonNull
    public final FrameLayout layoutBack;
    @NonNull
    public final StatusBarHeightView statusBarView;
    @NonNull
    public final TextView tvPageIndicator;

    public ActivityAiVideoImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 imagePager
        , FrameLayout layoutBack
        , StatusBarHeightView statusBarView
        , TextView tvPageIndicator
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePager = imagePager;
        this.layoutBack = layoutBack;
        this.statusBarView = statusBarView;
        this.tvPageIndicator = tvPageIndicator;
    }

    @NonNull
    public static ActivityAiVideoImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is true the inflated view is
        // added to root, otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiVideoImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAiVideoImagePreviewBinding>inflateInternal(inflater, com.melvovan.reccloud.R.layout.activity_ai_video_image_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAiVideoImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAiVideoImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned tree is detached and gets no
        // layout params from a parent, so the caller must attach its root view.
        return ViewDataBinding.<ActivityAiVideoImagePreviewBinding>inflateInternal(inflater, com.melvovan.reccloud.R.layout.activity_ai_video_image_preview, null, false, bindingComponent);
    }
    public static ActivityAiVideoImagePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAiVideoImagePreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view should be the root of an inflated activity_ai_video_image_preview tree; the base
        // bind result is cast to this type.
        return (ActivityAiVideoImagePreviewBinding)bind(bindingComponent, view, com.melvovan.reccloud.R.layout.activity_ai_video_image_preview);
    }
}
