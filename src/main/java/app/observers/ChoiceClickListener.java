/*
 * Relays clicks on a RealtimeSttBackDialog's buttons to its choice callback: id 0 calls onCancel
 * and any other id calls onConfirm with the clicked view.
 */
package app.observers;

import android.view.View;

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int id;
    public final RealtimeSttBackDialog dialog;

    public ChoiceClickListener(RealtimeSttBackDialog realtimeSttBackDialog, int id) {
        this.id = id;
        this.dialog = realtimeSttBackDialog;
    }

    @Override
    public final void onClick(View view) {
        // Neither branch dismisses the dialog, so the callback must close it if that is wanted;
        // with no callback set, the click does nothing.
        switch (this.id) {
            case 0:
                RealtimeSttBackDialog realtimeSttBackDialog = this.dialog;
                DialogChoiceCallback dialogChoiceCallback = realtimeSttBackDialog.getDialogChoiceCallback();
                if (dialogChoiceCallback != null) {
                    dialogChoiceCallback.onCancel();
                    return;
                }
                return;
            default:
                RealtimeSttBackDialog realtimeSttBackDialog2 = this.dialog;
                DialogChoiceCallback dialogChoiceCallback2 = realtimeSttBackDialog2.getDialogChoiceCallback();
                // The callback is fetched on every click, so a callback set after this listener
                // was attached is still reached.
                if (dialogChoiceCallback2 != null) {
                    dialogChoiceCallback2.onConfirm(view);
                    return;
                }
                return;
        }
    }
}
