/*
 * Builds the binding for dialog_tts_audio_setting. It walks the inflated view tree once and casts
 * the views it finds into the base class fields. The layout has no variables or observable fields,
 * so the dirty-flag cycle only sets and clears one bit and never writes to a view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogTtsAudioSettingBindingImpl extends DialogTtsAudioSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_add, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.speed_seek_bar, 3);
    sViewsWithIds.put(R.id.volume_seek_bar, 4);
    sViewsWithIds.put(R.id.bg_volume_seek_bar, 5);
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 1; any nonzero
   * value counts as a pending rebind.
   */
  private long mDirtyFlags = -1L;

  public DialogTtsAudioSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogTtsAudioSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match sViewsWithIds: tv_add was given 1, so bindings[1] becomes tvAdd, and
    // the root at 0 becomes llShow. A view of another type at a mapped id fails its cast here. The
    // 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar) bindings[4]
        );
    // The root's layout tag was only needed by mapBindings to recognise it, so it is cleared
    // before setRootTag attaches this binding to the root.
    this.llShow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Sets the flag under the lock, then schedules executeBindings rather than running it inline.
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
      mDirtyFlags = 0;
    }
  }
}
