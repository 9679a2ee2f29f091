/*
 * Click handler for the home option dialog: case 0 dismisses, cases 1 to 3 store selection 0, 1 or
 * 2 and redraw the import-type views, and any other id confirms. Confirming passes the current
 * selectedIndex to onSelectedCallback, if one is set, before dismissing. The index is only written
 * by these clicks, so confirming without picking reports whatever the dialog already held.
 */
package app.dialog4;

import android.view.View;

import app.subtitle.HomeOptionDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int caseId;
    public final HomeOptionDialog dialog;

    public ButtonClickListener(HomeOptionDialog homeOptionDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = homeOptionDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                HomeOptionDialog homeOptionDialog = this.dialog;
                // The index is assigned before the refresh so the redrawn views reflect the new
                // choice.
                homeOptionDialog.selectedIndex = 0;
                homeOptionDialog.refreshImportTypeView();
                return;
            case 2:
                HomeOptionDialog homeOptionDialog2 = this.dialog;
                homeOptionDialog2.selectedIndex = 1;
                homeOptionDialog2.refreshImportTypeView();
                return;
            case 3:
                HomeOptionDialog homeOptionDialog3 = this.dialog;
                homeOptionDialog3.selectedIndex = 2;
                homeOptionDialog3.refreshImportTypeView();
                return;
            default:
                HomeOptionDialog homeOptionDialog4 = this.dialog;
                kotlin.jvm.functions.Function1 callback8 = homeOptionDialog4.onSelectedCallback;
                if (callback8 != null) {
                    callback8.invoke(homeOptionDialog4.selectedIndex);
                }
                homeOptionDialog4.dismiss();
                return;
        }
    }
}
