/*
 * Click handler that forwards to one of two static helpers of FontsManageDialog, passing the
 * dialog: caseIndex 0 runs onViewCreated$lambda$1, and any other value runs
 * onViewCreated$lambda$2.
 */
package app.dialog2;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final FontsManageDialog controller;

    public ControllerClickListener(FontsManageDialog fontsManageDialog, int i) {
        this.caseIndex = i;
        this.controller = fontsManageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                FontsManageDialog.onViewCreated$lambda$1(this.controller);
                return;
            default:
                FontsManageDialog.onViewCreated$lambda$2(this.controller);
                return;
        }
    }
}
