/*
 * Concrete binding for the speech text preview layout. A static table maps each view id to a slot
 * in a 21-entry array, and mapBindings walks the inflated tree once to fill that array before the
 * private constructor hands the slots to the base class fields. The layout holds no binding
 * variables, so the only work left is coordinating three nested bindings, the toolbar and two
 * language choosers. Change notifications from them set bits in mDirtyFlags, and executeBindings
 * clears those bits and runs each child. invalidateAll, hasPendingBindings and setLifecycleOwner
 * fan out to the same three children, so callers can treat the whole tree as one binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpeechTextPreviewBindingImpl extends ActivitySpeechTextPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is the inner LinearLayout. Each setIncludes call lists the
        // layouts included under that slot and the array slots their bindings fill; for example,
        // layout_choose_language under slot 1 lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar", "layout_choose_language"},
            new int[] {2, 4},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar,
                com.melvovan.reccloud.R.layout.layout_choose_language});
        sIncludes.setIncludes(1, 
            new String[] {"layout_choose_language"},
            new int[] {3},
            new int[] {com.melvovan.reccloud.R.layout.layout_choose_language});
        // Ids map to slots 5 through 20, after the five slots taken by the two containers and the
        // three includes, so every index stays below the array size of 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_player, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styled_player_view, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_cover, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_audio, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_bottom, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_pause_play, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_progress_time_info, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_current_time, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_total_time, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_merge, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_generate_tips, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_tips, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_vip_point, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_cost, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_cost_tips, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.LinearLayout boundView1;

    public ActivitySpeechTextPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the Object[] once, so the private constructor can read every view and
        // nested binding by slot without further searches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySpeechTextPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields and matches the three cases in
        // onFieldChange. The slot order here must match the parameter order of the abstract
        // constructor, or views land in the wrong fields or a cast fails.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding) bindings[3]
            , (com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (androidx.media3.ui.PlayerView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[2]
            );
        // Registers each nested binding as contained in this one, so their rebind requests are
        // routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutChooseLanguageL);
        setContainedBinding(this.layoutChooseLanguageP);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Resets the container's tag to null once its view has been stored in a field; boundView1
        // below gets the same treatment.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root view, so a later bind or lookup on the same root returns
        // this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it calls into all three nested
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x8, the
                // bit meaning everything must rebind. Bits 0x1, 0x2 and 0x4 belong to the nested
                // bindings.
                mDirtyFlags = 0x8L;
        }
        vToolbar.invalidateAll();
        layoutChooseLanguageL.invalidateAll();
        layoutChooseLanguageP.invalidateAll();
        // Schedules a pass that ends in executeBindings; the children were invalidated first so
        // that the same pass refreshes them too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are checked first under the lock. The children are then
            // asked one by one, and the first true answer ends the scan.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutChooseLanguageL.hasPendingBindings()) {
            return true;
        }
        if (layoutChooseLanguageP.hasPendingBindings()) {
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
        // Forwards the owner to each nested binding so they observe the same lifecycle as this
        // one.
        vToolbar.setLifecycleOwner(lifecycleOwner);
        layoutChooseLanguageL.setLifecycleOwner(lifecycleOwner);
        layoutChooseLanguageP.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In this switch 0 is layoutChooseLanguageP, 1 is vToolbar and 2 is layoutChooseLanguageL.
        // Any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutChooseLanguageP((com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding) object, fieldId);
            case 1 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
            case 2 :
                return onChangeLayoutChooseLanguageL((com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutChooseLanguageP(com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding LayoutChooseLanguageP, int fieldId) {
        // Only fieldId 0 counts as a change. For example, flags at 0 become 0x1 and true is
        // returned so a rebind follows; any other fieldId leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChooseLanguageL(com.melvovan.reccloud.databinding.LayoutChooseLanguageBinding LayoutChooseLanguageL, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they execute
            // sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No views of this layout are written here because it has no variables; the pass only runs
        // pending work in the nested bindings, in toolbar, L, P order.
        executeBindingsOn(vToolbar);
        executeBindingsOn(layoutChooseLanguageL);
        executeBindingsOn(layoutChooseLanguageP);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
