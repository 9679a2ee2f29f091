/*
 * Concrete binding for dialog_speech_text_output_blake. It locates the views once and evaluates no
 * expressions. A static table maps view ids to array slots, and mapBindings fills those slots by
 * walking the inflated tree. The constructor then casts each slot into the parent's fields and
 * schedules a rebind. executeBindings only clears the dirty flag because no variables exist.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogSpeechTextOutputBlakeBindingImpl extends DialogSpeechTextOutputBlakeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids mix styles, for example ll_selector and ivClose. Each must match the id in the
        // layout XML exactly, or mapBindings leaves that slot null and the matching field ends up
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_selector, 1);
        sViewsWithIds.put(R.id.ll_tab_card, 2);
        sViewsWithIds.put(R.id.tv_card, 3);
        sViewsWithIds.put(R.id.ll_tab_doc, 4);
        sViewsWithIds.put(R.id.tv_doc, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.ll_export, 7);
        sViewsWithIds.put(R.id.ll_polishing, 8);
        sViewsWithIds.put(R.id.ivPolishing, 9);
        sViewsWithIds.put(R.id.ll_summer, 10);
        sViewsWithIds.put(R.id.ivSummer, 11);
        sViewsWithIds.put(R.id.ll_source, 12);
        sViewsWithIds.put(R.id.iv_source, 13);
        sViewsWithIds.put(R.id.llOutputText, 14);
        sViewsWithIds.put(R.id.llOutputWord, 15);
        sViewsWithIds.put(R.id.llOutputPdf, 16);
        sViewsWithIds.put(R.id.fl_container, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSpeechTextOutputBlakeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 18 covers the seventeen views with ids plus the root LinearLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogSpeechTextOutputBlakeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical field order, while slots follow the table
        // above. For example, flContainer is the first argument but comes from slot 17, and
        // llSelector is slot 1 but the eleventh argument.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[17]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the slot-0 view, then records this binding on
        // root for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit marks a rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout, so nothing is kept and every id returns true.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the only work, after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
