/*
 * Declares the public view holders for the fragment_space_new layout and the static factories that
 * build a binding from it. Compared with the fragment_space binding, search here is an ImageView
 * paired with a clear icon. The layout adds a history-retention row with text and an arrow, a
 * tvMulti text view and a HorizontalScrollView, and pages are shown in a ViewPager2 instead of a
 * refresh-wrapped list. The included child binding is ivDownSuccess of type
 * ViewDownSuccessBinding. The constructor stores references only, and every factory resolves to
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_space_new and casts the result.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class FragmentSpaceNewBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout historyRetentionNotice;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final ImageView ivClear;

    /**
     * Despite the iv prefix this is the binding of an included layout, not an ImageView, so its
     * views are reached through it.
     */
    @NonNull
    public final ViewDownSuccessBinding ivDownSuccess;

    @NonNull
    public final ImageView ivHistoryRetentionArrow;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llSelector;

    @NonNull
    public final LinearLayout llUpload;

    /**
     * Unlike the fragment_space binding, search here is an ImageView rather than a TextView, so
     * text calls on it will not compile.
     */
    @NonNull
    public final ImageView search;

    @NonNull
    public final ProgressBar seekBar;

    @NonNull
    public final ImageView tvAddFile;

    @NonNull
    public final TextView tvAllSelector;

    @NonNull
    public final TextView tvAudioSelector;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvHistoryRetention;

    @NonNull
    public final TextView tvMulti;

    @NonNull
    public final TextView tvNowProcess;

    @NonNull
    public final TextView tvVideoSelector;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * There are twenty positional arguments, including seven TextViews, four ImageViews and four
     * LinearLayouts. Any caller must pass them in declaration order, since a swap between
     * same-typed views still compiles.
     */
    public FragmentSpaceNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , LinearLayout historyRetentionNotice
        , HorizontalScrollView horizontalScrollView
        , ImageView ivClear
        , ViewDownSuccessBinding ivDownSuccess
        , ImageView ivHistoryRetentionArrow
        , LinearLayout llHead
        , LinearLayout llSelector
        , LinearLayout llUpload
        , ImageView search
        , ProgressBar seekBar
        , ImageView tvAddFile
        , TextView tvAllSelector
        , TextView tvAudioSelector
        , TextView tvCancel
        , TextView tvHistoryRetention
        , TextView tvMulti
        , TextView tvNowProcess
        , TextView tvVideoSelector
        , ViewPager2 viewPager
    ) {
        // _localFieldCount sizes the superclass's table of observed fields, such as the included
        // ivDownSuccess binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.historyRetentionNotice = historyRetentionNotice;
        this.horizontalScrollView = horizontalScrollView;
        this.ivClear = ivClear;
        this.ivDownSuccess = ivDownSuccess;
        this.ivHistoryRetentionArrow = ivHistoryRetentionArrow;
        this.llHead = llHead;
        this.llSelector = llSelector;
        this.llUpload = llUpload;
        this.search = search;
        this.seekBar = seekBar;
        this.tvAddFile = tvAddFile;
        this.tvAllSelector = tvAllSelector;
        this.tvAudioSelector = tvAudioSelector;
        this.tvCancel = tvCancel;
        this.tvHistoryRetention = tvHistoryRetention;
        this.tvMulti = tvMulti;
        this.tvNowProcess = tvNowProcess;
        this.tvVideoSelector = tvVideoSelector;
        this.viewPager = viewPager;
    }

    /**
     * Wraps a view already inflated from fragment_space_new instead of inflating a new one.
     */
    public static FragmentSpaceNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSpaceNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSpaceNewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_space_new);
    }
    @NonNull
    public static FragmentSpaceNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return (FragmentSpaceNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space_new, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSpaceNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSpaceNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, no parent layout params are applied, and the caller must attach the
        // returned root itself.
        return (FragmentSpaceNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_space_new, null, false, component);
    }
}
