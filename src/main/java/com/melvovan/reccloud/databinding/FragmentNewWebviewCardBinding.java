/*
 * Declares the view fields of the fragment_new_webview_card layout, two of which are themselves
 * bindings for included layouts, and the static ways to get a binding for it. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones. Those call inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_new_webview_card and cast the result to this type. The constructor passes the
 * component, root and observable-field count to ViewDataBinding, then stores each argument once in
 * a final field.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.DotIndicatorView;

public abstract class FragmentNewWebviewCardBinding extends ViewDataBinding {

    @NonNull
    public final DotIndicatorView dotIndicator;

    @NonNull
    public final ImageView ivFullscreen;

    /**
     * This is a binding for an included layout, not a view, so its own views are reached through
     * its fields.
     */
    @NonNull
    public final LayoutYoutubeFailRetryBinding layoutFailRetry;

    @NonNull
    public final FrameLayout layoutSwipeGuide;

    @NonNull
    public final LayoutNewAlmeVoWaitingBinding layoutWaiting;

    @NonNull
    public final LinearLayout llRetry;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final ViewPager2 viewPagerCard;

    /**
     * Parameters follow the field order; a subclass must pass the two included bindings as the
     * third and fifth arguments after the count.
     */
    public FragmentNewWebviewCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DotIndicatorView dotIndicator, ImageView ivFullscreen,
        LayoutYoutubeFailRetryBinding layoutFailRetry, FrameLayout layoutSwipeGuide,
        LayoutNewAlmeVoWaitingBinding layoutWaiting, LinearLayout llRetry, LinearLayout llSave,
        LinearLayout llShare, RelativeLayout rlRoot, ViewPager2 viewPagerCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotIndicator = dotIndicator;
        this.ivFullscreen = ivFullscreen;
        this.layoutFailRetry = layoutFailRetry;
        this.layoutSwipeGuide = layoutSwipeGuide;
        this.layoutWaiting = layoutWaiting;
        this.llRetry = llRetry;
        this.llSave = llSave;
        this.llShare = llShare;
        this.rlRoot = rlRoot;
        this.viewPagerCard = viewPagerCard;
    }

    @NonNull
    public static FragmentNewWebviewCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the views with no parent and not attached.
        return FragmentNewWebviewCardBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentNewWebviewCardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, LayoutInflater takes the root's layout parameters
        // from that parent without adding the view to it.
        return (FragmentNewWebviewCardBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_new_webview_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNewWebviewCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentNewWebviewCardBinding)ViewDataBinding.inflateInternal(inflater,R.layout.fragment_new_webview_card, null, false, component);
    }

    public static FragmentNewWebviewCardBinding bind(@NonNull View view) {
        return FragmentNewWebviewCardBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewWebviewCardBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is not of this
        // type.
        return (FragmentNewWebviewCardBinding)ViewDataBinding.bind(component, view, R.layout.fragment_new_webview_card);
    }

}
