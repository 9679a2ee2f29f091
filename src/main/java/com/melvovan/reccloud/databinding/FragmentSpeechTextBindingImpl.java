/*
 * Resolves each view of the speech text layout into the abstract binding's fields by walking the
 * inflated tree once. It then keeps the dirty flag that ViewDataBinding uses to decide when a
 * binding pass is due. A static table maps each view id to a slot in the array that mapBindings
 * fills, and the private constructor reads those slots back in the parent constructor's parameter
 * order. executeBindings writes nothing to any view, so each pass only clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSpeechTextBindingImpl extends FragmentSpeechTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 are used with no gap and slot 0 is reserved for the root, which is why
        // mapBindings is asked for 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_title, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_right, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_action_one, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_points, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_points, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.flLinkSummary, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.icLinkSummary, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_input_attach, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.et_create_input, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.btn_go, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.card_record_then_transcribe, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.card_realtime_transcribe, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tool_audio, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tool_video, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tool_reccloud, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tool_third_party, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_more, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.vpRecent, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentSpeechTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the root and its descendants and places each view whose id is in
        // sViewsWithIds into its slot. The array is therefore filled before the private
        // constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSpeechTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which matches onFieldChange ignoring all changes.
        // Each argument is picked by slot: for example, btn_go is stored in slot 10, so
        // bindings[10] is cast and passed first as btnGo.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        // Slot 0 holds the root view itself. The parent has no field for it, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapBindings reads to recognise this layout, so no layout
        // tag is left on the view once it is bound.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of building another one.
        setRootTag(root);
        // Marks the binding dirty and asks for a first pass, which here only zeroes the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only flag this class sets, and hasPendingBindings
                // counts any non-zero value as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of calling it now, so
        // several invalidations before that run become one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so a new binding reports pending work until its
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and drops the value, because this class has no variable field
        // to store it in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset and no view is touched, so repeated passes have no visible
            // effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
