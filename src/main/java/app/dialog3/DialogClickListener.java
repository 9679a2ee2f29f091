/*
 * Click handler shared by the buttons of a DeleteConfirmDialog, with the button's role set by the
 * action code. The choose box keeps its state only in the selected flag of tvChoose. Confirm
 * passes that flag, boxed as a Boolean, to the dialog's choice callback.
 */
package app.dialog3;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog;
import com.melvovan.reccloud.databinding.DialogFragmentMulDelBinding;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DialogClickListener implements View.OnClickListener {
  public final int action;
  public final DeleteConfirmDialog dialog;

  public DialogClickListener(DeleteConfirmDialog dialog, int action) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // 0 toggles the choose box, 1 cancels, anything else confirms
    switch (this.action) {
      case 0: {
        DeleteConfirmDialog dialog = this.dialog;
        ((DialogFragmentMulDelBinding) dialog.getBinding()).tvChoose.setSelected(!((DialogFragmentMulDelBinding) dialog.getBinding()).tvChoose.isSelected());
        return;
      }
      case 1: {
        DeleteConfirmDialog dialog = this.dialog;
        dialog.dismiss();
        DialogChoiceCallback dialogChoiceCallback = ((BaseFragmentDialog) dialog).getDialogChoiceCallback();
        if (dialogChoiceCallback == null) {
          return;
        }
        dialogChoiceCallback.onCancel();
        return;
      }
      default:
        DeleteConfirmDialog dialog = this.dialog;
        DialogChoiceCallback dialogChoiceCallback = ((BaseFragmentDialog) dialog).getDialogChoiceCallback();
        if (dialogChoiceCallback != null) {
          // Confirm reads the choose box and notifies the callback before dismissing, the reverse
          // of the cancel order above. The dialog is dismissed even when no callback is set.
          dialogChoiceCallback.onConfirm(((DialogFragmentMulDelBinding) dialog.getBinding()).tvChoose.isSelected());
        }
        dialog.dismiss();
        return;
    }
  }
}
