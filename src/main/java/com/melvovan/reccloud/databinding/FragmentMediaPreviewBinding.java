/*
 * Declares the view fields of the media preview layout and the static ways to get a binding for
 * it. The inflate overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those call inflateInternal with R.layout.fragment_media_preview and
 * cast the result to this type, and bind does the same for an existing view through
 * ViewDataBinding.bind. The constructor hands the component, root and observable-field count to
 * ViewDataBinding and stores each view once in a final field.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class FragmentMediaPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final RelativeLayout rlAudio;

    @NonNull
    public final RecSeekBarGradient seekBar;

    @NonNull
    public final androidx.media3.ui.PlayerView styledPlayerView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvNowTime;

    public FragmentMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivChoose, ImageView ivPlay, LinearLayout llPlay, RelativeLayout rlAudio,
        RecSeekBarGradient seekBar, androidx.media3.ui.PlayerView styledPlayerView,
        TextView tvDuration, TextView tvNowTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChoose = ivChoose;
        this.ivPlay = ivPlay;
        this.llPlay = llPlay;
        this.rlAudio = rlAudio;
        this.seekBar = seekBar;
        this.styledPlayerView = styledPlayerView;
        this.tvDuration = tvDuration;
        this.tvNowTime = tvNowTime;
    }

    /**
     * Goes through the two-argument overload, so the view is created with no parent and is not
     * attached.
     */
    @NonNull
    public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentMediaPreviewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent and attachToRoot false, LayoutInflater takes the new root's layout parameters
     * from that parent without adding the view to it.
     */
    @NonNull
    public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentMediaPreviewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding made for this layout is not a
        // FragmentMediaPreviewBinding.
        return (FragmentMediaPreviewBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_media_preview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentMediaPreviewBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_media_preview, null, false, component);
    }

    public static FragmentMediaPreviewBinding bind(@NonNull View view) {
        return FragmentMediaPreviewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a fragment_media_preview layout; the result is
        // cast the same way as in inflate.
        return (FragmentMediaPreviewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_media_preview);
    }

}
