/*
 * Click handler for PermissionTipsDialog's two buttons; one class serves both, and the kind fixed
 * at construction picks the action. Kind 0 closes the dialog and reports a cancel, and every other
 * kind closes it and reports a confirm with a null payload.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class ChoiceClickListener implements View.OnClickListener {
    /**
     * Only 0 is singled out, so 1 or any other value, negative included, takes the confirm path.
     */
    public final int kind;
    public final PermissionTipsDialog owner;

    public ChoiceClickListener(PermissionTipsDialog permissionTipsDialog, int kind) {
        this.kind = kind;
        this.owner = permissionTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PermissionTipsDialog permissionTipsDialog = this.owner;
        switch (kind) {
            case 0:
                // The dialog is dismissed before the callback is looked up, so it still closes
                // when no callback is set.
                permissionTipsDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = permissionTipsDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                    break;
                }
                break;
            default:
                permissionTipsDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = permissionTipsDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    dialogChoiceCallback2.onConfirm(null);
                    return;
                }
                return;
        }
    }
}
