/*
 * Button handler for RetryTipsDialog that dismisses the dialog and then reports the pressed button
 * to its DialogChoiceCallback: index 0 calls onCancel, 1 calls onConfirm with the clicked view,
 * and any other value calls close. Dismissal happens before the callback runs, and when no
 * callback is set the dismissal is the only effect.
 */
package app.dialogs;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

import com.melvovan.reccloud.base.BaseFragmentDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int index;
    public final RetryTipsDialog dialog;

    public ConfirmDialogClickListener(RetryTipsDialog retryTipsDialog, int index) {
        this.index = index;
        this.dialog = retryTipsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BaseFragmentDialog dialog = this.dialog;
                dialog.dismiss();
                // The callback is looked up after dismiss, so one assigned at any point before the
                // click is used.
                DialogChoiceCallback dialogChoiceCallback = dialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                }
                return;
            case 1:
                BaseFragmentDialog dialog2 = this.dialog;
                dialog2.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = dialog2.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    dialogChoiceCallback2.onConfirm(view);
                }
                return;
            default:
                BaseFragmentDialog dialog3 = this.dialog;
                dialog3.dismiss();
                DialogChoiceCallback dialogChoiceCallback3 = dialog3.getDialogChoiceCallback();
                if (dialogChoiceCallback3 != null) {
                    dialogChoiceCallback3.close();
                }
                return;
        }
    }
}
