/*
 * Concrete binding for fragment_space. The constructor maps the inflated tree into nineteen slots
 * using an include table (the toolbar at slot 2 inside the LinearLayout at slot 1) and an id table
 * (slots 3 to 18). It then casts each slot into the superclass fields, registers the toolbar
 * binding as a child and requests the first rebind. The toolbar, held as temp, is the only
 * observed field: its field-0 changes set bit 0, and invalidateAll sets bit 1 and invalidates the
 * toolbar too. executeBindings clears the flags and forwards to the toolbar, since the layout
 * binds nothing itself.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSpaceBindingImpl extends FragmentSpaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root FrameLayout, 1 the LinearLayout hosting the include, 2 the
        // toolbar binding, and 3 to 18 the id-tagged views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The include sits inside layout index 1, not the root, which is why mboundView1 is kept
        // alongside mboundView0.
        sIncludes.setIncludes(1, 
            new String[] {"main_view_toolbar"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_head, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_selector, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_all_selector, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_video_selector, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_audio_selector, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.search, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_search, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ed_search, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.close, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_upload, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_now_process, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_cancel, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.chatSwipeRefreshLayout, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.re_video_functions, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_add_file, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // bit 0: toolbar include changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public FragmentSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 here must equal the IncludedLayouts size and cover every index in sViewsWithIds,
        // the highest of which is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order. For example,
        // slot 16, the refresh layout, goes first, and slot 6, the video selector, goes last.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes temp a child binding, so its changes arrive at onFieldChange as localFieldId 0.
        setContainedBinding(this.temp);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too means a full rebind here also refreshes the included
        // layout.
        temp.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the toolbar counts as pending for this binding even when mDirtyFlags
        // is 0.
        if (temp.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same lifecycle owner, so observers inside it follow the same
        // lifecycle as this binding.
        temp.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTemp((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemp(com.melvovan.reccloud.databinding.MainViewToolbarBinding Temp, int fieldId) {
        // Only field id 0 marks the toolbar dirty; any other id returns false, and no rebind is
        // scheduled.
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
            // The flags are cleared under the lock before the toolbar pass runs, so a change
            // arriving during that pass sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(temp);
    }
}
