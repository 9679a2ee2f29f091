/*
 * Concrete binding for fragment_web_card5 that locates its views by id, hands them to the parent
 * and keeps one dirty flag. Construction maps the tree into six slots (the root at 0, the ids at 1
 * to 5), tags the root and requests a rebind. With no variables and no watched fields,
 * executeBindings just zeroes the flag, so hasPendingBindings reports false after the first pass.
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

public class FragmentAlmeVo5BindingImpl extends FragmentAlmeVo5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so every slot is filled from the id table and the root.
        sIncludes = null;
        // Ids take slots 1 to 5, and slot 0 is reserved for the root; hence 6 is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.ll_card_content, 2);
        sViewsWithIds.put(R.id.tv_create_at, 3);
        sViewsWithIds.put(R.id.tv_author, 4);
        sViewsWithIds.put(R.id.tv_by, 5);
    }
    /**
     * The root LinearLayout from slot 0, held to clear its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAlmeVo5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk over root fills the 6-element array: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentAlmeVo5BindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Parent parameter order differs from slot order. scrollContent is slot 1 and tvCreateAt
        // slot 3, matching the puts above. The 0 means no field observers.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (NestedScrollView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that identified the root for slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root, so a later bind on it finds this binding.
        setRootTag(root);
        // Marks the single bit dirty and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set; any non-zero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after construction the flags are 0x1, so this returns true; after
            // executeBindings they are 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no field to store into, so the value is ignored and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (count 0), so false: nothing to rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expression-bound views, the pass only sets the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
