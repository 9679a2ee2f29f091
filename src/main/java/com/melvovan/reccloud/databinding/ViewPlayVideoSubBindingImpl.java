/*
 * Builds ViewPlayVideoSubBinding by collecting all fourteen views in one walk of the inflated tree
 * and handing them, cast to their types, to the parent constructor. The layout has no variables or
 * expressions. The dirty-flag methods therefore only record and clear whether a rebind is pending,
 * under this object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ViewPlayVideoSubBindingImpl extends ViewPlayVideoSubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Thirteen ids map to slots 1 to 13, and slot 0 is the root, so mapBindings below is asked for
    // 14 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_player, 1);
    sViewsWithIds.put(R.id.styled_player_view, 2);
    sViewsWithIds.put(R.id.iv_cover, 3);
    sViewsWithIds.put(R.id.iv_audio, 4);
    sViewsWithIds.put(R.id.ll_text, 5);
    sViewsWithIds.put(R.id.ll_bottom, 6);
    sViewsWithIds.put(R.id.iv_pause_play, 7);
    sViewsWithIds.put(R.id.seek_bar, 8);
    sViewsWithIds.put(R.id.ll_progress_time_info, 9);
    sViewsWithIds.put(R.id.tv_current_time, 10);
    sViewsWithIds.put(R.id.tv_total_time, 11);
    sViewsWithIds.put(R.id.iv_play, 12);
    sViewsWithIds.put(R.id.iv_pause, 13);
  }

  public ViewPlayVideoSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ViewPlayVideoSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent's parameters, not slot order. For example, ivAudio
    // takes slot 4 and ivCover slot 3, matching R.id.iv_audio and R.id.iv_cover above, so
    // reordering either list would miswire views.
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[0]
      , (com.melvovan.reccloud.ui.widgets.RecSeekBar) bindings[8]
      , (androidx.media3.ui.PlayerView) bindings[2]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[11]
      );
    this.rlRoot.setTag(null);

    // Stores this binding on the root view so the library can find it for that view later, after
    // the root's own tag was cleared above.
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
    // Only resets the flag and pushes nothing to the views, so their content is set by callers
    // through the public fields.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
