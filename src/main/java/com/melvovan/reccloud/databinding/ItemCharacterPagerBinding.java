/*
 * Exposes the six views of item_character_pager as final fields: an image, a loading placeholder
 * with a mask view, and three LinearLayouts. It also provides static factories that inflate the
 * layout or bind to an existing root. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_character_pager. Overloads without a component take it
 * from DataBindingUtil.getDefaultComponent(). The constructor assigns the fields once from views
 * the subclass has already located.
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
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public abstract class ItemCharacterPagerBinding extends ViewDataBinding {
    @NonNull
    public final AuroraPlaceholderView auroraCharacterLoading;
    @NonNull
    public final ImageView ivCharacterMain;
    @NonNull
    public final LinearLayout layoutCharacterFailed;
    @NonNull
    public final LinearLayout layoutCharacterMissing;
    @NonNull
    public final LinearLayout layoutCharacterReplace;
    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View viewCharacterLoadingMask;

    /**
     * _localFieldCount reserves observable slots in the base class, and
     * ItemCharacterPagerBindingImpl passes 0.
     */
    public ItemCharacterPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AuroraPlaceholderView auroraCharacterLoading, ImageView ivCharacterMain,
            LinearLayout layoutCharacterFailed, LinearLayout layoutCharacterMissing,
            LinearLayout layoutCharacterReplace, View viewCharacterLoadingMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auroraCharacterLoading = auroraCharacterLoading;
        this.ivCharacterMain = ivCharacterMain;
        this.layoutCharacterFailed = layoutCharacterFailed;
        this.layoutCharacterMissing = layoutCharacterMissing;
        this.layoutCharacterReplace = layoutCharacterReplace;
        this.viewCharacterLoadingMask = viewCharacterLoadingMask;
    }

    /**
     * A non-null root supplies layout params for the inflated view, and attachToRoot decides
     * whether the view is also added to it.
     */
    @NonNull
    public static ItemCharacterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_pager, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, equal to passing null and false to the three-argument form.
     */
    @NonNull
    public static ItemCharacterPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_pager, null, false, component);
    }

    /**
     * Wraps the root of an already inflated item_character_pager instead of inflating a new one.
     */
    public static ItemCharacterPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCharacterPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding returned by the base bind to this layout's binding type.
        return (ItemCharacterPagerBinding)bind(component, view, R.layout.item_character_pager);
    }
}
