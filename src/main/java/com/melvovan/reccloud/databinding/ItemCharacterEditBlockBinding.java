/*
 * Holds the three named views of item_character_edit_block, an EditText, a LinearLayout and a
 * GradientTextView, and provides static factories that inflate that layout or bind to an existing
 * root. Each factory routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_character_edit_block. The variants without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are filled once by the constructor from views
 * that ItemCharacterEditBlockBindingImpl has located.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ItemCharacterEditBlockBinding extends ViewDataBinding {
    @NonNull
    public final EditText etVisualPrompt;
    @NonNull
    public final LinearLayout layoutScriptCard;
    @NonNull
    public final GradientTextView tvName;

    /**
     * Stores the views found by the subclass once, and they are never reassigned.
     */
    public ItemCharacterEditBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etVisualPrompt, LinearLayout layoutScriptCard, GradientTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etVisualPrompt = etVisualPrompt;
        this.layoutScriptCard = layoutScriptCard;
        this.tvName = tvName;
    }

    /**
     * When root is given, it supplies layout params for the inflated view, and attachToRoot
     * decides whether the view is also added to it.
     */
    @NonNull
    public static ItemCharacterEditBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterEditBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_edit_block, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the XML layout params of the root are not resolved against any
     * container.
     */
    @NonNull
    public static ItemCharacterEditBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCharacterEditBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_character_edit_block, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout instead of inflating again.
     */
    public static ItemCharacterEditBlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCharacterEditBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
        return (ItemCharacterEditBlockBinding)bind(component, view, R.layout.item_character_edit_block);
    }
}
