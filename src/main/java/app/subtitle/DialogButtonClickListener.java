/*
 * Handles the buttons of a ModifyVoiceDialog. Action 0 closes silently, 1 closes and then reports
 * cancel, and any other code reports confirm with the clicked view before closing.
 */
package app.subtitle;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ModifyVoiceDialog dialog;

    public DialogButtonClickListener(ModifyVoiceDialog modifyVoiceDialog, int action) {
        this.action = action;
        this.dialog = modifyVoiceDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                {
                    BaseFragmentDialog dialog = this.dialog;
                    // Here dismiss comes before onCancel, which is the reverse of the order in the
                    // confirm branch below.
                    dialog.dismiss();
                    DialogChoiceCallback dialogChoiceCallback = dialog.getDialogChoiceCallback();
                    if (dialogChoiceCallback != null) {
                        dialogChoiceCallback.onCancel();
                    }
                    return;
                }
            default:
                {
                    BaseFragmentDialog dialog = this.dialog;
                    DialogChoiceCallback dialogChoiceCallback = dialog.getDialogChoiceCallback();
                    if (dialogChoiceCallback != null) {
                        // The clicked View itself is passed to onConfirm, and the dialog is
                        // dismissed only after the callback returns.
                        dialogChoiceCallback.onConfirm(view);
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}
