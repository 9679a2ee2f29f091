/*
 * Builds the script item binding and keeps it in step with the binding of an included
 * quote-confirm layout. mapBindings fills an 11-slot array from two tables: sIncludes puts the
 * included layout's binding at slot 1 under the root, and sViewsWithIds puts the other views at
 * slots 2 to 10. The nested binding is the one observed field, so its changes set flag 0x1, while
 * invalidateAll sets 0x2. Invalidation, pending checks and lifecycle owner all cascade to the
 * child, and executeBindings ends by running the child's pending bindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melvovan.reccloud.R;

public class ItemChatAiScriptBindingImpl extends ItemChatAiScriptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 11 matches the slot count given to mapBindings. setIncludes(0, ...) says the
        // include lives under slot 0, the root, and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_quote_confirm"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.view_quote_confirm});
        // Plain views start at 2 because slot 1 is taken by the include. For example, ivCopy is 4
        // and becomes the first constructor argument through bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scriptCardContainer, 2);
        sViewsWithIds.put(R.id.ivEdit, 3);
        sViewsWithIds.put(R.id.ivCopy, 4);
        sViewsWithIds.put(R.id.tvScriptCharacter, 5);
        sViewsWithIds.put(R.id.llCharactersContainer, 6);
        sViewsWithIds.put(R.id.tvScriptScenes, 7);
        sViewsWithIds.put(R.id.llScenesContainer, 8);
        sViewsWithIds.put(R.id.vScriptGradient, 9);
        sViewsWithIds.put(R.id.tvExpandScript, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatAiScriptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemChatAiScriptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, id 0, which onFieldChange routes to
        // the included binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.melvovan.reccloud.databinding.ViewQuoteConfirmBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers quoteConfirmView as contained by this binding before the first invalidateAll
        // cascades into it.
        setContainedBinding(this.quoteConfirmView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind also refreshes the included layout,
        // not only this one.
        quoteConfirmView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (quoteConfirmView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included layout works with the same lifecycle as this
        // one.
        quoteConfirmView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteConfirmView((com.melvovan.reccloud.databinding.ViewQuoteConfirmBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuoteConfirmView(com.melvovan.reccloud.databinding.ViewQuoteConfirmBinding QuoteConfirmView, int fieldId) {
        // Only field id 0 marks this binding dirty (flag 0x1). Any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared. The child then executes whatever bindings
        // it has pending.
        executeBindingsOn(quoteConfirmView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quoteConfirmView
        flag 1 (0x2L): null
    flag mapping end*/
}
