/*
 * Holds a typed handle to the RecyclerView of the fragment_video_lib layout. Its static factories
 * inflate that layout or bind a root already built from it. The short overloads add
 * DataBindingUtil's default component and call the longer ones, which pass the layout id to
 * ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentVideoLibBinding extends ViewDataBinding {

    /**
     * The parameter is named recyclerView, but it is stored in the field reVideos.
     */
    public FragmentVideoLibBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.reVideos = recyclerView;
    }
    
    //Layout views
    @NonNull
    public final RecyclerView reVideos;

    /**
     * Binds an existing fragment_video_lib root with the default component.
     */
    public static FragmentVideoLibBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVideoLibBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // LayoutInflater rules apply: the parent supplies layout parameters, and it receives the
        // root only when attachToParent is true.
        return ViewDataBinding.<FragmentVideoLibBinding>inflateInternal(inflater, R.layout.fragment_video_lib,
            parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentVideoLibBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns a detached root that the caller must add to a container.
        return ViewDataBinding.<FragmentVideoLibBinding>inflateInternal(inflater, R.layout.fragment_video_lib,
            null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentVideoLibBinding bind(View root, Object bindingComponent) {
        // The cast holds only for roots from fragment_video_lib.
        return (FragmentVideoLibBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_video_lib);
    }

    @NonNull
    public static FragmentVideoLibBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoLibBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
