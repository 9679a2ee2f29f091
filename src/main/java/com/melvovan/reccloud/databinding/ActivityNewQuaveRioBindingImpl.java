/*
 * Wires the activity_new_video_replica view hierarchy to the handles its parent declares,
 * including an embedded toolbar binding. The constructor resolves every view in one pass,
 * registers the toolbar as a contained binding, and schedules a first rebind. mDirtyFlags is
 * shared by invalidateAll, hasPendingBindings, onFieldChange and executeBindings. A change on
 * local field 0 sets bit 0x1, a full invalidation sets 0x2, and executeBindings clears both before
 * letting the toolbar run its own bindings. Invalidation, pending checks and the lifecycle owner
 * are also forwarded to vToolbar.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityNewQuaveRioBindingImpl extends ActivityNewQuaveRioBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty slots are reserved. This entry says the root (slot 0) contains one include, the
        // main_view_toolbar_b layout, and that its binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar_b"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar_b});
        // Ids for plain views take slots 2 to 29, after the root and the toolbar. mapBindings
        // fills the array from both tables.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 2);
        sViewsWithIds.put(R.id.layout_source_tabs, 3);
        sViewsWithIds.put(R.id.tv_source_template, 4);
        sViewsWithIds.put(R.id.tv_source_link, 5);
        sViewsWithIds.put(R.id.tv_source_local, 6);
        sViewsWithIds.put(R.id.layout_source_card, 7);
        sViewsWithIds.put(R.id.layout_source_empty, 8);
        sViewsWithIds.put(R.id.iv_source_icon, 9);
        sViewsWithIds.put(R.id.tv_source_empty_title, 10);
        sViewsWithIds.put(R.id.tv_source_empty_desc, 11);
        sViewsWithIds.put(R.id.layout_source_preview, 12);
        sViewsWithIds.put(R.id.card_source_preview_media, 13);
        sViewsWithIds.put(R.id.player_source_preview, 14);
        sViewsWithIds.put(R.id.iv_source_preview_cover, 15);
        sViewsWithIds.put(R.id.iv_source_preview_play, 16);
        sViewsWithIds.put(R.id.tv_source_preview_duration, 17);
        sViewsWithIds.put(R.id.tv_source_preview_title, 18);
        sViewsWithIds.put(R.id.tv_source_preview_meta, 19);
        sViewsWithIds.put(R.id.layout_source_action, 20);
        sViewsWithIds.put(R.id.tv_source_action, 21);
        sViewsWithIds.put(R.id.layout_add_reference, 22);
        sViewsWithIds.put(R.id.re_reference_images, 23);
        sViewsWithIds.put(R.id.layout_prompt_section, 24);
        sViewsWithIds.put(R.id.tv_prompt_count, 25);
        sViewsWithIds.put(R.id.et_prompt, 26);
        sViewsWithIds.put(R.id.layout_footer, 27);
        sViewsWithIds.put(R.id.layout_generate_setting, 28);
        sViewsWithIds.put(R.id.btn_generate, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNewQuaveRioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityNewQuaveRioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, which is used for the toolbar as field 0.
        // Arguments follow the parent's parameter order: bindings[29] comes first because
        // R.id.btn_generate sits at slot 29, and bindings[1], the toolbar binding, comes last.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.EditText) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.media3.ui.PlayerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as contained in this one, tying the two together as parent
        // and child.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        // This runs after the field initializer has set every flag bit, and replaces them with the
        // invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The toolbar is invalidated as well, so both
                // bindings rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported while either this binding or the toolbar still has dirty flags.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the toolbar, is known. Any other id falls through and
                // returns false.
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for all fields of the included toolbar
            case 0 :
                synchronized(this) {
                        // Sets the toolbar bit. Returning true tells the caller that a rebind is
                        // needed.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar runs, so a change arriving
            // during that run sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // The toolbar's bindings execute from inside this pass, so parent and child are updated
        // together.
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
        flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on, so the toolbar's bindings use the same owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
