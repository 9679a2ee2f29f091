/*
 * Click handler for RequestFloatingPmsDialog buttons, with caseIndex picking the role: 0 only
 * dismisses, 1 dismisses then reports cancel, and any other value dismisses then reports confirm
 * with the clicked view. The dialog is always dismissed before any callback runs.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class ButtonClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RequestFloatingPmsDialog dialog;

    public ButtonClickListener(RequestFloatingPmsDialog requestFloatingPmsDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = requestFloatingPmsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1: {
                this.dialog.dismiss();
                // The callback is looked up at click time, so one set after construction is still
                // used, and a null callback is simply skipped.
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            default: {
                this.dialog.dismiss();
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onConfirm(view);
                }
                break;
            }
        }
    }
}
