/*
 * Exposes five views of the item_agent_resolution_option layout: one ImageView, a LinearLayout and
 * three GradientTextViewEnable views, held in final fields that a subclass constructor fills.
 * Static inflate overloads go through inflateInternal with that layout resource, and the bind
 * overloads go through ViewDataBinding.bind with the same resource. The short forms without a
 * component argument use DataBindingUtil.getDefaultComponent() and call the deprecated forms.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemAgentResolutionOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCredit;

    @NonNull
    public final LinearLayout layoutOption;

    /**
     * The three GradientTextViewEnable fields share one type, so only their position in the
     * constructor tells them apart.
     */
    @NonNull
    public final GradientTextViewEnable tvPrice;

    @NonNull
    public final GradientTextViewEnable tvPricePrefix;

    @NonNull
    public final GradientTextViewEnable tvResolution;

    /**
     * Parameters follow the alphabetical order of the fields. A subclass that swapped two of the
     * same type would compile but bind the wrong views.
     */
    public ItemAgentResolutionOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView ivCredit, LinearLayout layoutOption,
                                            GradientTextViewEnable tvPrice, GradientTextViewEnable tvPricePrefix,
                                            GradientTextViewEnable tvResolution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCredit = ivCredit;
        this.layoutOption = layoutOption;
        this.tvPrice = tvPrice;
        this.tvPricePrefix = tvPricePrefix;
        this.tvResolution = tvResolution;
    }

    public static ItemAgentResolutionOptionBinding bind(@NonNull View view) {
        // The view must be the root of this layout, so the resource check in the component form
        // can build the matching binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentResolutionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component form that uses a null parent and false, so the result is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentResolutionOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters for the inflated root even if attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAgentResolutionOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // The cast holds because the layout resource id picks which binding class inflateInternal
        // returns.
        return (ItemAgentResolutionOptionBinding) inflateInternal(inflater, R.layout.item_agent_resolution_option,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAgentResolutionOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With no parent, layout parameters the root declares relative to a parent are not
        // applied.
        return (ItemAgentResolutionOptionBinding) inflateInternal(inflater, R.layout.item_agent_resolution_option,
                null, false, component);
    }

    @Deprecated
    public static ItemAgentResolutionOptionBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // Passes the component first and the layout resource last, matching the base class
        // signature.
        return (ItemAgentResolutionOptionBinding)bind(component, view, R.layout.item_agent_resolution_option);
    }
}
