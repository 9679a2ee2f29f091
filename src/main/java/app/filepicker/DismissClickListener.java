/*
 * Handles clicks inside the dance tips dialog. Types 0 and above 1 dismiss it, and type 1 runs the
 * dialog's add action.
 */
package app.filepicker;

import android.view.View;

import app.dance.choose.ChooseDanceStyleAction;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final DanceTipsDialog dialog;

    public DismissClickListener(DanceTipsDialog danceTipsDialog, int type) {
        this.type = type;
        this.dialog = danceTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        DanceTipsDialog danceTipsDialog = this.dialog;
        switch (this.type) {
            case 0:
                danceTipsDialog.dismiss();
                break;
            // The add action runs without dismissing the dialog. When no action is set, the click
            // does nothing.
            case 1:
                ChooseDanceStyleAction chooseDanceStyleAction = danceTipsDialog.onAdd;
                if (chooseDanceStyleAction != null) {
                    chooseDanceStyleAction.invoke();
                    break;
                }
                break;
            default:
                danceTipsDialog.dismiss();
                break;
        }
    }
}
