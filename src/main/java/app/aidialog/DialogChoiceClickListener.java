/*
 * Handles the two buttons of MulMergeAgainTipsDialog: type 0 cancels and every other type
 * confirms. Each first closes the dialog and then notifies its DialogChoiceCallback, if one is
 * set.
 */
package app.aidialog;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DialogChoiceClickListener implements View.OnClickListener {
    public final int type;
    public final MulMergeAgainTipsDialog owner;

    public DialogChoiceClickListener(MulMergeAgainTipsDialog baseFragmentDialog, int n) {
        this.type = n;
        this.owner = baseFragmentDialog;
    }

    @Override
    public final void onClick(View view) {
        MulMergeAgainTipsDialog baseFragmentDialog = this.owner;
        switch (this.type) {
            default: {
                // The dialog is dismissed before the callback is looked up, so it closes even when
                // no callback is set. onConfirm receives null.
                baseFragmentDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = baseFragmentDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback == null) return;
                dialogChoiceCallback.onConfirm(null);
                return;
            }
            case 0: {
                baseFragmentDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = baseFragmentDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback == null) return;
                dialogChoiceCallback.onCancel();
                return;
            }
        }
    }
}
