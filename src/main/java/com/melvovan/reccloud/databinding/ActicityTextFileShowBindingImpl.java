/*
 * Concrete binding for the same layout. A static table maps each view ID to a slot, and
 * mapBindings fills a 14-slot array from the root view. The private constructor then hands those
 * slots to the parent in the parent's field order, with slot 0 as the root LinearLayout. There are
 * no variables or observed fields, so setVariable returns true for any input and onFieldChange
 * returns false. executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public class ActicityTextFileShowBindingImpl extends ActicityTextFileShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array, running 1 to 13; slot 0 is kept for the
        // root view.
        sViewsWithIds.put(R.id.cu_temp, 1);
        sViewsWithIds.put(R.id.ll_head, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.ed_search, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.ll_upload, 7);
        sViewsWithIds.put(R.id.tv_now_process, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.tv_cancel, 10);
        sViewsWithIds.put(R.id.re_file_used, 11);
        sViewsWithIds.put(R.id.re_file, 12);
        sViewsWithIds.put(R.id.tv_bg_upload, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActicityTextFileShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots hold the root plus the 13 views that have IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActicityTextFileShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked; each cast follows the slot
        // table, so bindings[5], mapped from ed_search, becomes the EditText.
        super(bindingComponent, root, 0
            , (StatusBarHeightView) bindings[1]
            , (EditText) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[11]
            , (LinearLayout) bindings[6]
            , (SeekBar) bindings[9]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag ever set, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the variable ID is ignored.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, then the constructor's invalidateAll narrows it to 0x1; every read
     * and write holds the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
