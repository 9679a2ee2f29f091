/*
 * Click handler for MergeTipsDialog that dismisses the dialog and then tells its choice callback
 * which button was used: caseIndex 0 maps to close, 1 to onCancel, and any other value to
 * onConfirm.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class CallbackClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MergeTipsDialog fragment;

    public CallbackClickListener(MergeTipsDialog mergeTipsDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = mergeTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                this.fragment.dismiss();
                // With no callback set, each branch only dismisses.
                DialogChoiceCallback callback = this.fragment.getDialogChoiceCallback();
                if (callback != null) {
                    callback.close();
                }
                return;
            }
            case 1: {
                this.fragment.dismiss();
                DialogChoiceCallback callback = this.fragment.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }
            default: {
                this.fragment.dismiss();
                DialogChoiceCallback callback = this.fragment.getDialogChoiceCallback();
                if (callback != null) {
                    // Confirm receives null instead of the clicked view, so a callback must
                    // tolerate a null argument here.
                    callback.onConfirm(null);
                }
                return;
            }
        }
    }
}
