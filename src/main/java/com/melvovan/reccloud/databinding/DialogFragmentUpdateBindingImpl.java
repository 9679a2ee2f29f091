/*
 * Concrete update-dialog binding. Its root view is the BlurView itself, so there is no separate
 * root field. It maps six child ids to array slots, casts each slot into the parent constructor
 * and then schedules one pass. That pass evaluates nothing and only clears the dirty flag, which
 * is shared under the instance lock with hasPendingBindings and invalidateAll.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentUpdateBindingImpl extends DialogFragmentUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because slot 0 is the root. For example, wv_update_log_update maps
    // to 3, and bindings[3] is cast to the WebView field.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_code, 2);
    sViewsWithIds.put(R.id.wv_update_log_update, 3);
    sViewsWithIds.put(R.id.tv_agree, 4);
    sViewsWithIds.put(R.id.tv_no, 5);
    sViewsWithIds.put(R.id.tv_close, 6);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

  public DialogFragmentUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 7 is the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogFragmentUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root, so it fills blurView. The other casts follow the parent's field
    // order, not slot order.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.webkit.WebView) bindings[3]
        );
    // blurView is the root here, so its tag is cleared before setRootTag claims the root for this
    // binding.
    this.blurView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single pending bit. The -1 initializer is replaced before any pass runs.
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
    // Reports success for any id while storing nothing.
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
        // A pass only resets the flag, and hasPendingBindings returns false afterwards.
        mDirtyFlags = 0;
    }
  }
}
