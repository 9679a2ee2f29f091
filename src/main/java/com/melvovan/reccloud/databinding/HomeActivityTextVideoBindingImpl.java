package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.home_activity_text_video with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class HomeActivityTextVideoBindingImpl extends HomeActivityTextVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 21 slots: the root is 0, the toolbar include is 1 and the ids are 2 to 20.
        // This count must equal the one passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include sits inside slot 0, the root, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {R.layout.main_view_toolbar});
        // Each id maps to a fixed slot, and the private constructor casts those same slot numbers.
        // Changing either side alone leads to a ClassCastException or the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContent, 2);
        sViewsWithIds.put(R.id.ivLeftOne, 3);
        sViewsWithIds.put(R.id.llAiTips, 4);
        sViewsWithIds.put(R.id.llFree, 5);
        sViewsWithIds.put(R.id.llMerge, 6);
        sViewsWithIds.put(R.id.ll_stop, 7);
        sViewsWithIds.put(R.id.ll_video_aspect, 8);
        sViewsWithIds.put(R.id.llVoice, 9);
        sViewsWithIds.put(R.id.tv_action_two, 10);
        sViewsWithIds.put(R.id.tvCopy, 11);
        sViewsWithIds.put(R.id.tv_font_style, 12);
        sViewsWithIds.put(R.id.tv_keyword_selector, 13);
        sViewsWithIds.put(R.id.tvMerge, 14);
        sViewsWithIds.put(R.id.tv_music, 15);
        sViewsWithIds.put(R.id.tv_story_selector, 16);
        sViewsWithIds.put(R.id.tvTextDel, 17);
        sViewsWithIds.put(R.id.vBottom, 18);
        sViewsWithIds.put(R.id.view_empty, 19);
        sViewsWithIds.put(R.id.viewPager, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeActivityTextVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomeActivityTextVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included toolbar binding, observed as local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            , (android.view.View) bindings[19]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag was only needed to find it during mapping. Clearing it leaves the
        // binding reachable through setRootTag alone.
        this.mboundView0.setTag(null);
        // This must come after super, which assigned vToolbar. Registering it lets toolbar changes
        // reach onFieldChange.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        // This call comes last so the flags and the contained toolbar are both set up before the
        // first rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind. Bit 0x1 is kept for toolbar changes and is set
                // by onChangeInclude.
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so a pending toolbar rebind also counts as
        // pending here.
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout follows the same lifecycle.
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // Only field id 0, the whole-object change, marks this binding dirty. Any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the toolbar rebinds, so a change raised during that pass sets
        // them again and is not lost.
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
