/*
 * Holds typed, non-null references to the views of the dialog_subtitles_take_method layout. Its
 * static factories inflate that layout or bind an existing view of it. Every overload resolves to
 * ViewDataBinding.bind or inflateInternal with that single layout id and casts the result, using
 * DataBindingUtil's default component when none is given. The seven view fields are final and are
 * assigned only in the constructor, which a concrete subclass calls with the views it has located.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogSubtitlesTakeMethodBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAsrCard;

    @NonNull
    public final LinearLayout llAsrRecognition;

    @NonNull
    public final LinearLayout llOcrCard;

    @NonNull
    public final LinearLayout llOcrRecognition;

    @NonNull
    public final TextView tvAsrRecognition;

    @NonNull
    public final TextView tvOcrRecognition;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the fields' alphabetical order. Four adjacent LinearLayout and three
     * TextView arguments share types, so a swapped position would still compile and would bind the
     * wrong view.
     */
    public DialogSubtitlesTakeMethodBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout llAsrCard, LinearLayout llAsrRecognition,
            LinearLayout llOcrCard, LinearLayout llOcrRecognition, TextView tvAsrRecognition,
            TextView tvOcrRecognition, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAsrCard = llAsrCard;
        this.llAsrRecognition = llAsrRecognition;
        this.llOcrCard = llOcrCard;
        this.llOcrRecognition = llOcrRecognition;
        this.tvAsrRecognition = tvAsrRecognition;
        this.tvOcrRecognition = tvOcrRecognition;
        this.tvTitle = tvTitle;
    }

    /**
     * The view must be the root of this layout, since the lookup is keyed by its layout id.
     */
    public static DialogSubtitlesTakeMethodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubtitlesTakeMethodBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding lookup for this layout id yields this type.
        return (DialogSubtitlesTakeMethodBinding)bind(component, view, R.layout.dialog_subtitles_take_method);
    }

    @NonNull
    public static DialogSubtitlesTakeMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. The view is attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubtitlesTakeMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubtitlesTakeMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogSubtitlesTakeMethodBinding)inflateInternal(inflater, R.layout.dialog_subtitles_take_method, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSubtitlesTakeMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root to a container or
        // dialog.
        return (DialogSubtitlesTakeMethodBinding)inflateInternal(inflater, R.layout.dialog_subtitles_take_method, null, false, component);
    }
}
