/*
 * Concrete binding for the storyboard preview layout. At construction it walks the view tree once
 * through mapBindings, collecting the root LinearLayout and thirteen views keyed by id into a
 * fourteen-slot array, then hands them to the parent constructor. The layout has no variables or
 * observable fields, so the dirty flags only record whether a rebind is pending. invalidateAll
 * sets them and schedules a rebind, and executeBindings clears them without touching any view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melvovan.reccloud.R;

public class ActivityStoryboardPreviewBindingImpl extends ActivityStoryboardPreviewBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the views array. Slot 0 holds the root, so the thirteen ids
    * take slots 1 to 13, for example btnPrev at 6 and btnNext at 7; the private constructor reads
    * these slots back in the parent's argument order.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero means a rebind is still owed; every read and write synchronizes on this.
    */
   private long mDirtyFlags;
   @NonNull
   private final LinearLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.btnBack, 1);
      sViewsWithIds.put(R.id.btnDone, 2);
      sViewsWithIds.put(R.id.tvSceneIndex, 3);
      sViewsWithIds.put(R.id.tvDuration, 4);
      sViewsWithIds.put(R.id.playerView, 5);
      sViewsWithIds.put(R.id.btnPrev, 6);
      sViewsWithIds.put(R.id.btnNext, 7);
      sViewsWithIds.put(R.id.btnPlayPause, 8);
      sViewsWithIds.put(R.id.pbLoading, 9);
      sViewsWithIds.put(R.id.rvThumbnails, 10);
      sViewsWithIds.put(R.id.tvPrompt, 11);
      sViewsWithIds.put(R.id.etModify, 12);
      sViewsWithIds.put(R.id.btnSendModify, 13);
   }

   public ActivityStoryboardPreviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      // 14 is one root slot plus thirteen id slots; sIncludes is null, so no included layouts are
      // mapped.
      this(component, view, mapBindings(component, view, 14, sIncludes, sViewsWithIds));
   }

   private ActivityStoryboardPreviewBindingImpl(DataBindingComponent component, View view, Object[] views) {
      super(component, view, 0, (ImageButton)views[1], (Button)views[2], (ImageButton)views[7], (ImageView)views[8], (ImageButton)views[6], (ImageButton)views[13], (EditText)views[12], (ProgressBar)views[9], (StyledPlayerView)views[5], (RecyclerView)views[10], (TextView)views[4], (TextView)views[11], (TextView)views[3]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)views[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(view);
      // Marks the binding dirty and requests a rebind, so executeBindings runs once after
      // construction.
      this.invalidateAll();
   }

   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts every variable id and stores nothing, as this binding keeps no variables.
      return true;
   }
}
