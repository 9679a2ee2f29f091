/*
 * Exposes typed handles to the fragment_web_card2 layout's scroll container, content column and
 * three text views. Its static factories inflate that layout or bind a root already built from it.
 * Each convenience overload supplies DataBindingUtil's default component and defers to a fuller
 * one. The fuller ones give the layout id to ViewDataBinding, which returns the concrete subclass.
 * That subclass has already located the views and handed them to the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentAlmeVo2Binding extends ViewDataBinding {

    /**
     * Each parameter lands in the field of the same name. The three TextView parameters share a
     * type, so a caller that swaps them gets no error, only mislabelled fields.
     */
    public FragmentAlmeVo2Binding(Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull LinearLayout llCardContent, @NonNull NestedScrollView scrollContent,
            @NonNull TextView tvAuthor, @NonNull TextView tvBy, @NonNull TextView tvCreateAt) {
        super(bindingComponent, root, localFieldCount);
        this.llCardContent = llCardContent;
        this.scrollContent = scrollContent;
        this.tvAuthor = tvAuthor;
        this.tvBy = tvBy;
        this.tvCreateAt = tvCreateAt;
    }
    
    //Layout views
    @NonNull
    public final LinearLayout llCardContent;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvBy;
    @NonNull
    public final TextView tvCreateAt;

    /**
     * For a root already inflated from fragment_web_card2. It forwards to the two-argument bind
     * with the default component.
     */
    public static FragmentAlmeVo2Binding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo2Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // The usual LayoutInflater rules hold: a non-null parent supplies layout parameters, and
        // the root joins the parent only when attachToParent is true.
        return ViewDataBinding.<FragmentAlmeVo2Binding>inflateInternal(inflater, R.layout.fragment_web_card2,
            parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The root comes back detached and without parent layout parameters, so the caller adds it
        // to a container itself.
        return ViewDataBinding.<FragmentAlmeVo2Binding>inflateInternal(inflater, R.layout.fragment_web_card2,
            null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentAlmeVo2Binding bind(View root, Object bindingComponent) {
        // The cast relies on the root having been inflated from fragment_web_card2, because the
        // binding class is chosen by that layout id.
        return (FragmentAlmeVo2Binding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_web_card2);
    }

    @NonNull
    public static FragmentAlmeVo2Binding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlmeVo2Binding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
