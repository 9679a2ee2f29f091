/*
 * Holds typed handles to the five views of the fragment_web_card1 layout: a scroll container, a
 * content column and three text views. Its static factories either inflate that layout or wrap a
 * root that is already inflated from it. The shorter overloads fill in DataBindingUtil's default
 * component and delegate to the longer ones, which pass the layout id to ViewDataBinding. The
 * concrete subclass finds the views and passes them into the constructor.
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

public abstract class FragmentAlmeVo1Binding extends ViewDataBinding {

    /**
     * Each argument is stored in the field of the same name. A subclass that swaps two arguments
     * of the same type, such as the three TextViews, would silently attach the wrong view, because
     * nothing checks them beyond the annotations.
     */
    public FragmentAlmeVo1Binding(Object bindingComponent,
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
     * Wraps a root that was already inflated from fragment_web_card1. It delegates to the
     * two-argument bind with the default binding component.
     */
    public static FragmentAlmeVo1Binding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo1Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // LayoutInflater rules apply here. With attachToParent false, the parent only supplies
        // layout parameters and does not receive the new root. A null parent gives a detached
        // root.
        return ViewDataBinding.<FragmentAlmeVo1Binding>inflateInternal(inflater, R.layout.fragment_web_card1,
            parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo1Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and does not attach the result, so the caller must add the
        // returned root to a container.
        return ViewDataBinding.<FragmentAlmeVo1Binding>inflateInternal(inflater, R.layout.fragment_web_card1,
            null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentAlmeVo1Binding bind(View root, Object bindingComponent) {
        // The cast assumes the root came from fragment_web_card1, because the library chooses the
        // binding class by that layout id.
        return (FragmentAlmeVo1Binding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_web_card1);
    }

    @NonNull
    public static FragmentAlmeVo1Binding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlmeVo1Binding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
