/*
 * Holds typed handles to the fragment_web_card3 layout's scroll container, content column and
 * three text views. Its static factories inflate that layout or attach to a root already inflated
 * from it. The short overloads add DataBindingUtil's default component and call the longer ones.
 * The longer ones pass the layout id to ViewDataBinding, which returns the concrete subclass that
 * located the views and gave them to the constructor.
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

public abstract class FragmentAlmeVo3Binding extends ViewDataBinding {

    /**
     * Fields take their arguments by position. A caller that swaps any of the three same-typed
     * TextViews would compile and run, but would attach the wrong views.
     */
    public FragmentAlmeVo3Binding(Object bindingComponent,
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
     * Wraps a root built from fragment_web_card3, using the default component through the
     * two-argument bind.
     */
    public static FragmentAlmeVo3Binding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo3Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object bindingComponent) {
        // Standard LayoutInflater handling: the parent, if non-null, provides layout parameters,
        // and it receives the root only when attachToParent is true.
        return ViewDataBinding.<FragmentAlmeVo3Binding>inflateInternal(inflater, R.layout.fragment_web_card3,
            parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentAlmeVo3Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The root returned has no parent, so the caller must attach it.
        return ViewDataBinding.<FragmentAlmeVo3Binding>inflateInternal(inflater, R.layout.fragment_web_card3,
            null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentAlmeVo3Binding bind(View root, Object bindingComponent) {
        // Correct only for a root from fragment_web_card3. The binding class is selected by that
        // layout id, and the result is cast to this type.
        return (FragmentAlmeVo3Binding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_web_card3);
    }

    @NonNull
    public static FragmentAlmeVo3Binding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlmeVo3Binding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
