package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_storyboard_edit with no variables; slot 0 is the root LinearLayout.
 */
public class DialogStoryboardEditBindingImpl extends DialogStoryboardEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // 28 ids fill slots 1 to 28, in the same order as the casts passed to the superclass
        // constructor. Each id needs a widget of the cast type in the layout.
        sViewsWithIds = new SparseIntArray();
        // aurora_storyboard_loading is an AuroraPlaceholderView, cast at slot 1.
        sViewsWithIds.put(R.id.aurora_storyboard_loading, 1);
        sViewsWithIds.put(R.id.card_storyboard_cover, 2);
        // et_storyboard_ai in slot 3 is an EditText. The ids in slots 4 to 10 are all ImageViews,
        // and both cover ids in slots 2 and 8 differ: slot 2 is a FrameLayout.
        sViewsWithIds.put(R.id.et_storyboard_ai, 3);
        sViewsWithIds.put(R.id.ivDownload, 4);
        sViewsWithIds.put(R.id.iv_pause_play, 5);
        sViewsWithIds.put(R.id.iv_speaker, 6);
        sViewsWithIds.put(R.id.iv_storyboard_ai_send, 7);
        sViewsWithIds.put(R.id.iv_storyboard_cover, 8);
        sViewsWithIds.put(R.id.iv_storyboard_edit_close, 9);
        sViewsWithIds.put(R.id.iv_subtitle, 10);
        sViewsWithIds.put(R.id.layoutStoryboardAiInput, 11);
        sViewsWithIds.put(R.id.layout_storyboard_bottom, 12);
        sViewsWithIds.put(R.id.layout_storyboard_failed, 13);
        sViewsWithIds.put(R.id.layout_storyboard_preview_container, 14);
        sViewsWithIds.put(R.id.llAiReport, 15);
        sViewsWithIds.put(R.id.llEdit, 16);
        sViewsWithIds.put(R.id.ll_progress_time_info, 17);
        sViewsWithIds.put(R.id.rv_storyboard_thumbs, 18);
        // sv_storyboard_text in slot 19 is a NestedScrollView.
        sViewsWithIds.put(R.id.sv_storyboard_text, 19);
        sViewsWithIds.put(R.id.tv_current_time, 20);
        sViewsWithIds.put(R.id.tv_storyboard_ai_edit, 21);
        sViewsWithIds.put(R.id.tv_storyboard_edit_title, 22);
        // tv_storyboard_origin is a StrokeTextViewOut, so the cast at slot 23 needs that exact
        // type in the layout.
        sViewsWithIds.put(R.id.tv_storyboard_origin, 23);
        sViewsWithIds.put(R.id.tv_storyboard_prompt, 24);
        sViewsWithIds.put(R.id.tv_storyboard_recreate, 25);
        sViewsWithIds.put(R.id.tv_storyboard_subtitle, 26);
        sViewsWithIds.put(R.id.tv_total_time, 27);
        // view_storyboard_loading_mask is a plain View in slot 28, the last slot.
        sViewsWithIds.put(R.id.view_storyboard_loading_mask, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogStoryboardEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the root in slot 0 plus the 28 ids above. Adding an id without raising this
        // count would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogStoryboardEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count. No observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.AuroraPlaceholderView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.melvovan.reccloud.customview.StrokeTextViewOut) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once slots are mapped; setRootTag then stores this binding
        // on the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags reset to 0x1 rather than all ones, because a single bit covers this
                // binding.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request never runs while holding this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Read under the lock because invalidateAll and executeBindings write the flags
                // under the same lock.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
