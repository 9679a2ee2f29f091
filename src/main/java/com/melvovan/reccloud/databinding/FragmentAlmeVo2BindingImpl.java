/*
 * Finds the fragment_web_card2 views by id and supplies them to the abstract parent. There are no
 * variables or observable fields behind them. The constructor maps six slots, casts them, marks
 * the binding dirty and requests a rebind. Afterward, mDirtyFlags is the only state passed between
 * invalidateAll, which sets it, executeBindings, which clears it, and hasPendingBindings, which
 * reads it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentAlmeVo2BindingImpl extends FragmentAlmeVo2Binding {

    /**
     * Null, as there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // every flag set, so the first pass binds everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sIncludes = null;

        // Gives each id its slot in the mapBindings array, with slot 0 taken by the root and the
        // views at 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.ll_card_content, 2);
        sViewsWithIds.put(R.id.tv_create_at, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_by, 5);
    }

    public FragmentAlmeVo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids, the largest index being 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAlmeVo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here follows sViewsWithIds, not the parameter order. For example,
        // R.id.tv_by was put at 5, so bindings[5] becomes tvBy, and bindings[2] is the content
        // column. With zero local fields, nothing is observed, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag once mapping is done. setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so a pass only resets the flags under the
            // lock.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores neither, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

}
