/*
 * Locates the video edit views and the included toolbar in an inflated tree, and keeps the
 * toolbar's nested binding in step with this one. mapBindings fills a fifteen-slot array from the
 * include table and the id table, and the private constructor casts each slot into the parent's
 * fields. The toolbar is watched as local field 0. A change reported for it sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2 and also invalidates the toolbar. executeBindings clears the
 * bits and then lets the toolbar run its own pending work.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melvovan.reccloud.R;

public class ActivityVideoEditBindingImpl extends ActivityVideoEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size of 15 matches the binding array. The entry below records that the view in slot 0
    // contains one include of main_view_toolbar, whose binding goes in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"main_view_toolbar"},
        new int[] {1},
        new int[] {R.layout.main_view_toolbar});
    // Ids start at slot 2 because slot 0 is the root RelativeLayout and slot 1 is the toolbar
    // include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 2);
    sViewsWithIds.put(R.id.info, 3);
    sViewsWithIds.put(R.id.waveform, 4);
    sViewsWithIds.put(R.id.startmarker, 5);
    sViewsWithIds.put(R.id.endmarker, 6);
    sViewsWithIds.put(R.id.rew, 7);
    sViewsWithIds.put(R.id.play, 8);
    sViewsWithIds.put(R.id.ffwd, 9);
    sViewsWithIds.put(R.id.mark_start, 10);
    sViewsWithIds.put(R.id.starttext, 11);
    sViewsWithIds.put(R.id.mark_end, 12);
    sViewsWithIds.put(R.id.endtext, 13);
    sViewsWithIds.put(R.id.tv_save, 14);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityVideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 15 slots are the root, the toolbar and the 13 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityVideoEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 reserves one watched local field, which is used for the toolbar.
    super(bindingComponent, root, 1
        , (com.melvovan.reccloud.customview.MarkerView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageButton) bindings[7]
        , (com.melvovan.reccloud.customview.MarkerView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.melvovan.reccloud.customview.WaveformView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar binding as contained in this one. vToolbar is only assigned by the
    // super call above, so this line must come after it.
    setContainedBinding(this.vToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-rebind flag. Bit 0x1 is not set because the toolbar is invalidated
      // directly on the next line.
      mDirtyFlags = 0x2L;
    }
    vToolbar.invalidateAll();
    // Schedules executeBindings, which also carries out the toolbar's pending work.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags may be clear while the toolbar still has work, so the toolbar is
    // checked as well.
    if (vToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the toolbar's observers follow the same lifecycle as this binding.
    vToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the toolbar, the only watched field.
      case 0 :
        return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
    switch (fieldId) {
      // Only field id 0 is handled: it sets bit 0x1, and returning true asks the library to
      // schedule a rebind. Any other id is ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are reset under the lock before any work begins, so a change arriving during the
      // pass sets fresh bits for the next one.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings now, inside this pass, rather than waiting for the
    // toolbar's own schedule.
    executeBindingsOn(vToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vToolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
