/*
 * Lifecycle observer that holds back a dialog until its SpaceFragment reaches the resumed state.
 * It then shows the dialog through the fragment's parent fragment manager under the tag
 * dialog_tag.
 */
package app.callbacks2;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.melvovan.reccloud.base.BaseFragmentDialog;

public final class ShowDialogOnResumeObserver implements LifecycleObserver {
  public final SpaceFragment fragment;
  public final BaseFragmentDialog dialog;

  public ShowDialogOnResumeObserver(SpaceFragment spaceFragment, BaseFragmentDialog baseFragmentDialog) {
    this.fragment = spaceFragment;
    this.dialog = baseFragmentDialog;
  }

  // shows the dialog once the fragment is resumed, observing only once
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public final void onResume() {
    SpaceFragment spaceFragment = this.fragment;
    // The observer is removed before showing, so a later pause and resume of the fragment does not
    // show the dialog a second time.
    spaceFragment.getLifecycle().removeObserver(this);
    FragmentManager parentFragmentManager = spaceFragment.getParentFragmentManager();
    this.dialog.show(parentFragmentManager, "dialog_tag");
  }
}
