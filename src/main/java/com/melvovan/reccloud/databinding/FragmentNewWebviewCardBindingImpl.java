/*
 * Turns the inflated web-card layout into a binding object with direct references to its views and
 * to the two layouts it includes. A static table of included layouts and id-to-slot positions lets
 * mapBindings collect eleven views into an array, and the private constructor casts each slot into
 * the superclass fields. Dirty bits record whether the waiting child, the fail-retry child or the
 * card itself needs a rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on both children, so the card and its included layouts rebind
 * together. No layout variables exist, so setVariable stores nothing.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.BR;

public class FragmentNewWebviewCardBindingImpl extends FragmentNewWebviewCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the binding slots 0 to 10 used below. The two included layouts sit
        // inside the view in slot 1 (rootFrame) and fill slots 2 and 3, in the same order as their
        // names and layout ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_new_web_card_waiting", "layout_youtube_fail_retry"},
            new int[] {2, 3},
            new int[] {com.melvovan.reccloud.R.layout.layout_new_web_card_waiting,
                com.melvovan.reccloud.R.layout.layout_youtube_fail_retry});
        // These views have ids but no expressions and take slots 4 to 10. Slot 0 is the root
        // RelativeLayout, which needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.viewPagerCard, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivFullscreen, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.layoutSwipeGuide, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.dotIndicator, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_retry, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_save, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_share, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public FragmentNewWebviewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of length 11, indexed by
        // the slot numbers set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNewWebviewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: the two included bindings, which
        // onFieldChange knows as ids 0 and 1. Arguments follow the superclass parameter order, not
        // slot order, so the dot indicator from slot 7 comes first.
        super(bindingComponent, root, 2
            , (com.melvovan.reccloud.ui.widgets.DotIndicatorView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (com.melvovan.reccloud.databinding.LayoutNewAlmeVoWaitingBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // Registers each included binding as contained in this one, before the first invalidateAll
        // also invalidates them.
        setContainedBinding(this.layoutFailRetry);
        setContainedBinding(this.layoutWaiting);
        this.rootFrame = (android.widget.FrameLayout) bindings[1];
        // Clears the tag that was used to locate the view during mapping, so it is not read again
        // as a binding tag.
        this.rootFrame.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x4, the card's own bit. The two child bits are
                // not set here, because each child is invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        layoutWaiting.invalidateAll();
        layoutFailRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has any dirty bit set or either included binding still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        if (layoutFailRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the waiting layout and 1 is the fail-retry layout; any other id returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWaiting((com.melvovan.reccloud.databinding.LayoutNewAlmeVoWaitingBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFailRetry((com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutWaiting(com.melvovan.reccloud.databinding.LayoutNewAlmeVoWaitingBinding LayoutWaiting, int fieldId) {
        // Only a change reported for all fields (BR._all) sets bit 0x1; a change to a single field
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFailRetry(com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding LayoutFailRetry, int fieldId) {
        // Same rule as the waiting layout, but it sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that both included bindings observe with the same lifecycle as
        // the card.
        super.setLifecycleOwner(lifecycleOwner);
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
        layoutFailRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit first, because this binding has no expressions of its own; the only
            // work left is to run each child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutWaiting);
        executeBindingsOn(layoutFailRetry);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutWaiting
        flag 1 (0x2L): layoutFailRetry
        flag 2 (0x4L): null
    flag mapping end*/
}
