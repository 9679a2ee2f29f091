/*
 * Finds a fixed set of views in an inflated layout tree once, by position, and hands them to the
 * FragmentAlmeVo8Binding superclass as typed references. The public constructor asks mapBindings
 * for a six-slot array. sViewsWithIds places each view with a known id in slots 1 to 5, and the
 * root LinearLayout sits in slot 0. The private constructor then unpacks that array. A single
 * dirty flag records whether a rebind is pending, and running the bindings only clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentAlmeVo8BindingImpl extends FragmentAlmeVo8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay in step with the indexes read in the private constructor:
        // scroll_content maps to 1, so bindings[1] is the value cast to NestedScrollView.
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.ll_card_content, 2);
        sViewsWithIds.put(R.id.tv_create_at, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_by, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentAlmeVo8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the array length: the root at index 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAlmeVo8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes no objects, which is why onFieldChange has
        // nothing to track.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried while it was being mapped, which leaves the View tag
        // free for other use.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replaces it with the
        // single rebind bit 0x1, and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view, so clearing the flag is all a rebind does here;
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
