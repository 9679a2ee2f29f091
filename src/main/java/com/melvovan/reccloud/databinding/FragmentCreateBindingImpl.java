/*
 * Concrete binding for fragment_create. The constructor makes a single mapBindings pass that puts
 * the LinearLayout root in slot 0 and the eleven views with ids in slots 1 to 11. It then casts
 * each slot to the type the parent expects and passes the views in the parent's parameter order. A
 * binding pass only clears the dirty flag, because the layout has no variables or expressions.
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

public class FragmentCreateBindingImpl extends FragmentCreateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the id list and start at 1, because slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.ll_right, 2);
    sViewsWithIds.put(R.id.iv_action_one, 3);
    sViewsWithIds.put(R.id.ll_points, 4);
    sViewsWithIds.put(R.id.tv_points, 5);
    sViewsWithIds.put(R.id.llMainCard, 6);
    sViewsWithIds.put(R.id.card_text_video, 7);
    sViewsWithIds.put(R.id.card_video_tran, 8);
    sViewsWithIds.put(R.id.rv_tools, 9);
    sViewsWithIds.put(R.id.tv_more, 10);
    sViewsWithIds.put(R.id.vpRecent, 11);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public FragmentCreateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 12: the root plus eleven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentCreateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are reordered to match the parent's parameters; for example cardTextVideo takes
    // bindings[7], cardQuaveNia takes bindings[8], and tvTitle takes bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[11]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root is kept only so that its tag can be cleared; no other code reads it.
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
    // The layout declares no variables, so nothing is stored, and the method returns true.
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
      // There are no expressions to evaluate, so clearing the flag ends the pass, and
      // hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
