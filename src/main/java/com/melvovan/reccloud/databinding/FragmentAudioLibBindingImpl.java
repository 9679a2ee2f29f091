/*
 * Concrete binding for fragment_audio_lib. mapBindings puts the LinearLayout root in slot 0 and
 * the RecyclerView with id re_audios in slot 1. The RecyclerView goes to the parent as reAudios,
 * and the root is kept privately. With no expressions to evaluate, a binding pass only clears the
 * dirty flag that construction and invalidateAll set.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentAudioLibBindingImpl extends FragmentAudioLibBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 is the first free slot, because slot 0 belongs to the root.
    sViewsWithIds.put(R.id.re_audios, 1);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentAudioLibBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 2: the root plus one mapped id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentAudioLibBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root is kept here only so that its tag can be cleared; no other code reads it.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the value is ignored and the method returns true for any id.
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
      mDirtyFlags = 0;
    }
  }
}
