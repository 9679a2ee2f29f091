/*
 * Click handler for CommunalDialog's buttons, with the kind fixed at construction choosing the
 * action. Kind 0 just dismisses, kind 1 dismisses and reports a cancel, and any other kind
 * dismisses and reports a confirm.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final CommunalDialog owner;

    public DialogClickListener2(CommunalDialog communalDialog, int kind) {
        this.kind = kind;
        this.owner = communalDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CommunalDialog communalDialog = this.owner;
        switch (kind) {
            case 0:
                // No callback is notified here, so a listener waiting for a cancel or a confirm
                // hears nothing for this button.
                communalDialog.dismiss();
                break;
            case 1:
                communalDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = communalDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                    break;
                }
                break;
            default:
                communalDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = communalDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    // Passes the clicked view as the confirm payload, where the
                    // PermissionTipsDialog handler passes null.
                    dialogChoiceCallback2.onConfirm(view);
                    return;
                }
                return;
        }
    }
}
