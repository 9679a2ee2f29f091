/*
 * Declares the view holders for the fragment_space_all layout, a SwipeRefreshLayout and a
 * RecyclerView, and the static factories that build a binding from it. Each overload without a
 * component argument fetches the default component from DataBindingUtil and forwards to the
 * deprecated overload. That overload calls ViewDataBinding.bind or inflateInternal with
 * R.layout.fragment_space_all and casts the result. The constructor only stores the two view
 * references it is given, which the concrete subclass supplies.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class FragmentSpaceAllBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout chatSwipeRefreshLayout;

    @NonNull
    public final RecyclerView reVideoFunctions;

    public FragmentSpaceAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout chatSwipeRefreshLayout
        , RecyclerView reVideoFunctions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
        this.reVideoFunctions = reVideoFunctions;
    }

    /**
     * Wraps a view already inflated from fragment_space_all instead of inflating a new one.
     */
    public static FragmentSpaceAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSpaceAllBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentSpaceAllBinding)ViewDataBinding.bind(component, view, R.layout.fragment_space_all);
    }
    @NonNull
    public static FragmentSpaceAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentSpaceAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space_all,
            root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSpaceAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflating with a null parent and attachToRoot false means no parent layout params are
        // applied, and the caller must attach the returned root itself.
        return (FragmentSpaceAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space_all,
            null, false, component);
    }
}
