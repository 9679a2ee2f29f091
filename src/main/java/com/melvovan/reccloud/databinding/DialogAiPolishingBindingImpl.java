/*
 * Concrete binding for dialog_ai_polishing. It collects the layout's views into an array in one
 * walk, passes twenty-three of them to DialogAiPolishingBinding, and keeps one dirty flag. The
 * layout has no variables or observed fields, so binding does no view updates. invalidateAll marks
 * the flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class DialogAiPolishingBindingImpl extends DialogAiPolishingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids mix naming styles, such as ll_selector, ll_bottom and top_shadow beside llTitle, but
        // each still feeds the camel-case field; slots run 1 to 22 and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.ll_selector, 2);
        sViewsWithIds.put(R.id.llPolishing, 3);
        sViewsWithIds.put(R.id.tvPolish, 4);
        sViewsWithIds.put(R.id.llSummary, 5);
        sViewsWithIds.put(R.id.tvSummer, 6);
        sViewsWithIds.put(R.id.tvSave, 7);
        sViewsWithIds.put(R.id.rlBottom, 8);
        sViewsWithIds.put(R.id.scrollViewPolish, 9);
        sViewsWithIds.put(R.id.edContentPolish, 10);
        sViewsWithIds.put(R.id.scrollViewSummary, 11);
        sViewsWithIds.put(R.id.edContentSummary, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.top_shadow, 14);
        sViewsWithIds.put(R.id.ivReplace, 15);
        sViewsWithIds.put(R.id.llReplaceText, 16);
        sViewsWithIds.put(R.id.ivSearch, 17);
        sViewsWithIds.put(R.id.edSearch, 18);
        sViewsWithIds.put(R.id.ivReplaceIcon, 19);
        sViewsWithIds.put(R.id.edReplace, 20);
        sViewsWithIds.put(R.id.tvCancel, 21);
        sViewsWithIds.put(R.id.tvAll, 22);
    }

    public DialogAiPolishingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: the root in slot 0 plus twenty-two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DialogAiPolishingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order; edContentPolish reads slot 10, llRoot
        // reads slot 0, and the last argument, tvSummer, reads slot 6.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ScrollView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag used to find the root, then setRootTag records this binding on the view
        // so it can be fetched from it later.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock serializes access to mDirtyFlags, shared with hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is pending; only executeBindings sets the flag back
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout defines no variables, so nothing is kept, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag starts with every bit set and invalidateAll narrows it to bit 0; resetting it
        // here is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
