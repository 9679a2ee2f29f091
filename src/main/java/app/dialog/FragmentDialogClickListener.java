/*
 * Forwards a button click on a fragment dialog to the choice callback that dialog holds; id 0 acts
 * as the cancel button and any other id as the confirm button.
 */
package app.dialog;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class FragmentDialogClickListener implements View.OnClickListener {
    public final int id;
    public final CommunalDialog dialog;

    public FragmentDialogClickListener(CommunalDialog communalDialog, int id) {
        this.id = id;
        this.dialog = communalDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BaseFragmentDialog communalDialog = this.dialog;
                DialogChoiceCallback dialogChoiceCallback = communalDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                }
                // Cancel notifies first and then closes the dialog, so the callback runs while the
                // dialog is still showing.
                communalDialog.dismiss();
                return;
            default:
                CommunalDialog communalDialog2 = this.dialog;
                DialogChoiceCallback dialogChoiceCallback2 = communalDialog2.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    // Confirm passes the clicked view and leaves the dialog open, so closing it is
                    // up to the callback.
                    dialogChoiceCallback2.onConfirm(view);
                    return;
                }
                return;
        }
    }
}
