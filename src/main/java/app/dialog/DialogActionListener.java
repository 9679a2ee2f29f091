/*
 * Turns a click on one of a dialog's buttons into a call on that dialog's callback, with the
 * branch picked by the id given at construction. Every branch dismisses the dialog first and only
 * then calls the callback, if one is set.
 */
package app.dialog;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final int id;
    public final HomeAiFunctionDialog dialog;

    public DialogActionListener(HomeAiFunctionDialog homeAiFunctionDialog, int i2) {
        this.id = i2;
        this.dialog = homeAiFunctionDialog;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 maps to onPositive, 1 to onNeutral, and any other value to onNegative; with no
        // callback set, the click only dismisses the dialog.
        switch (this.id) {
            case 0:
                HomeAiFunctionDialog homeDialog = this.dialog;
                homeDialog.dismiss();
                DialogCallback dialogCallback = homeDialog.callback;
                if (dialogCallback != null) {
                    dialogCallback.onPositive();
                    return;
                }
                return;
            case 1:
                HomeAiFunctionDialog homeDialog2 = this.dialog;
                homeDialog2.dismiss();
                DialogCallback dialogCallback2 = homeDialog2.callback;
                if (dialogCallback2 != null) {
                    dialogCallback2.onNeutral();
                    return;
                }
                return;
            default:
                HomeAiFunctionDialog homeDialog3 = this.dialog;
                homeDialog3.dismiss();
                DialogCallback dialogCallback3 = homeDialog3.callback;
                if (dialogCallback3 != null) {
                    dialogCallback3.onNegative();
                    return;
                }
                return;
        }
    }
}
