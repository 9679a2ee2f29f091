/*
 * Binds the views of one dialog layout to typed references without evaluating any expressions. A
 * static table gives each view id a slot in an array, and the public constructor has mapBindings
 * fill a 31-slot array from the root view. The private constructor casts those slots into the
 * parent constructor in the parent's parameter order, then tags the root and queues a first pass.
 * The layout has no variables and no observable fields, so a binding pass only clears a single
 * dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class HomeDialogChooseVtSubtitlesTextBindingImpl extends HomeDialogChooseVtSubtitlesTextBinding  {

    /**
     * Null because the layout has no included layouts for the tree walk to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // ids take slots 1 to 30, which is why 31 slots are requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGreenText, 1);
        sViewsWithIds.put(R.id.tvFrame, 2);
        sViewsWithIds.put(R.id.tvBG, 3);
        sViewsWithIds.put(R.id.rlCustom, 4);
        sViewsWithIds.put(R.id.cvMy, 5);
        sViewsWithIds.put(R.id.tv_bold_text_custom, 6);
        sViewsWithIds.put(R.id.rvTextBoldBG, 7);
        sViewsWithIds.put(R.id.tvFontSize, 8);
        sViewsWithIds.put(R.id.seekBarSize, 9);
        sViewsWithIds.put(R.id.tv_text_size, 10);
        sViewsWithIds.put(R.id.tvFontHign, 11);
        sViewsWithIds.put(R.id.seek_bar_high, 12);
        sViewsWithIds.put(R.id.tv_text_hign, 13);
        sViewsWithIds.put(R.id.tvFontM, 14);
        sViewsWithIds.put(R.id.seek_bar_character_spacing, 15);
        sViewsWithIds.put(R.id.tvTextCharacterSpacing, 16);
        sViewsWithIds.put(R.id.tvBold, 17);
        sViewsWithIds.put(R.id.horizontalScrollView, 18);
        sViewsWithIds.put(R.id.ll_position_left, 19);
        sViewsWithIds.put(R.id.tv_position_left, 20);
        sViewsWithIds.put(R.id.ll_position_center, 21);
        sViewsWithIds.put(R.id.tv_position_center, 22);
        sViewsWithIds.put(R.id.ll_position_right, 23);
        sViewsWithIds.put(R.id.tv_position_right, 24);
        sViewsWithIds.put(R.id.ll_choose_bold, 25);
        sViewsWithIds.put(R.id.tv_choose_bold, 26);
        sViewsWithIds.put(R.id.ll_choose_tilt, 27);
        sViewsWithIds.put(R.id.tv_choose_tilt, 28);
        sViewsWithIds.put(R.id.ll_choose_underline, 29);
        sViewsWithIds.put(R.id.tv_choose_underline, 30);
    }

    public HomeDialogChooseVtSubtitlesTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // reads; the count 31 must cover the highest slot in the table, so a new entry there needs
        // this number raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseVtSubtitlesTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: slot 5 goes first,
        // slot 18 second, and slot 0, the root LinearLayout, ninth. Each cast must match the
        // view's real class, and swapping two arguments of the same type would compile but point
        // fields at the wrong views.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.CustomBorderView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the marker tag that let mapBindings recognise the root, leaving the tag free for
        // other code.
        this.llText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        // The field initializer has already set every dirty bit; this narrows the flags to one bit
        // and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this so writes to the flags cannot interleave with hasPendingBindings or
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime for a pass that later calls executeBindings; it is called after the
        // lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked, so every call reports success and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass and
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
