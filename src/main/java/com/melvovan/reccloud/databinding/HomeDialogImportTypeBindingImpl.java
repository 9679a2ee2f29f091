/*
 * Concrete binding for home_dialog_import_type. A static table gives 17 view ids the slots 1 to
 * 17, and the public constructor has mapBindings fill an 18-slot array from the root. The private
 * constructor hands those slots to the parent in its parameter order and keeps the root
 * LinearLayout from slot 0 for itself. No variables or observable fields exist, so the dirty flag
 * only records whether a binding pass is still outstanding.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class HomeDialogImportTypeBindingImpl extends HomeDialogImportTypeBinding  {

    /**
     * Null because there are no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow this table, not the parent's field order: R.id.iv_buy_vip gets slot 16,
        // which the private constructor passes as the parent's second view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.llChooseTranContent, 2);
        sViewsWithIds.put(R.id.llTranView, 3);
        sViewsWithIds.put(R.id.ivChooseTran, 4);
        sViewsWithIds.put(R.id.tvChooseHave, 5);
        sViewsWithIds.put(R.id.llChooseTranContentMusic, 6);
        sViewsWithIds.put(R.id.llMusicView, 7);
        sViewsWithIds.put(R.id.ivChooseMusic, 8);
        sViewsWithIds.put(R.id.tvChooseMusic, 9);
        sViewsWithIds.put(R.id.llChooseTranContentText, 10);
        sViewsWithIds.put(R.id.llTextView, 11);
        sViewsWithIds.put(R.id.ivChooseText, 12);
        sViewsWithIds.put(R.id.tvChooseText, 13);
        sViewsWithIds.put(R.id.tvImportTips, 14);
        sViewsWithIds.put(R.id.ll_sure, 15);
        sViewsWithIds.put(R.id.iv_buy_vip, 16);
        sViewsWithIds.put(R.id.tvSure, 17);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeDialogImportTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus one; a new id in the table needs this count raised with
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeDialogImportTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields; each cast must agree with the view's real class, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[5]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[9]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // The root has no entry in the table; mapBindings puts it in slot 0 because it is the
        // layout's tagged root, and it is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that was used to find the root.
        this.mboundView0.setTag(null);
        // Lets this binding be found from the root view later.
        this.setRootTag(root);
        // Field initializers ran before this line, so the flags go from all bits set to a single
        // bit, and a first pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking keeps flag updates from interleaving with hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the queued pass ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole pass: no view is updated, only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
