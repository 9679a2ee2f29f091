package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.fragment_stt_export_content with no variables; slot 0 is the root LinearLayout.
 */
public class FragmentSttExportContentBindingImpl extends FragmentSttExportContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here and the cast order in the private constructor must agree one to one.
        sViewsWithIds.put(R.id.fl_polish, 1);
        sViewsWithIds.put(R.id.flSource, 2);
        sViewsWithIds.put(R.id.flSummary, 3);
        sViewsWithIds.put(R.id.iv_polish, 4);
        sViewsWithIds.put(R.id.iv_polish_check, 5);
        sViewsWithIds.put(R.id.ivSource, 6);
        sViewsWithIds.put(R.id.ivSourceCheck, 7);
        sViewsWithIds.put(R.id.ivSummary, 8);
        sViewsWithIds.put(R.id.ivSummaryCheck, 9);
        sViewsWithIds.put(R.id.tvDownload, 10);
        sViewsWithIds.put(R.id.tvPolish, 11);
        sViewsWithIds.put(R.id.tvSource, 12);
        sViewsWithIds.put(R.id.tvSummary, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSttExportContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 = the 13 views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSttExportContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[11]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[12]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag. The binding is kept under the keyed tag set by
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout binds no variables.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so a pass just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
