/*
 * Concrete binding for space_dialog_share_file. It scans the root view's tree into a 15-slot
 * array, passes the typed slots to the abstract parent and tags the root with this binding. The
 * layout declares no variables or expressions, so its one dirty flag only records that a rebind
 * was requested. executeBindings leaves every view as the layout inflated it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class SpaceDialogShareFileBindingImpl extends SpaceDialogShareFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a slot. The root occupies slot 0, so the 14 ids use 1 to 14 and the
        // size passed to mapBindings is 15. A new id needs both a slot here and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_close, 1);
        sViewsWithIds.put(R.id.ll_play, 2);
        sViewsWithIds.put(R.id.rl_choose_play, 3);
        sViewsWithIds.put(R.id.tv_share_selector, 4);
        sViewsWithIds.put(R.id.rl_share_content, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.tv_code, 7);
        sViewsWithIds.put(R.id.tv_code_copy, 8);
        sViewsWithIds.put(R.id.tv_share_url, 9);
        sViewsWithIds.put(R.id.tv_share_more, 10);
        sViewsWithIds.put(R.id.ll_land, 11);
        sViewsWithIds.put(R.id.tv_share_weixin, 12);
        sViewsWithIds.put(R.id.space_share_qq, 13);
        sViewsWithIds.put(R.id.tv_url_dd, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SpaceDialogShareFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object exists so the private constructor can read the views
        // out of the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SpaceDialogShareFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, then the views by slot. For example, R.id.tv_close was
        // mapped to slot 1, so bindings[1] becomes tvClose; each index must agree with the static
        // table.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping, then setRootTag stores this binding
        // on the root so it can be recovered from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock, then requestRebind schedules executeBindings;
                // hasPendingBindings stays true until that runs.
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
        // Nothing is stored, since the layout has no variables; the call still reports true for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here, and it ends the pending state that
        // invalidateAll began.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
