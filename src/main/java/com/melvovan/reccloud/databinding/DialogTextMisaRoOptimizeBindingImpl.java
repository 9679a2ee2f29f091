package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_text_video_prompt_optimize with no variables; slot 0 is the root LinearLayout.
 */
public class DialogTextMisaRoOptimizeBindingImpl extends DialogTextMisaRoOptimizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContent, 1);
        sViewsWithIds.put(R.id.etInput, 2);
        sViewsWithIds.put(R.id.et_prompt, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.fl_send, 5);
        sViewsWithIds.put(R.id.has_focus, 6);
        sViewsWithIds.put(R.id.height, 7);
        sViewsWithIds.put(R.id.inputmethod, 8);
        sViewsWithIds.put(R.id.iv_clear, 9);
        sViewsWithIds.put(R.id.ivClose, 10);
        sViewsWithIds.put(R.id.llAiTips, 11);
        sViewsWithIds.put(R.id.llInput, 12);
        sViewsWithIds.put(R.id.ll_language, 13);
        sViewsWithIds.put(R.id.llSensitive, 14);
        sViewsWithIds.put(R.id.llSensitiveOk, 15);
        sViewsWithIds.put(R.id.location_on_screen, 16);
        sViewsWithIds.put(R.id.re_languages, 17);
        sViewsWithIds.put(R.id.rl_language, 18);
        sViewsWithIds.put(R.id.rv_chat_messages, 19);
        sViewsWithIds.put(R.id.tvAll, 20);
        sViewsWithIds.put(R.id.tv_start, 21);
        sViewsWithIds.put(R.id.tvSure, 22);
        sViewsWithIds.put(R.id.tv_text_num, 23);
        sViewsWithIds.put(R.id.tvTips, 24);
        sViewsWithIds.put(R.id.view_empty, 25);
        sViewsWithIds.put(R.id.width, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTextMisaRoOptimizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DialogTextMisaRoOptimizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
