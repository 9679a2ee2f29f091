/*
 * Exposes the eight views of item_agent_material_library as final fields that a subclass
 * constructor fills: four ImageViews, a LinearLayout, a FrameLayout and two TextViews. Static
 * overloads create the binding either by inflating that layout through inflateInternal or by
 * binding an existing view through ViewDataBinding.bind. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms,
 * which carry the layout resource. The root view has no field here, so callers get it through the
 * base class.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemAgentMaterialLibraryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMaterialArrow;

    @NonNull
    public final ImageView ivReplace;

    @NonNull
    public final LinearLayout layoutAdd;

    @NonNull
    public final FrameLayout layoutMaterial;

    @NonNull
    public final TextView tvAddTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the alphabetical order of the fields. A subclass must pass views in this
     * order, because several share a type and a swap would still compile.
     */
    public ItemAgentMaterialLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivCover, ImageView ivDelete, ImageView ivMaterialArrow,
                                           ImageView ivReplace, LinearLayout layoutAdd, FrameLayout layoutMaterial,
                                           TextView tvAddTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivMaterialArrow = ivMaterialArrow;
        this.ivReplace = ivReplace;
        this.layoutAdd = layoutAdd;
        this.layoutMaterial = layoutMaterial;
        this.tvAddTitle = tvAddTitle;
        this.tvTitle = tvTitle;
    }

    public static ItemAgentMaterialLibraryBinding bind(@NonNull View view) {
        // The view must be the root of this layout, or the resource check in the component form
        // cannot match it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the overload that uses a null parent and false, so the returned view is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // The given parent supplies layout parameters for the inflated root even when the view is
        // not attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // The layout resource id decides which binding inflateInternal builds, so the cast to this
        // type holds.
        return (ItemAgentMaterialLibraryBinding) inflateInternal(inflater, R.layout.item_agent_material_library,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAgentMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Without a parent, the root's XML layout parameters that depend on a parent are ignored.
        return (ItemAgentMaterialLibraryBinding) inflateInternal(inflater, R.layout.item_agent_material_library,
                null, false, component);
    }

    @Deprecated
    public static ItemAgentMaterialLibraryBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // Passes the component first and the layout id last, matching the base class signature.
        return (ItemAgentMaterialLibraryBinding)bind(component, view, R.layout.item_agent_material_library);
    }
}
