/*
 * Kotlin Function0 that dismisses a ProcessDialog and returns Unit. Modes 0 and 1 dismiss
 * unconditionally, and any other mode dismisses only when the dialog is still added.
 */
package app.callbacks2;

import com.melvovan.reccloud.ui.page.space.FilePlayerActivity;

import app.dialog2.ProcessDialog;

public final class ShowDialogInvoker implements kotlin.jvm.functions.Function0<Object> {
  public final int mode;
  public final ProcessDialog dialog;

  public ShowDialogInvoker(ProcessDialog processDialog, int mode) {
    this.mode = mode;
    this.dialog = processDialog;
  }

  @Override
  public final Object invoke() {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    ProcessDialog processDialog = this.dialog;
    switch (this.mode) {
      case 0: {
        int i = FilePlayerActivity.INITIAL_INDEX;
        processDialog.dismiss();
        return unit;
      }
      case 1:
        processDialog.dismiss();
        return unit;
      default:
        // isAdded is false when the dialog is not attached to a fragment manager, and in that case
        // dismissal is skipped.
        if (processDialog.isAdded()) {
          processDialog.dismiss();
        }
        return unit;
    }
  }
}
