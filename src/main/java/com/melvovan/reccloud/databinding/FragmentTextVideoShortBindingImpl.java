package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.fragment_text_video_short with no variables; slot 0 is the root LinearLayout.
 */
public class FragmentTextVideoShortBindingImpl extends FragmentTextVideoShortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fifteen views with ids fill slots 1 to 15, and slot 0 is the root.
        sViewsWithIds.put(R.id.edContent, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.llFree, 3);
        sViewsWithIds.put(R.id.llMerge, 4);
        sViewsWithIds.put(R.id.llPoint, 5);
        sViewsWithIds.put(R.id.re_aspect_ratio, 6);
        sViewsWithIds.put(R.id.re_resolution, 7);
        sViewsWithIds.put(R.id.rlBottom, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.tvIcVip, 10);
        sViewsWithIds.put(R.id.tvMerge, 11);
        sViewsWithIds.put(R.id.tvNumber, 12);
        sViewsWithIds.put(R.id.tvRecommend, 13);
        sViewsWithIds.put(R.id.tvTextDel, 14);
        sViewsWithIds.put(R.id.tv_text_num, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTextVideoShortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = 15 views plus the root. Adding an id without raising this puts a slot past the end
        // of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTextVideoShortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are positional. Several views share a type: the two RecyclerViews at 6 and 7, the
        // LinearLayouts at 2 to 5, and the TextViews at 10 to 15. Swapping their slots would bind
        // the wrong view with no compile or cast error.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first scheduled pass sees a complete binding.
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
        // True from construction until the first executeBindings. The field starts as all ones,
        // and invalidateAll then sets bit 0.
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
            // Clearing to 0 is all a pass does, since nothing is bound from expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
