/*
 * Implements the text item binding. The constructor finds tvContent by ID, passes it to
 * ItemChatAiTextBinding, marks the binding dirty and requests a rebind. executeBindings only
 * clears the dirty flag, because no variables or expressions exist to apply.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemChatAiTextBindingImpl extends ItemChatAiTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tvContent takes slot 1, and slot 0 is the root.
    sViewsWithIds.put(R.id.tvContent, 1);
  }

  @NonNull
  private final LinearLayout boundRootLayout;

  private long mDirtyFlags = -1L;

  public ItemChatAiTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: the root and tvContent.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemChatAiTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    // Slot 0 holds the root, which this layout declares as a LinearLayout. Its plain tag is
    // cleared once mapping is done.
    this.boundRootLayout = (LinearLayout) bindings[0];
    this.boundRootLayout.setTag(null);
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
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock makes hasPendingBindings return false from here on, until
      // invalidateAll sets it again.
      mDirtyFlags = 0;
    }
  }
}
