/*
 * Concrete binding for the storyboard edit dialog that finds its views once and otherwise does no
 * binding work. The public constructor has mapBindings walk the root tree into a 30-slot array,
 * with each ID'd view placed by sViewsWithIds and the root in slot 0. The private constructor
 * hands those slots to the superclass. The dirty flags only record whether a rebind is pending,
 * because executeBindings writes nothing to any view.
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

public class DialogVideoStoryboardEditBindingImpl extends DialogVideoStoryboardEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps resource IDs to slots 1 to 29; slot 0 holds the root, which is why mapBindings is sized
   * 30.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_storyboard_edit_title, 1);
    sViewsWithIds.put(R.id.iv_storyboard_edit_close, 2);
    sViewsWithIds.put(R.id.layout_storyboard_preview_container, 3);
    sViewsWithIds.put(R.id.card_storyboard_cover, 4);
    sViewsWithIds.put(R.id.player_view_storyboard, 5);
    sViewsWithIds.put(R.id.iv_storyboard_cover, 6);
    sViewsWithIds.put(R.id.aurora_storyboard_loading, 7);
    sViewsWithIds.put(R.id.view_storyboard_loading_mask, 8);
    sViewsWithIds.put(R.id.layout_storyboard_failed, 9);
    sViewsWithIds.put(R.id.tv_storyboard_origin, 10);
    sViewsWithIds.put(R.id.ivDownload, 11);
    sViewsWithIds.put(R.id.iv_pause_play, 12);
    sViewsWithIds.put(R.id.tv_current_time, 13);
    sViewsWithIds.put(R.id.tv_total_time, 14);
    sViewsWithIds.put(R.id.iv_subtitle, 15);
    sViewsWithIds.put(R.id.sv_storyboard_text, 16);
    sViewsWithIds.put(R.id.flStoryboardPrompt, 17);
    sViewsWithIds.put(R.id.tv_storyboard_prompt, 18);
    sViewsWithIds.put(R.id.audio_view, 19);
    sViewsWithIds.put(R.id.tv_storyboard_subtitle, 20);
    sViewsWithIds.put(R.id.rv_storyboard_thumbs, 21);
    sViewsWithIds.put(R.id.layout_storyboard_bottom, 22);
    sViewsWithIds.put(R.id.llEdit, 23);
    sViewsWithIds.put(R.id.tvVideoStoryboardRecreate, 24);
    sViewsWithIds.put(R.id.tvVideoStoryboardAiEdit, 25);
    sViewsWithIds.put(R.id.layoutStoryboardAiInput, 26);
    sViewsWithIds.put(R.id.et_storyboard_ai, 27);
    sViewsWithIds.put(R.id.iv_storyboard_ai_send, 28);
    sViewsWithIds.put(R.id.llAiReport, 29);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogVideoStoryboardEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings runs before this object exists, so the array is complete when the private
    // constructor reads it; a null sIncludes means no included layout is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private DialogVideoStoryboardEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields; the casts follow the superclass parameter order, so slot
    // numbers jump, e.g. audioView comes from slot 19 and auroraStoryboardLoading from slot 7.
    super(bindingComponent, root, 0
        , (com.melvovan.reccloud.ui.widgets.AudioVisualizerView) bindings[19]
        , (com.melvovan.reccloud.customview.AuroraPlaceholderView) bindings[7]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.EditText) bindings[27]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[23]
        , (androidx.media3.ui.PlayerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.core.widget.NestedScrollView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (com.melvovan.reccloud.customview.StrokeTextViewOut) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[24]
        , (android.view.View) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after mapping, then setRootTag stores this binding on the root so
    // a later lookup of that view's binding returns this object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A long write is not atomic in Java, so reads and writes of mDirtyFlags share this object's
    // lock.
    synchronized(this) {
        // 0x1 is the only bit this binding uses; requestRebind then schedules executeBindings.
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
    // Only clears the flags, after which hasPendingBindings returns false until the next
    // invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
