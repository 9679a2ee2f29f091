/*
 * Click handler for DelAiDialog, with the kind fixed at construction choosing one of four actions.
 * Kind 0 toggles the selected state of tvChoose, and kind 1 only closes the dialog. Kind 2 closes
 * it and reports a cancel. Any other kind closes it, confirms with the toggle's current state and
 * may persist that state under the preference key delCloudFile through SpUtils.
 */
package app.dialog2;

import android.view.View;

import com.pelnemex.common.SpUtils;
import com.melvovan.reccloud.databinding.DialogCommunalDelAiBBinding;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class DelAiClickListener implements View.OnClickListener {
    public final int kind;
    public final DelAiDialog owner;

    public DelAiClickListener(DelAiDialog delAiDialog, int kind) {
        this.kind = kind;
        this.owner = delAiDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DelAiDialog delAiDialog = this.owner;
        switch (kind) {
            case 0:
                ((DialogCommunalDelAiBBinding) delAiDialog.getBinding()).tvChoose.setSelected(!((DialogCommunalDelAiBBinding) delAiDialog.getBinding()).tvChoose.isSelected());
                return;
            case 1:
                delAiDialog.dismiss();
                return;
            case 2:
                delAiDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback = delAiDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                    return;
                }
                return;
            default:
                delAiDialog.dismiss();
                DialogChoiceCallback dialogChoiceCallback2 = delAiDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback2 != null) {
                    // The payload is the tvChoose selection boxed as a Boolean; a selected view
                    // gives Boolean.TRUE.
                    dialogChoiceCallback2.onConfirm(Boolean.valueOf(((DialogCommunalDelAiBBinding) delAiDialog.getBinding()).tvChoose.isSelected()));
                }
                // The choice is only remembered when a tip text was given
                if (!(delAiDialog.getTipText().length() > 0)) {
                    return;
                }
                break;
        }
        // Reached only through the break in the default branch, because every other case returns
        // first, so closing or cancelling never writes the preference.
        SpUtils.putBoolean(delAiDialog.getContext(), "delCloudFile", ((DialogCommunalDelAiBBinding) delAiDialog.getBinding()).tvChoose.isSelected());
    }
}
