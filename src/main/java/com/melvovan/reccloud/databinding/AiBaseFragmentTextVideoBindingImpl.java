package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.ai_base_fragment_text_video with no variables; slot 0 is the root LinearLayout.
 */
public class AiBaseFragmentTextVideoBindingImpl extends AiBaseFragmentTextVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so every bound view is a plain view slot.
        sIncludes = null;
        // Maps 42 ids to slots 1 to 42; the root takes slot 0, giving the 43 passed to
        // mapBindings. Most entries run alphabetically, but ll_key_word takes the last slot. Each
        // number must match the index cast in the constructor, or the wrong view lands in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContent, 1);
        sViewsWithIds.put(R.id.llAiTips, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.llFree, 4);
        sViewsWithIds.put(R.id.ll_language, 5);
        sViewsWithIds.put(R.id.llMerge, 6);
        sViewsWithIds.put(R.id.llPoint, 7);
        sViewsWithIds.put(R.id.ll_selector, 8);
        sViewsWithIds.put(R.id.llSensitive, 9);
        sViewsWithIds.put(R.id.llSensitiveCheck, 10);
        sViewsWithIds.put(R.id.llSensitiveOk, 11);
        sViewsWithIds.put(R.id.ll_stop, 12);
        sViewsWithIds.put(R.id.ll_video_aspect, 13);
        sViewsWithIds.put(R.id.llVoice, 14);
        sViewsWithIds.put(R.id.rlBottom, 15);
        sViewsWithIds.put(R.id.rlContent, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.tv_ai_report, 18);
        sViewsWithIds.put(R.id.tvCopy, 19);
        sViewsWithIds.put(R.id.tvCover, 20);
        sViewsWithIds.put(R.id.tv_font_style, 21);
        sViewsWithIds.put(R.id.tvFreeTips, 22);
        sViewsWithIds.put(R.id.tvIcVip, 23);
        sViewsWithIds.put(R.id.tv_keyword_selector, 24);
        sViewsWithIds.put(R.id.tv_lang, 25);
        sViewsWithIds.put(R.id.tvMerge, 26);
        sViewsWithIds.put(R.id.tv_merge_loading, 27);
        sViewsWithIds.put(R.id.tv_music, 28);
        sViewsWithIds.put(R.id.tvNext, 29);
        sViewsWithIds.put(R.id.tvNumber, 30);
        sViewsWithIds.put(R.id.tvRecommend, 31);
        sViewsWithIds.put(R.id.tvSensitive, 32);
        sViewsWithIds.put(R.id.tv_story_selector, 33);
        sViewsWithIds.put(R.id.tvTextDel, 34);
        sViewsWithIds.put(R.id.tv_text_num, 35);
        sViewsWithIds.put(R.id.tvTips, 36);
        sViewsWithIds.put(R.id.tv_video_aspect_land, 37);
        sViewsWithIds.put(R.id.tv_video_aspect_ver, 38);
        sViewsWithIds.put(R.id.tv_voice, 39);
        sViewsWithIds.put(R.id.view_empty, 40);
        sViewsWithIds.put(R.id.wait, 41);
        // Slot 42 comes after wait (41), so the constructor's last argument is this LinearLayout.
        sViewsWithIds.put(R.id.ll_key_word, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AiBaseFragmentTextVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and fills a 43-entry array indexed by the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private AiBaseFragmentTextVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several casts do not follow the id prefixes. Slots 21 (tv_font_style), 24
        // (tv_keyword_selector), 28 (tv_music) and 33 (tv_story_selector) are LinearLayouts, and
        // slot 27 (tv_merge_loading) is an ImageView. If a view's class changes in the layout, its
        // cast here must change too, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings is done reading the root's tag, so the tag is cleared before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind, which does nothing beyond resetting the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "everything" because no variables or observed fields
                // exist.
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
        // Unknown variable ids still return true, so the result cannot reveal a misspelled
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered because localFieldCount is 0, so this is never
        // meaningfully triggered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so resetting the flags is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
