/*
 * Holds typed references to the four views of the storyboard thumbnail item layout: a loading
 * placeholder, an image, a frame background and a mask. Instances come only from the static bind
 * and inflate methods. The overloads without a component argument fetch DataBindingUtil's default
 * component and forward it to the deprecated overloads. Those overloads pass the layout id to
 * ViewDataBinding's bind or inflateInternal and cast the result. The concrete subclass calls the
 * constructor after it has found the views, so each field is set exactly once.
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

public abstract class ItemStoryboardThumbBinding extends ViewDataBinding {

    @NonNull
    public final AuroraPlaceholderView auroraStoryboardThumbLoading;

    @NonNull
    public final ImageView ivStoryboardThumb;

    @NonNull
    public final FrameLayout layoutStoryboardThumbBg;

    @NonNull
    public final View viewStoryboardThumbMask;

    /**
     * Receives views that the subclass has already located. The subclass passes 0 for the local
     * field count because it observes no fields.
     */
    public ItemStoryboardThumbBinding(Object _bindingComponent, View _root, int _localFieldCount, AuroraPlaceholderView auroraStoryboardThumbLoading, ImageView ivStoryboardThumb, FrameLayout layoutStoryboardThumbBg, View viewStoryboardThumbMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auroraStoryboardThumbLoading = auroraStoryboardThumbLoading;
        this.ivStoryboardThumb = ivStoryboardThumb;
        this.layoutStoryboardThumbBg = layoutStoryboardThumbBg;
        this.viewStoryboardThumbMask = viewStoryboardThumbMask;
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one. The root must have
     * been inflated from item_storyboard_thumb, because the layout id is passed along for the
     * lookup.
     */
    public static ItemStoryboardThumbBinding bind(@NonNull()
    View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
     * view itself. This is the usual choice inside list adapters.
     */
    @NonNull()
    public static ItemStoryboardThumbBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent. As a result, the root's layout_ attributes have no parent to
     * resolve them until the view is added somewhere.
     */
    @NonNull()
    public static ItemStoryboardThumbBinding inflate(@NonNull()
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static ItemStoryboardThumbBinding bind(@NonNull()
    View root, @Nullable()
    Object component) {
        // The cast holds because the library builds the binding class that is registered for
        // item_storyboard_thumb.
        return ((ItemStoryboardThumbBinding)(bind(component, root, R.layout.item_storyboard_thumb)));
    }

    @Deprecated()
    @NonNull()
    public static ItemStoryboardThumbBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot, @Nullable()
    Object component) {
        return ((ItemStoryboardThumbBinding)(inflateInternal(inflater, R.layout.item_storyboard_thumb, root, attachToRoot, component)));
    }

    @Deprecated()
    @NonNull()
    public static ItemStoryboardThumbBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    Object component) {
        // Same as the overload above with a null parent and attachToRoot false.
        return ((ItemStoryboardThumbBinding)(inflateInternal(inflater, R.layout.item_storyboard_thumb, null, false, component)));
    }
}
