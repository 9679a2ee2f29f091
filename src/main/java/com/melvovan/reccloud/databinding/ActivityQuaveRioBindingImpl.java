/*
 * Concrete binding for the activity_video_replica layout: it maps the inflated tree once into a
 * 31-slot array and hands those slots to the abstract constructor in field order. The layout
 * declares no variables, so the only changing state is mDirtyFlags, which records whether a rebind
 * is due for the included toolbar binding. invalidateAll, onFieldChange and executeBindings read
 * or write that long under the binding's own lock. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also pass through to vToolbar, so the toolbar rebinds
 * and follows the lifecycle owner together with this binding.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityQuaveRioBindingImpl extends ActivityQuaveRioBinding {

    /**
     * Records that the view in slot 1 includes main_view_toolbar_b, whose binding is placed in
     * slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 is the size of the slot array, matching the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"main_view_toolbar_b"},
            new int[] {2},
            new int[] {R.layout.main_view_toolbar_b});
        // Maps view ids to slots 3 through 30. For example, R.id.btn_generate lands in slot 27,
        // which the constructor casts to LinearLayout for btnGenerate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 3);
        sViewsWithIds.put(R.id.layout_source_video, 4);
        sViewsWithIds.put(R.id.iv_source_video_bg, 5);
        sViewsWithIds.put(R.id.layout_source_upload_content, 6);
        sViewsWithIds.put(R.id.tv_source_video_title, 7);
        sViewsWithIds.put(R.id.layout_source_preview_content, 8);
        sViewsWithIds.put(R.id.styled_source_video_preview, 9);
        sViewsWithIds.put(R.id.iv_source_video_remove, 10);
        sViewsWithIds.put(R.id.iv_source_video_play, 11);
        sViewsWithIds.put(R.id.llProgress, 12);
        sViewsWithIds.put(R.id.seek_bar, 13);
        sViewsWithIds.put(R.id.tv_source_video_duration, 14);
        sViewsWithIds.put(R.id.layout_feature_tips, 15);
        sViewsWithIds.put(R.id.iv_feature_intro, 16);
        sViewsWithIds.put(R.id.layout_add_reference, 17);
        sViewsWithIds.put(R.id.re_reference_images, 18);
        sViewsWithIds.put(R.id.layout_prompt_section, 19);
        sViewsWithIds.put(R.id.et_prompt, 20);
        sViewsWithIds.put(R.id.tv_prompt_count, 21);
        sViewsWithIds.put(R.id.layout_footer, 22);
        sViewsWithIds.put(R.id.ll_sensitive, 23);
        sViewsWithIds.put(R.id.tv_sensitive, 24);
        sViewsWithIds.put(R.id.layout_generate_setting, 25);
        sViewsWithIds.put(R.id.tv_generate_setting_summary, 26);
        sViewsWithIds.put(R.id.btn_generate, 27);
        sViewsWithIds.put(R.id.llPaidInfo, 28);
        sViewsWithIds.put(R.id.tvCost, 29);
        sViewsWithIds.put(R.id.ivCostTips, 30);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills the 31-entry array that the private constructor then reads
     * by index.
     */
    public ActivityQuaveRioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityQuaveRioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the toolbar binding handled in
        // onFieldChange. Arguments follow the abstract constructor's order, not slot order:
        // bindings[27] comes first because btnGenerate is the first view parameter.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (androidx.media3.ui.PlayerView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[2]
            );
        // Clears the tags that located layoutContent and the root during mapping, so they do not
        // remain on the views.
        this.layoutContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links vToolbar to this binding as its containing binding.
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Starts with bit 0x2 set and a rebind requested, so executeBindings runs at least once
        // after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. Nothing is lost, because
                // executeBindings does the same toolbar work for either bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, because its own flags decide whether
        // executeBindingsOn does anything for it.
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that every writer holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the toolbar counts as pending here too.
        if (vToolbar.hasPendingBindings()) {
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
        // Forwarded so the included toolbar observes with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, the toolbar binding. Any other id falls through and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        // Only field id 0 marks the toolbar bit 0x1, and returning true tells the caller that a
        // rebind is due.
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
            // Flags are cleared before the work, so a change that arrives during execution sets
            // fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions are bound here. The only work is running the toolbar's pending bindings.
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
