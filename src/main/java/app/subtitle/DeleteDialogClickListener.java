/*
 * Handles clicks in a delete confirmation dialog that has a toggleable choice icon. Action 0 flips
 * the icon's selected state, 1 only closes, 2 closes and reports cancel, and any other code closes
 * and reports confirm with the icon's state. The selected flag on ivChoose is the only state kept
 * between clicks, and it is read from the binding at confirm time.
 */
package app.subtitle;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog;
import com.melvovan.reccloud.databinding.DialogCommunalVtranDelBinding;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final int action;
    public final VtranDeleteDialog dialog;

    public DeleteDialogClickListener(VtranDeleteDialog vtranDeleteDialog, int action) {
        this.action = action;
        this.dialog = vtranDeleteDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    // Each click inverts the current flag, so two clicks restore it, and nothing
                    // reaches the callback until confirm.
                    BaseFragmentDialog dialog = this.dialog;
                    ((DialogCommunalVtranDelBinding) dialog.getBinding()).ivChoose
                            .setSelected(!((DialogCommunalVtranDelBinding) dialog.getBinding()).ivChoose.isSelected());
                    return;
                }
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                {
                    BaseFragmentDialog dialog = this.dialog;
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
                    // The dialog is dismissed first, and the binding is read afterwards to pass
                    // ivChoose's selected state to onConfirm.
                    dialog.dismiss();
                    DialogChoiceCallback dialogChoiceCallback = dialog.getDialogChoiceCallback();
                    if (dialogChoiceCallback != null) {
                        dialogChoiceCallback.onConfirm(((DialogCommunalVtranDelBinding) dialog.getBinding()).ivChoose.isSelected());
                    }
                    return;
                }
        }
    }
}
