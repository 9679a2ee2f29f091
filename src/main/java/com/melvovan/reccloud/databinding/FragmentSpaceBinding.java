/*
 * Declares the public view holders for the fragment_space layout and the factories that build a
 * binding from it. The holders cover a header with all, video and audio selector views, a search
 * row with an EditText and a close view, and an upload row with a ProgressBar and a cancel view.
 * They also cover a refresh-wrapped RecyclerView, an add-file ImageView and the included toolbar
 * binding named temp. The constructor only stores the references it receives. Every factory ends
 * in ViewDataBinding.bind or inflateInternal with R.layout.fragment_space and casts the result.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class FragmentSpaceBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout chatSwipeRefreshLayout;

    @NonNull
    public final TextView close;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSelector;

    @NonNull
    public final LinearLayout llUpload;

    @NonNull
    public final RecyclerView reVideoFunctions;

    @NonNull
    public final TextView search;

    @NonNull
    public final ProgressBar seekBar;

    /**
     * temp is not a view but the binding of the included main_view_toolbar layout. Its views are
     * reached through it, and FragmentSpaceBindingImpl observes it for changes.
     */
    @NonNull
    public final MainViewToolbarBinding temp;

    @NonNull
    public final ImageView tvAddFile;

    @NonNull
    public final TextView tvAllSelector;

    @NonNull
    public final TextView tvAudioSelector;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNowProcess;

    @NonNull
    public final TextView tvVideoSelector;

    /**
     * The arguments are positional, and several share a type: seven TextViews and four
     * LinearLayouts. A swapped argument would still compile but bind the wrong view, so keep the
     * order in step with FragmentSpaceBindingImpl.
     */
    public FragmentSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeRefreshLayout chatSwipeRefreshLayout
        , TextView close
        , EditText edSearch
        , LinearLayout llHead
        , LinearLayout llSearch
        , LinearLayout llSelector
        , LinearLayout llUpload
        , RecyclerView reVideoFunctions
        , TextView search
        , ProgressBar seekBar
        , MainViewToolbarBinding temp
        , ImageView tvAddFile
        , TextView tvAllSelector
        , TextView tvAudioSelector
        , TextView tvCancel
        , TextView tvNowProcess
        , TextView tvVideoSelector
    ) {
        // _localFieldCount sizes the superclass's table of observed fields;
        // FragmentSpaceBindingImpl passes 1 for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
        this.close = close;
        this.edSearch = edSearch;
        this.llHead = llHead;
        this.llSearch = llSearch;
        this.llSelector = llSelector;
        this.llUpload = llUpload;
        this.reVideoFunctions = reVideoFunctions;
        this.search = search;
        this.seekBar = seekBar;
        this.temp = temp;
        this.tvAddFile = tvAddFile;
        this.tvAllSelector = tvAllSelector;
        this.tvAudioSelector = tvAudioSelector;
        this.tvCancel = tvCancel;
        this.tvNowProcess = tvNowProcess;
        this.tvVideoSelector = tvVideoSelector;
    }

    /**
     * Wraps a view already inflated from fragment_space instead of inflating a new one.
     */
    public static FragmentSpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSpaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSpaceBinding)ViewDataBinding.bind(component, view, R.layout.fragment_space);
    }
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true adds the inflated layout to root; with false, root supplies
        // only layout params.
        return (FragmentSpaceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, no parent layout params apply, and the caller attaches the returned
        // root.
        return (FragmentSpaceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space, null, false, component);
    }
}
