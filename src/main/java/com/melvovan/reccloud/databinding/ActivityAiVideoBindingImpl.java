/*
 * Binds the views of the AI video chat layout to typed references: the public constructor walks
 * the inflated tree once with mapBindings, which fills a 63-slot array using the id-to-slot table
 * built in the static block. The private constructor then casts each slot to the view type the
 * superclass constructor expects. No variables or observable fields are bound, so after
 * construction the only state is a dirty-flag long: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityAiVideoBindingImpl extends ActivityAiVideoBinding {

    /**
     * Always null, since the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its fixed slot in the bindings array; slot 0 is left for
     * the root, so the ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The layout's root, taken from slot 0; it is kept private here rather than passed to the
     * superclass like the other views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: status_bar_height gets slot 1, so mapBindings stores that view at bindings[1],
        // which the private constructor casts to StatusBarHeightView.
        sViewsWithIds.put(R.id.status_bar_height, 1);
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.layout_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.layout_long_video, 5);
        sViewsWithIds.put(R.id.tv_long_video, 6);
        sViewsWithIds.put(R.id.layout_history, 7);
        sViewsWithIds.put(R.id.iv_history, 8);
        sViewsWithIds.put(R.id.layout_new_chat, 9);
        sViewsWithIds.put(R.id.iv_new_chat, 10);
        sViewsWithIds.put(R.id.rv_messages, 11);
        sViewsWithIds.put(R.id.progress_conversation, 12);
        sViewsWithIds.put(R.id.tv_conversation_state, 13);
        sViewsWithIds.put(R.id.layout_compact_composer, 14);
        sViewsWithIds.put(R.id.layout_compact_add_image, 15);
        sViewsWithIds.put(R.id.layout_compact_add_empty, 16);
        sViewsWithIds.put(R.id.iv_compact_image_back, 17);
        sViewsWithIds.put(R.id.iv_compact_image_middle, 18);
        sViewsWithIds.put(R.id.iv_compact_image_front, 19);
        sViewsWithIds.put(R.id.layout_compact_add_badge, 20);
        sViewsWithIds.put(R.id.tv_compact_prompt, 21);
        sViewsWithIds.put(R.id.layout_compact_send_container, 22);
        sViewsWithIds.put(R.id.layout_compact_send, 23);
        sViewsWithIds.put(R.id.tv_compact_send_free_tag, 24);
        sViewsWithIds.put(R.id.layout_composer, 25);
        sViewsWithIds.put(R.id.layout_composer_editing, 26);
        sViewsWithIds.put(R.id.layout_editing_input, 27);
        sViewsWithIds.put(R.id.layout_image_row, 28);
        sViewsWithIds.put(R.id.layout_selected_image, 29);
        sViewsWithIds.put(R.id.layout_settings_scroll, 30);
        sViewsWithIds.put(R.id.layout_model, 31);
        sViewsWithIds.put(R.id.tv_model, 32);
        sViewsWithIds.put(R.id.layout_config, 33);
        sViewsWithIds.put(R.id.tv_config_summary, 34);
        sViewsWithIds.put(R.id.layout_sound, 35);
        sViewsWithIds.put(R.id.iv_sound, 36);
        sViewsWithIds.put(R.id.tv_sound, 37);
        sViewsWithIds.put(R.id.layout_watermark, 38);
        sViewsWithIds.put(R.id.tv_watermark, 39);
        sViewsWithIds.put(R.id.switch_watermark, 40);
        sViewsWithIds.put(R.id.layout_prompt, 41);
        sViewsWithIds.put(R.id.et_prompt, 42);
        sViewsWithIds.put(R.id.iv_expand_prompt, 43);
        sViewsWithIds.put(R.id.iv_prompt_delete, 44);
        sViewsWithIds.put(R.id.layout_bottom_actions, 45);
        sViewsWithIds.put(R.id.layout_ai_optimize, 46);
        sViewsWithIds.put(R.id.tv_ai_optimize, 47);
        sViewsWithIds.put(R.id.layout_send_actions, 48);
        sViewsWithIds.put(R.id.layout_point, 49);
        sViewsWithIds.put(R.id.tv_point, 50);
        sViewsWithIds.put(R.id.iv_point_info, 51);
        sViewsWithIds.put(R.id.layout_send_container, 52);
        sViewsWithIds.put(R.id.layout_send, 53);
        sViewsWithIds.put(R.id.tv_send_free_tag, 54);
        sViewsWithIds.put(R.id.view_history_mask, 55);
        sViewsWithIds.put(R.id.layout_history_panel, 56);
        sViewsWithIds.put(R.id.layout_history_close, 57);
        sViewsWithIds.put(R.id.layout_history_new_chat, 58);
        sViewsWithIds.put(R.id.rv_history_list, 59);
        sViewsWithIds.put(R.id.tv_history_state, 60);
        sViewsWithIds.put(R.id.progress_history, 61);
        // The last id takes slot 62; with the root at slot 0 this gives the array length 63 passed
        // to mapBindings, so adding an id here also means raising that count.
        sViewsWithIds.put(R.id.progress_history_more, 62);
    }

    public ActivityAiVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns the filled array, which the private constructor
        // then unpacks; a slot whose view is not found stays null, as Java arrays start out null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private ActivityAiVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then the views in the order the superclass constructor declares
        // its parameters, not in slot order; every slot from 1 to 62 appears exactly once.
        // Example: et_prompt maps to 42, so bindings[42] becomes the first view argument, cast to
        // AIMisaRoEditText. A cast throws ClassCastException here if the layout gives an id a
        // different view type.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText) bindings[42]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.HorizontalScrollView) bindings[30]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (com.melvovan.reccloud.customview.QuaveRioSwitchView) bindings[40]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[47]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[60]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[55]
            );
        // Slot 0 holds the layout's root, which must be a ConstraintLayout or this cast fails.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has finished reading the tree.
        this.rootLayout.setTag(null);
        // Records this binding on root, so a later lookup of the binding for that view returns
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial value of the dirty field with 0x1 and schedules the first
        // rebind, which has no view properties to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty bit under the lock and calls requestRebind after leaving it, so the
        // scheduling call does not run while this object's monitor is held.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs, because only the field initializer,
        // invalidateAll and executeBindings write the dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flags; with no variables or expressions there are no view
        // properties to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered with the base class there is nothing observed, so every
        // change report is ignored and no rebind is requested.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
