/*
 * Click handler for the media import dialog: ids 0, 1 and any unknown id dismiss it, while ids 2
 * and 3 confirm the current selection.
 */
package app.dialog4;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int caseId;
    public final MediaImportDialog dialog;

    public DialogButtonClickListener(MediaImportDialog mediaImportDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = mediaImportDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
            default:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.confirmSelection();
                return;
            case 3:
                this.dialog.confirmSelection();
                return;
        }
    }
}
