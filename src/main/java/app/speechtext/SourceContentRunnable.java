/*
 * Runnable that refreshes the scroll-to-top button of a SttSourceContentFragment. Here mode 0 also
 * makes tvContent selectable, which is the reverse of PolishContentRunnable's mode mapping.
 */
package app.speechtext;

import com.melvovan.reccloud.databinding.FragmentSttSourceContentBinding;

public final class SourceContentRunnable implements Runnable {
  public final int mode;
  public final SttSourceContentFragment fragment;

  public SourceContentRunnable(SttSourceContentFragment sttSourceContentFragment, int mode) {
    this.mode = mode;
    this.fragment = sttSourceContentFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        SttSourceContentFragment sttSourceContentFragment = this.fragment;
        ((FragmentSttSourceContentBinding) sttSourceContentFragment.getBinding()).tvContent.setTextIsSelectable(true);
        sttSourceContentFragment.updateScrollTopButton();
        return;
      default:
        this.fragment.updateScrollTopButton();
        return;
    }
  }
}
