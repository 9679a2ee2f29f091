/*
 * Closes the loading dialog held by a SpaceFragment in answer to a choice made in another dialog.
 * The mode picks which of the two choice events triggers the dismissal, and close() has no effect.
 */
package app.callbacks2;

import app.callback.DialogChoiceCallback;
import app.player.SpaceAddFileDialog;

public final class DialogDismissCallback implements DialogChoiceCallback {
  public final int mode;
  public final SpaceFragment fragment;

  public DialogDismissCallback(SpaceFragment spaceFragment, int mode) {
    this.mode = mode;
    this.fragment = spaceFragment;
  }

  private final void clear() {
  }

  private final void handle() {
  }

  private final void release() {
  }

  private final void reset(Object obj) {
  }

  @Override
  public final void close() {
    int mode = this.mode;
  }

  // mode 0 dismisses the loading dialog on cancel, any other mode on confirm
  @Override
  public final void onConfirm(Object obj) {
    switch (this.mode) {
      case 0:
        break;
      default: {
        // loadingDialog is read from the fragment at call time, so whichever dialog the field
        // holds then is the one dismissed. A null field is skipped.
        SpaceAddFileDialog spaceAddFileDialog = this.fragment.loadingDialog;
        if (spaceAddFileDialog != null) {
          spaceAddFileDialog.dismiss();
        }
        break;
      }
    }
  }

  @Override
  public final void onCancel() {
    switch (this.mode) {
      case 0: {
        SpaceAddFileDialog spaceAddFileDialog = this.fragment.loadingDialog;
        if (spaceAddFileDialog != null) {
          spaceAddFileDialog.dismiss();
        }
        return;
      }
      default:
        return;
    }
  }
}
