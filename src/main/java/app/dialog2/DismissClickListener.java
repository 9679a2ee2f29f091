/*
 * Click handler for TipDialog buttons that always dismisses first, then notifies the choice
 * callback according to caseIndex: 0 notifies nothing, 1 calls onCancel, and any other value calls
 * onConfirm with the clicked view.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DismissClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final TipDialog dialog;

    public DismissClickListener(TipDialog tipDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = tipDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1: {
                this.dialog.dismiss();
                // A null callback is tolerated, so the dialog still closes when no listener is
                // registered.
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            default: {
                this.dialog.dismiss();
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onConfirm(view);
                }
                return;
            }
        }
    }
}
