/*
 * Click handler for MulDelDialog whose caseIndex picks the role: 0 flips the selected state of
 * tvChoose, 1 dismisses and reports cancel, and any other value reports confirm with tvChoose's
 * current selected state, then dismisses. That selected flag is the only state carried from the
 * toggle to the confirm.
 */
package app.dialog2;

import android.view.View;

import com.melvovan.reccloud.databinding.DialogFragmentMulDelBinding;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class ToggleSelectListener implements View.OnClickListener {
    public final MulDelDialog dialog;
    public final int caseIndex;

    public ToggleSelectListener(MulDelDialog mulDelDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = mulDelDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ((DialogFragmentMulDelBinding) this.dialog.getBinding()).tvChoose
                        .setSelected(!((DialogFragmentMulDelBinding) this.dialog.getBinding()).tvChoose.isSelected());
                break;
            case 1: {
                this.dialog.dismiss();
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            }
            default: {
                // Here the callback runs before dismiss, the reverse of the cancel branch, and
                // receives tvChoose's selected state as a boolean.
                DialogChoiceCallback callback = this.dialog.getDialogChoiceCallback();
                if (callback != null) {
                    callback.onConfirm(((DialogFragmentMulDelBinding) this.dialog.getBinding()).tvChoose.isSelected());
                }
                this.dialog.dismiss();
                break;
            }
        }
    }
}
