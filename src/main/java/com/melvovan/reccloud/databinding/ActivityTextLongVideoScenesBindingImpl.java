/*
 * Fills the scenes-screen binding from an inflated view tree and keeps no bound data. mapBindings
 * uses the ID table to place 31 views in slots 1 to 31 of a 32-entry array, with the root
 * LinearLayout at slot 0. The private constructor then hands the slots to the superclass in its
 * field order. invalidateAll, hasPendingBindings and executeBindings set, read and clear one
 * shared dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.ui.widgets.SegmentIndicatorView;

public class ActivityTextLongVideoScenesBindingImpl extends ActivityTextLongVideoScenesBinding {

  /**
   * No included layouts, so only sViewsWithIds decides where each view is placed.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot that view's reference lands in; values must be distinct and under 32.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_toolbar, 1);
    sViewsWithIds.put(R.id.ll_left, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.llTitle, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.ivEdit, 6);
    sViewsWithIds.put(R.id.tv_save, 7);
    sViewsWithIds.put(R.id.fl_img, 8);
    sViewsWithIds.put(R.id.vp_img, 9);
    sViewsWithIds.put(R.id.ll_text, 10);
    sViewsWithIds.put(R.id.segment_indicator, 11);
    sViewsWithIds.put(R.id.ll_content, 12);
    sViewsWithIds.put(R.id.iv_pause_play, 13);
    sViewsWithIds.put(R.id.ll_progress_time_info, 14);
    sViewsWithIds.put(R.id.tv_current_time, 15);
    sViewsWithIds.put(R.id.tv_total_time, 16);
    sViewsWithIds.put(R.id.iv_subtitle, 17);
    sViewsWithIds.put(R.id.iv_speaker, 18);
    sViewsWithIds.put(R.id.re_scene, 19);
    sViewsWithIds.put(R.id.llSensitive, 20);
    sViewsWithIds.put(R.id.tvSensitive, 21);
    sViewsWithIds.put(R.id.rlBottom, 22);
    sViewsWithIds.put(R.id.llMerge, 23);
    sViewsWithIds.put(R.id.tv_merge, 24);
    sViewsWithIds.put(R.id.llPoint, 25);
    sViewsWithIds.put(R.id.tv_ic_vip, 26);
    sViewsWithIds.put(R.id.tvNumber, 27);
    sViewsWithIds.put(R.id.ll_free, 28);
    sViewsWithIds.put(R.id.tv_recommend, 29);
    sViewsWithIds.put(R.id.llAiTips, 30);
    sViewsWithIds.put(R.id.tv_ai_report, 31);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTextLongVideoScenesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 32 is the root slot plus the 31 table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ActivityTextLongVideoScenesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order is the superclass field order. For example, llFree is the ninth argument and
    // comes from slot 28 because ll_free was registered as 28, while vpImg is last and comes from
    // slot 9. Each cast must match the slot's actual view class or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[13]
            , (ImageView) bindings[18]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[28]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[19]
            , (RelativeLayout) bindings[22]
            , (LinearLayout) bindings[1]
            , (SegmentIndicatorView) bindings[11]
            , (TextView) bindings[31]
            , (TextView) bindings[15]
            , (TextView) bindings[26]
            , (TextView) bindings[24]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            , (GradientTextView) bindings[7]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (ViewPager2) bindings[9]
    );
    // The root is stored here rather than through the table; setRootTag ties this binding to the
    // root so the library can find it from that view.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one pending pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Value 1 is enough, since with no variables only one bit is ever tracked.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts, including the field's all-ones starting value, so the binding is
      // pending from creation until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts and ignores every variable ID.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no values to write into views, so the pass just marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
