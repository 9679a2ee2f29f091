/*
 * Creates the concrete binding for fragment_text_video_long_generate. It maps 30 view ids to slots
 * in one pass over the tree and passes the found views up in the parent's parameter order. Slot 0
 * is the root FrameLayout, which is kept privately. With no variables or observed fields, the
 * dirty-flag methods only track whether a rebind is pending; executeBindings changes no view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentTextVideoLongGenerateBindingImpl extends FragmentTextVideoLongGenerateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 30 follow this table; the mapBindings call asks for 31 slots, the highest
        // index plus one for the root at 0, so a new id needs a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.ed_content, 3);
        sViewsWithIds.put(R.id.tv_text_num, 4);
        sViewsWithIds.put(R.id.tv_text_del, 5);
        sViewsWithIds.put(R.id.ll_ai_optimize, 6);
        sViewsWithIds.put(R.id.ll_watermark_card, 7);
        sViewsWithIds.put(R.id.tv_watermark_title, 8);
        sViewsWithIds.put(R.id.switchWatermark, 9);
        sViewsWithIds.put(R.id.llAiTips, 10);
        sViewsWithIds.put(R.id.tv_ai_report, 11);
        sViewsWithIds.put(R.id.ll_bottom_area, 12);
        sViewsWithIds.put(R.id.ll_config_bar, 13);
        sViewsWithIds.put(R.id.tv_resolution_chip, 14);
        sViewsWithIds.put(R.id.tv_duration_chip, 15);
        sViewsWithIds.put(R.id.tv_aspect_ratio_chip, 16);
        sViewsWithIds.put(R.id.tv_watermark_chip, 17);
        sViewsWithIds.put(R.id.rlBottom, 18);
        sViewsWithIds.put(R.id.llMerge, 19);
        sViewsWithIds.put(R.id.tv_merge, 20);
        sViewsWithIds.put(R.id.llPoint, 21);
        sViewsWithIds.put(R.id.tv_ic_vip, 22);
        sViewsWithIds.put(R.id.tvNumber, 23);
        sViewsWithIds.put(R.id.ll_free, 24);
        sViewsWithIds.put(R.id.tv_recommend, 25);
        sViewsWithIds.put(R.id.tv_step_tips, 26);
        sViewsWithIds.put(R.id.llSensitive, 27);
        sViewsWithIds.put(R.id.tvSensitive, 28);
        sViewsWithIds.put(R.id.ll_sensitive_toast, 29);
        sViewsWithIds.put(R.id.iv_sensitive_close, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root once, fills a 31-slot array using the table above, and hands it to
     * the private constructor.
     */
    public FragmentTextVideoLongGenerateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentTextVideoLongGenerateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not slot numbers. For example, ed_content in slot
        // 3 comes first, iv_sensitive_close in slot 30 second, and ll_ai_optimize in slot 6 third.
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ScrollView) bindings[1]
            , (com.melvovan.reccloud.customview.QuaveRioSwitchView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // The root is a FrameLayout here, unlike the LinearLayout root of the plain long-text
        // binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root tag that mapBindings used, then attaches this binding to root so a later
        // bind on that view returns it.
        setRootTag(root);
        // Starts with a pending rebind so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses one dirty bit, since there are no variables with their own flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind until executeBindings resets the flags, reading them under
            // the lock that guards the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist on this binding, so nothing is stored whatever id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view carries a bound expression to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
