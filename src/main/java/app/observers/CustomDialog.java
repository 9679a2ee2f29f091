/*
 * A platform Dialog exposed through the DialogController interface: the show, dismiss, showing
 * check and cancelable setter forward to the Dialog's own methods, and setMessage has no effect.
 */
package app.observers;

import android.app.Dialog;
import android.content.Context;

import app.controller.DialogController;

public final class CustomDialog extends Dialog implements DialogController {

    public final int id;

    public CustomDialog(Context context, int themeResId, int id) {
        super(context, themeResId);
        this.id = id;
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void setMessage(String message) {
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void onBackPressed() {
        // For ids 0, 1, 3, 4 and 5 the back key calls dismiss directly, which closes the dialog
        // even when it was made non-cancelable; any other id keeps the platform behaviour, which
        // honours the cancelable flag.
        switch (this.id) {
            case 0:
                dismiss();
                return;
            case 1:
                dismiss();
                return;
            case 3:
                dismiss();
                return;
            case 4:
                dismiss();
                return;
            case 5:
                dismiss();
                return;
            default:
                super.onBackPressed();
                return;
        }
    }
}
