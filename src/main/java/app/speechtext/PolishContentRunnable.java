/*
 * Runnable that refreshes the move-to-top control of a SttPolishContentFragment. Mode 0 does only
 * that, while any other mode first makes tvContent selectable.
 */
package app.speechtext;

import com.melvovan.reccloud.databinding.FragmentSttPolishContentBinding;

public final class PolishContentRunnable implements Runnable {
  public final int mode;
  public final SttPolishContentFragment fragment;

  public PolishContentRunnable(SttPolishContentFragment sttPolishContentFragment, int mode) {
    this.mode = mode;
    this.fragment = sttPolishContentFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        this.fragment.updateMoveTopVisibility();
        return;
      default:
        SttPolishContentFragment sttPolishContentFragment = this.fragment;
        ((FragmentSttPolishContentBinding) sttPolishContentFragment.getBinding()).tvContent.setTextIsSelectable(true);
        sttPolishContentFragment.updateMoveTopVisibility();
        return;
    }
  }
}
