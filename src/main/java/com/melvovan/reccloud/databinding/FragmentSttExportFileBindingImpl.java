/*
 * Concrete binding for the export-file layout. It maps the inflated view tree into an array with
 * one slot per view, hands those slots to the abstract parent and tracks pending work with a dirty
 * bit mask. The layout declares no variables, so the only change source besides a full
 * invalidation is the included ViewDownSuccessBinding, watched as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to that nested binding, so
 * the two stay in step.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentSttExportFileBindingImpl extends FragmentSttExportFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count: root at 0, the inner LinearLayout at 1, the included binding
        // at 2 and the views with ids at 3 to 17; it must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The included layout sits inside the view in slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_down_success"},
            new int[] {2},
            new int[] {R.layout.view_down_success});
        // Each id maps to the array slot where mapBindings stores that view; the private
        // constructor reads these same indices, so a change to one side needs the same change to
        // the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAudio, 3);
        sViewsWithIds.put(R.id.ivAudio, 4);
        sViewsWithIds.put(R.id.tvAudioName, 5);
        sViewsWithIds.put(R.id.tvAudioType, 6);
        sViewsWithIds.put(R.id.tvAudioTime, 7);
        sViewsWithIds.put(R.id.tvAudioSize, 8);
        sViewsWithIds.put(R.id.llVideo, 9);
        sViewsWithIds.put(R.id.ivVideo, 10);
        sViewsWithIds.put(R.id.tvVideoName, 11);
        sViewsWithIds.put(R.id.tvVideoType, 12);
        sViewsWithIds.put(R.id.tvVideoTime, 13);
        sViewsWithIds.put(R.id.tvVideoSize, 14);
        sViewsWithIds.put(R.id.llDownload, 15);
        sViewsWithIds.put(R.id.iv_buy_vip, 16);
        sViewsWithIds.put(R.id.tvSure, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSttExportFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills an 18-entry array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSttExportFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the included binding, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Registering the nested binding lets its changes reach onFieldChange here and mark this
        // binding dirty.
        setContainedBinding(this.ivDownSuccess);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 and 1 have no ids and are found through their tags; the tag is cleared once
        // mapBindings has used it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root returns this
        // object instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the full-rebind bit. It is assigned rather than OR-ed, so any
                // earlier bits are replaced.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both redraw on the next rebind pass.
        ivDownSuccess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding is dirty, even if this binding's own
        // mask is zero.
        if (ivDownSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so no value is stored and the method returns true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets lifecycle-aware values in the included layout follow the same
        // lifecycle as this screen.
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvDownSuccess((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvDownSuccess(com.melvovan.reccloud.databinding.ViewDownSuccessBinding IvDownSuccess, int fieldId) {
        // field id 0 means every field of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing in bit 0 (0x1L) keeps any full-rebind bit that is already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any specific field id other than 0 is ignored and does not schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during execution sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ivDownSuccess
        flag 1 (0x2L): null
    flag mapping end*/
}
