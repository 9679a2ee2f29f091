/*
 * Concrete binding for activity_video_subtitles. Static tables tell mapBindings which slot of a
 * 22-entry array each view fills, and the private constructor passes those slots to the abstract
 * parent in its parameter order. The layout has no variables, so the binding work is a dirty-flag
 * word plus forwarding invalidation, pending checks, the lifecycle owner and executeBindings to
 * the nested toolbar binding. Toolbar change events (local field 0) set bit 0x1, invalidateAll
 * sets 0x2, and executeBindings clears every bit before it runs the toolbar's bindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityVelvoRioBindingImpl extends ActivityVelvoRioBinding {

    /**
     * Slot 1, the LinearLayout mboundView1, contains the included main_view_toolbar layout, whose
     * binding goes into slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot use: 0 is the root, 1 is the include's parent, 2 is the toolbar binding, and 3 to
        // 21 are the views listed in sViewsWithIds, 22 in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"main_view_toolbar"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        // Maps each view id to its slot. For example, R.id.fl_player lands in slot 3, which the
        // constructor casts to FrameLayout and passes as flPlayer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_player, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styled_player_view, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_cover, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_audio, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_bottom, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_pause_play, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_progress_time_info, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_current_time, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_total_time, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_text, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rv_add_content, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_lang, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_lang, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_style, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_style, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_clear, 20);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_clear, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityVelvoRioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityVelvoRioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar at index 0, matching the single case in onFieldChange.
        // Arguments follow the parent's parameter order, not slot order, so bindings[21]
        // (iv_tab_clear) goes fifth, as ivTabClear.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (androidx.media3.ui.PlayerView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[2]
            );
        // Root and the include's parent have no id; clearing their tags removes the markers
        // mapBindings used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; 0x2 alone keeps
                // hasPendingBindings true.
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
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        // Field id 0 stands for a change to the whole object, and other ids are ignored; the bit
        // is ORed in so an outstanding 0x2 survives.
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
            // Flags are cleared before the work, so a change that arrives while it runs sets a bit
            // again and is not lost.
            mDirtyFlags = 0;
        }
        // With no variables there is nothing else to bind; only the toolbar's pending bindings
        // run.
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
