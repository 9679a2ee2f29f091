/*
 * Builds the choose-language binding from an inflated view tree. A single mapBindings pass
 * collects the root and eight id-tagged views into an array, and the private constructor casts
 * them into the base fields. There are no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only cycle one dirty bit.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogTvChooseLanguageBindingImpl extends DialogTvChooseLanguageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_tips, 2);
    sViewsWithIds.put(R.id.ll_search, 3);
    sViewsWithIds.put(R.id.iv_search, 4);
    sViewsWithIds.put(R.id.et_search, 5);
    sViewsWithIds.put(R.id.iv_clear, 6);
    sViewsWithIds.put(R.id.re_languages, 7);
    // Slots follow layout order, so iv_close comes last at 8 even though it is the third argument
    // to the base constructor.
    sViewsWithIds.put(R.id.iv_close, 8);
  }

  private long mDirtyFlags = -1L;

  public DialogTvChooseLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: root at 0 plus ids 1 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogTvChooseLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // As an example, et_search was given 5, so bindings[5] becomes etSearch, and the
    // RelativeLayout root at 0 becomes llShow. Changing a view's type in the layout breaks the
    // matching cast here.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's layout tag, which was only used to identify it during mapping.
    this.llShow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Posts a rebind rather than binding at once; the pending state stays visible through
    // hasPendingBindings until executeBindings runs.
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
    // No variables exist for this layout, so nothing is stored whatever the id, and every call
    // returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resets the flags to 0, which is the only effect of a rebind here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
