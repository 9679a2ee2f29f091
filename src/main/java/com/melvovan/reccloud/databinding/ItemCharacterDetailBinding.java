/*
 * Exposes the views of the item_character_detail layout as final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_character_detail. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the constructor from views a
 * subclass has already located, and they stay the same for the life of the binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

/**
 * Abstract so callers can hold this type while ItemCharacterDetailBindingImpl supplies the view
 * lookup and the refresh logic.
 */
public abstract class ItemCharacterDetailBinding extends ViewDataBinding {
    @NonNull
    public final AuroraPlaceholderView auroraPlaceholder;
    @NonNull
    public final ImageView ivCharacter;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivSaveMaterial;
    @NonNull
    public final LinearLayout layoutCharacterActions;
    @NonNull
    public final CardView layoutCharacterImage;
    @NonNull
    public final LinearLayout layoutCharacterInfo;
    @NonNull
    public final LinearLayout layoutReplace;
    @NonNull
    public final LinearLayout layoutRetry;
    @NonNull
    public final LinearLayout layoutSupplement;
    @NonNull
    public final TextView tvCharacterDesc;
    @NonNull
    public final TextView tvCharacterName;
    @NonNull
    public final TextView tvRetryTip;

    /**
     * Takes views the subclass has already found. _localFieldCount is the number of observable
     * slots the base class reserves, and ItemCharacterDetailBindingImpl passes 0.
     */
    public ItemCharacterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AuroraPlaceholderView auroraPlaceholder, ImageView ivCharacter, ImageView ivDownload,
            ImageView ivSaveMaterial, LinearLayout layoutCharacterActions, CardView layoutCharacterImage,
            LinearLayout layoutCharacterInfo, LinearLayout layoutReplace, LinearLayout layoutRetry,
            LinearLayout layoutSupplement, TextView tvCharacterDesc, TextView tvCharacterName,
            TextView tvRetryTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.auroraPlaceholder = auroraPlaceholder;
        this.ivCharacter = ivCharacter;
        this.ivDownload = ivDownload;
        this.ivSaveMaterial = ivSaveMaterial;
        this.layoutCharacterActions = layoutCharacterActions;
        this.layoutCharacterImage = layoutCharacterImage;
        this.layoutCharacterInfo = layoutCharacterInfo;
        this.layoutReplace = layoutReplace;
        this.layoutRetry = layoutRetry;
        this.layoutSupplement = layoutSupplement;
        this.tvCharacterDesc = tvCharacterDesc;
        this.tvCharacterName = tvCharacterName;
        this.tvRetryTip = tvRetryTip;
    }

    /**
     * When root is non-null, it supplies layout params for the inflated view, and attachToRoot
     * decides whether the view is also added to it.
     */
    @NonNull
    public static ItemCharacterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, the same as passing null and false to the three-argument form, so
     * the XML layout params of the layout root are not resolved against any container.
     */
    @NonNull
    public static ItemCharacterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_character_detail instead of inflating a new one, so
     * the view passed should be that layout's root.
     */
    public static ItemCharacterDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCharacterDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so the cast narrows it to this layout's binding
        // type.
        return (ItemCharacterDetailBinding)bind(component, view, R.layout.item_character_detail);
    }
}
