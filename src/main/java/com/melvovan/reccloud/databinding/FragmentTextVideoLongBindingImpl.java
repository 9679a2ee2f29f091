/*
 * Builds the concrete binding for the fragment_text_video_long layout by walking the inflated tree
 * once and handing each view it finds to the parent constructor. A static table maps each view id
 * to a slot in the array that mapBindings fills, and slot 0 holds the root LinearLayout. The
 * binding has no variables and observes no fields, so its dirty-flag cycle only records that a
 * rebind is pending and then clears it, without touching any view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentTextVideoLongBindingImpl extends FragmentTextVideoLongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 follow this table; the mapBindings call below asks for 20 slots, one more
        // than the highest index, so adding an id means raising that count too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.ed_content, 2);
        sViewsWithIds.put(R.id.tv_text_num, 3);
        sViewsWithIds.put(R.id.tv_text_del, 4);
        sViewsWithIds.put(R.id.re_aspect_ratio, 5);
        sViewsWithIds.put(R.id.re_resolution, 6);
        sViewsWithIds.put(R.id.llSensitive, 7);
        sViewsWithIds.put(R.id.tvSensitive, 8);
        sViewsWithIds.put(R.id.tv_step_tips, 9);
        sViewsWithIds.put(R.id.rlBottom, 10);
        sViewsWithIds.put(R.id.llMerge, 11);
        sViewsWithIds.put(R.id.tv_merge, 12);
        sViewsWithIds.put(R.id.llPoint, 13);
        sViewsWithIds.put(R.id.tv_ic_vip, 14);
        sViewsWithIds.put(R.id.tvNumber, 15);
        sViewsWithIds.put(R.id.ll_free, 16);
        sViewsWithIds.put(R.id.tv_recommend, 17);
        sViewsWithIds.put(R.id.ll_sensitive_toast, 18);
        sViewsWithIds.put(R.id.iv_sensitive_close, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Public entry point: mapBindings scans root once and returns the view array that the private
     * constructor unpacks.
     */
    public FragmentTextVideoLongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTextVideoLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, ed_content
        // sits in slot 2 but is passed first, and iv_sensitive_close in slot 19 is passed second.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it; setRootTag then attaches this
        // binding to root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending right away, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing here has its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flags, and reads them under the same lock that writes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding holds no variable fields, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no view in this binding has an expression to refresh.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
