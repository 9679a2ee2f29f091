/*
 * Exposes an EditText and a TextView from the item_advance_script_edit_block layout and offers
 * static ways to create the binding. Every inflate overload ends in inflateInternal with that
 * layout resource, and every bind overload ends in ViewDataBinding.bind with the same resource.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * subclass constructor hands in the views once, and they stay in final fields for the binding's
 * lifetime.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemAdvanceScriptEditBlockBinding extends ViewDataBinding {
    @NonNull
    public final EditText etVisualPrompt;

    @NonNull
    public final TextView tvScriptIndex;

    /**
     * _localFieldCount tells the base class how many observable fields to track; the concrete
     * subclass passes 0.
     */
    public ItemAdvanceScriptEditBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             EditText etVisualPrompt, TextView tvScriptIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etVisualPrompt = etVisualPrompt;
        this.tvScriptIndex = tvScriptIndex;
    }

    public static ItemAdvanceScriptEditBlockBinding bind(@NonNull View view) {
        // Goes through the component form below, which checks the view against this layout's
        // resource.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdvanceScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so any layout parameters the root
        // declares relative to a parent are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdvanceScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters for the inflated root even when attachToRoot is
        // false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdvanceScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding chosen by this layout resource
        // id.
        return (ItemAdvanceScriptEditBlockBinding) inflateInternal(inflater, R.layout.item_advance_script_edit_block,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAdvanceScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return (ItemAdvanceScriptEditBlockBinding) inflateInternal(inflater, R.layout.item_advance_script_edit_block,
                null, false, component);
    }

    @Deprecated
    public static ItemAdvanceScriptEditBlockBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The view must be the root of this layout; the resource id decides which binding class is
        // built.
        return (ItemAdvanceScriptEditBlockBinding)bind(component, view, R.layout.item_advance_script_edit_block);
    }
}
