package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_text_video_generate_setting with no variables; slot 0 is the root LinearLayout.
 */
public class DialogTextVideoGenerateSettingBindingImpl extends DialogTextVideoGenerateSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 18 in the base constructor's parameter order. tv_ratio219 is
        // spelled without the underscores the other ratio ids use, so match it exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ll_duration_setting, 2);
        sViewsWithIds.put(R.id.ll_ratio_second_row, 3);
        sViewsWithIds.put(R.id.ll_sound_switch, 4);
        sViewsWithIds.put(R.id.seek_duration, 5);
        sViewsWithIds.put(R.id.switch_sound, 6);
        sViewsWithIds.put(R.id.tv_duration_max, 7);
        sViewsWithIds.put(R.id.tv_duration_min, 8);
        sViewsWithIds.put(R.id.tvDurationValue, 9);
        sViewsWithIds.put(R.id.tv_ratio_1_1, 10);
        sViewsWithIds.put(R.id.tv_ratio_16_9, 11);
        sViewsWithIds.put(R.id.tv_ratio219, 12);
        sViewsWithIds.put(R.id.tv_ratio_3_4, 13);
        sViewsWithIds.put(R.id.tv_ratio_4_3, 14);
        sViewsWithIds.put(R.id.tv_ratio_9_16, 15);
        sViewsWithIds.put(R.id.tv_resolution_1080, 16);
        sViewsWithIds.put(R.id.tv_resolution_540, 17);
        sViewsWithIds.put(R.id.tv_resolution_720, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTextVideoGenerateSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: root slot 0 plus slots 1 to 18. It must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogTextVideoGenerateSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's widget class, including SeekBar, CheckBox and
        // GradientTextViewEnable. A mismatch throws ClassCastException when the binding is
        // created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // With no variables, a rebind only resets the flags that hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
