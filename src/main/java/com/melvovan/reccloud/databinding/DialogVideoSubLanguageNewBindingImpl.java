/*
 * Concrete binding for the language dialog that nests a second binding and keeps it in step with
 * its own state. mapBindings fills four slots: the root in 0, the FrameLayout holding the include
 * in 1, the included layout's binding in 2 and the close button in 3. The nested binding is
 * tracked as local field 0, so its changes reach onFieldChange and set a dirty bit here.
 * Invalidation, pending checks, the lifecycle owner and executeBindings are all forwarded to the
 * child.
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

public class DialogVideoSubLanguageNewBindingImpl extends DialogVideoSubLanguageNewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The four slots match the mapBindings size below; setIncludes says the view in slot 1
    // contains an include of view_subtitles_lang_choose whose binding goes in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"view_subtitles_lang_choose"},
            new int[] {2},
            new int[] {R.layout.view_subtitles_lang_choose});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public DialogVideoSubLanguageNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogVideoSubLanguageNewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for langLayout, which setContainedBinding then
    // registers so that the child reports its changes back here.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[3]
        , (com.melvovan.reccloud.databinding.ViewSubtitlesLangChooseBinding) bindings[2]
        );
    setContainedBinding(this.langLayout);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind of this object and 0x1 is kept for child changes; the child is
        // invalidated as well, so both rebind.
        mDirtyFlags = 0x2L;
    }
    langLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if this object or the child still has work, e.g. flags 0 here with a dirty child
    // still returns true.
    if (langLayout.hasPendingBindings()) {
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
    langLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLangLayout((com.melvovan.reccloud.databinding.ViewSubtitlesLangChooseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLangLayout(com.melvovan.reccloud.databinding.ViewSubtitlesLangChooseBinding LangLayout, int fieldId) {
    // Field ID 0 marks the whole child as changed; the bit is only recorded, since executeBindings
    // clears it without reading it.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // The flags are cleared first, then the child's pending bindings run at once instead of
    // waiting for its own scheduled pass.
    executeBindingsOn(langLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
