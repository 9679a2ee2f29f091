package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_recreate_scenes_img with no variables; slot 0 is the root LinearLayout.
 */
public class DialogRecreateScenesImgBindingImpl extends DialogRecreateScenesImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alpha, 1);
        sViewsWithIds.put(R.id.edContent, 2);
        sViewsWithIds.put(R.id.etInput, 3);
        sViewsWithIds.put(R.id.et_prompt, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.is_enabled, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.iv_img, 9);
        sViewsWithIds.put(R.id.iv_loading, 10);
        sViewsWithIds.put(R.id.length, 11);
        sViewsWithIds.put(R.id.llAiTips, 12);
        sViewsWithIds.put(R.id.ll_change, 13);
        sViewsWithIds.put(R.id.ll_error, 14);
        sViewsWithIds.put(R.id.ll_language, 15);
        sViewsWithIds.put(R.id.ll_loading, 16);
        sViewsWithIds.put(R.id.llMerge, 17);
        sViewsWithIds.put(R.id.llPoint, 18);
        sViewsWithIds.put(R.id.ll_retry, 19);
        sViewsWithIds.put(R.id.llSensitive, 20);
        sViewsWithIds.put(R.id.llSensitiveOk, 21);
        sViewsWithIds.put(R.id.re_languages, 22);
        sViewsWithIds.put(R.id.replace, 23);
        sViewsWithIds.put(R.id.rl_language, 24);
        sViewsWithIds.put(R.id.set_text_color, 25);
        sViewsWithIds.put(R.id.style, 26);
        sViewsWithIds.put(R.id.text, 27);
        sViewsWithIds.put(R.id.tvAll, 28);
        sViewsWithIds.put(R.id.tvConfirm, 29);
        sViewsWithIds.put(R.id.tv_error, 30);
        sViewsWithIds.put(R.id.tvNumber, 31);
        sViewsWithIds.put(R.id.tv_re_number, 32);
        sViewsWithIds.put(R.id.tv_start, 33);
        sViewsWithIds.put(R.id.tvSure, 34);
        sViewsWithIds.put(R.id.tv_text_num, 35);
        sViewsWithIds.put(R.id.tvTips, 36);
        sViewsWithIds.put(R.id.view_empty, 37);
        sViewsWithIds.put(R.id.visibility, 38);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRecreateScenesImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private DialogRecreateScenesImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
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
