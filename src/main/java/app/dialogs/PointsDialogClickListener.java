package app.dialogs;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

import com.melvovan.reccloud.base.BaseFragmentDialog;

/**
 * Button handler for StTryTipsDialog that closes the dialog and then tells its
 * DialogChoiceCallback which button was pressed: index 0 calls onCancel, 1 calls onConfirm with
 * the clicked view, and any other value calls close. The dialog is dismissed first in every
 * branch, and a missing callback leaves dismissal as the only effect.
 */
public final class PointsDialogClickListener implements View.OnClickListener {
    public final int index;
    public final StTryTipsDialog dialog;

    public PointsDialogClickListener(StTryTipsDialog stTryTipsDialog, int index) {
        this.index = index;
        this.dialog = stTryTipsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BaseFragmentDialog dialog = this.dialog;
                dialog.dismiss();
                // The callback is read after dismiss, so one assigned at any point before the
                // click is still reached.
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
