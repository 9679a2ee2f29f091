/*
 * Closes a MultiRoleChooseDialog on click; the action code is stored, but every branch, including
 * the default, simply dismisses.
 */
package app.subtitle;

import android.view.View;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final int action;
    public final MultiRoleChooseDialog dialog;

    public SheetDismissClickListener(MultiRoleChooseDialog multiRoleChooseDialog, int action) {
        this.action = action;
        this.dialog = multiRoleChooseDialog;
    }

    @Override
    public final void onClick(View view) {
        // All branches match, so any action value gives the same result until one branch is
        // changed.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
