/*
 * Binds the subtitle-style dialog's root layout. It maps the inflated view tree into 22 slots,
 * keeps typed references to 17 views that have ids, and holds three nested layout bindings for
 * text, frame and background. Lifecycle, invalidation and execution are passed on to those nested
 * bindings. They are the only observed local fields, and a change in any of them sets a bit in
 * mDirtyFlags. hasPendingBindings reports that bit until executeBindings clears it and runs the
 * nested bindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeDialogChooseVtSubtitlesBindingImpl extends HomeDialogChooseVtSubtitlesBinding {

    /**
     * Describes the layouts included by tag, sized for all 22 slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot index, so mapBindings can place views that carry an
     * id but no binding tag; slots 5 to 21 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1 contains three included layouts whose bindings fill slots 2, 3 and 4.
        // The three arrays are parallel: the first layout name goes with slot 2 and with the first
        // layout resource. Reordering one array without the others would put the wrong binding
        // type in a slot, and the constructor casts would then fail.
        sIncludes.setIncludes(1, 
            new String[] {"home_dialog_choose_vt_subtitles_text", "home_dialog_choose_vt_subtitles_frame", "home_dialog_choose_vt_subtitles_bg"},
            new int[] {2, 3, 4},
            new int[] {com.melvovan.reccloud.R.layout.home_dialog_choose_vt_subtitles_text,
                com.melvovan.reccloud.R.layout.home_dialog_choose_vt_subtitles_frame,
                com.melvovan.reccloud.R.layout.home_dialog_choose_vt_subtitles_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_close, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_show, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSubOpen, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivOpenSub, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.close, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llContent, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_font, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_font, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rv_color_def_one, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rv_color_def_one_two, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGone, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cl_color, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.confirmIv, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.colorPickerView, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.colorValueLayout, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.prefixTv, 20);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.colorValue, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 holds the LinearLayout that hosts the three included layouts; slot 0 is the root
     * LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Public entry point: mapBindings walks root and returns a 22-element array in which each slot
     * holds the view or nested binding for that index, and the private constructor then unpacks
     * that array.
     */
    public HomeDialogChooseVtSubtitlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseVtSubtitlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one per nested binding that onFieldChange observes.
        // The casts follow the superclass parameter order, not slot order: the first argument is
        // slot 16, the view with id cl_color, and the second is slot 9, the view with id close.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (com.melvovan.reccloud.customview.ColorPickerView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBgBinding) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesFrameBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesTextBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Registers each nested binding as contained in this one, so their rebinds are driven from
        // this parent rather than scheduled on their own.
        setContainedBinding(this.llBG);
        setContainedBinding(this.llFrame);
        setContainedBinding(this.llText);
        // The root and slot 1 have no id, so they are kept here; their tags are cleared once
        // mapping has used them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind. This must come last, after all
        // slots and nested bindings are assigned, because invalidateAll touches llText, llFrame
        // and llBG.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 (0x8), the whole-binding flag, and replaces any earlier bits;
                // the nested bindings are invalidated separately just below.
                mDirtyFlags = 0x8L;
        }
        llText.invalidateAll();
        llFrame.invalidateAll();
        llBG.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding has dirty bits or any nested binding has pending work. It
     * checks text, frame and background in that order and stops at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llText.hasPendingBindings()) {
            return true;
        }
        if (llFrame.hasPendingBindings()) {
            return true;
        }
        if (llBG.hasPendingBindings()) {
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
        // Applies the owner to this binding first and then to each nested binding, so the included
        // layouts observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llText.setLifecycleOwner(lifecycleOwner);
        llFrame.setLifecycleOwner(lifecycleOwner);
        llBG.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which nested binding changed: 0 is background, 1 is text and 2 is
        // frame, matching the flag mapping below. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlBG((com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBgBinding) object, fieldId);
            case 1 :
                return onChangeLlText((com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesTextBinding) object, fieldId);
            case 2 :
                return onChangeLlFrame((com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesFrameBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the nested binding as a whole, is handled. It ORs in 0x1, so
     * with flags at 0 the result is 0x1 and hasPendingBindings turns true. Other field ids return
     * false and leave the flags as they are.
     */
    private boolean onChangeLlBG(com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBgBinding LlBG, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as the background handler but sets bit 1 (0x2); for example, flags of 0x1
     * become 0x3 if the text binding changes too.
     */
    private boolean onChangeLlText(com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesTextBinding LlText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Frame changes set bit 2 (0x4), the last of the three nested-binding bits.
     */
    private boolean onChangeLlFrame(com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesFrameBinding LlFrame, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the nested bindings run. A change that arrives
        // while they run therefore sets a fresh bit instead of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each nested binding executes its own pending bindings. This layout binds no expressions
        // of its own, so these three calls are the only work.
        executeBindingsOn(llText);
        executeBindingsOn(llFrame);
        executeBindingsOn(llBG);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llBG
        flag 1 (0x2L): llText
        flag 2 (0x4L): llFrame
        flag 3 (0x8L): null
    flag mapping end*/
}
