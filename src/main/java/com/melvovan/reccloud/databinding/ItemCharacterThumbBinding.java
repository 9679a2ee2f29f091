/*
 * Exposes the five views of item_character_thumb as final fields: an image, a loading placeholder,
 * a mask view and two FrameLayouts. It adds static factories that inflate that layout or bind to
 * an existing root. All factories funnel into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_character_thumb, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The constructor sets the
 * fields once from views that ItemCharacterThumbBindingImpl has found.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public abstract class ItemCharacterThumbBinding extends ViewDataBinding {
    @NonNull
    public final AuroraPlaceholderView auroraThumbLoading;
    @NonNull
    public final ImageView ivCharacterThumb;
    /**
     * ItemCharacterThumbBindingImpl fills this from slot 0 of its lookup array, the slot the other
     * bindings in this package cast to their root layout.
     */
    @NonNull
    public final FrameLayout layoutCharacterThumbBg;
    @NonNull
    public final FrameLayout layoutCharacterThumbMissing;
    @NonNull
    public final View viewThumbMask;

    /**
     * _localFieldCount is the number of observable slots reserved in the base class, and the shown
     * subclass passes 0.
     */
    public ItemCharacterThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AuroraPlaceholderView auroraThumbLoading, ImageView ivCharacterThumb,
            FrameLayout layoutCharacterThumbBg, FrameLayout layoutCharacterThumbMissing, View viewThumbMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auroraThumbLoading = auroraThumbLoading;
        this.ivCharacterThumb = ivCharacterThumb;
        this.layoutCharacterThumbBg = layoutCharacterThumbBg;
        this.layoutCharacterThumbMissing = layoutCharacterThumbMissing;
        this.viewThumbMask = viewThumbMask;
    }

    /**
     * A non-null root supplies layout params, and attachToRoot decides whether the inflated view
     * is also added to it.
     */
    @NonNull
    public static ItemCharacterThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_thumb, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, like passing null and false to the three-argument overload.
     */
    @NonNull
    public static ItemCharacterThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_thumb, null, false, component);
    }

    /**
     * Attaches to the root of a view already inflated from item_character_thumb.
     */
    public static ItemCharacterThumbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCharacterThumbBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the base bind's ViewDataBinding to this layout's binding type.
        return (ItemCharacterThumbBinding)bind(component, view, R.layout.item_character_thumb);
    }
}
