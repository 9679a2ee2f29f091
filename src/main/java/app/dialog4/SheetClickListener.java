/*
 * Click handler for the subtitle edit dialog: caseId 0 saves the captions without dismissing, and
 * any other id dismisses the dialog.
 */
package app.dialog4;

import android.view.View;

public final class SheetClickListener implements View.OnClickListener {
    public final int caseId;
    public final SubtitleEditDialog dialog;

    public SheetClickListener(SubtitleEditDialog subtitleEditDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = subtitleEditDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                this.dialog.saveCaptions();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
