/*
 * Click handler for the subtitle import type dialog: case 0 dismisses, cases 1 and 2 select type 0
 * or 1 and refresh the views, and any other id confirms. Confirming hands the selected type to
 * onConfirm when it is set, then dismisses regardless.
 */
package app.dialog4;

import android.view.View;

public final class GroupClickListener implements View.OnClickListener {
    public final int caseId;
    public final SubtitleImportTypeDialog dialog;

    public GroupClickListener(SubtitleImportTypeDialog subtitleImportTypeDialog, int caseId) {
        this.caseId = caseId;
        this.dialog = subtitleImportTypeDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                SubtitleImportTypeDialog subtitleImportTypeDialog = this.dialog;
                // The type is set before updateViews so the refresh shows the new choice.
                subtitleImportTypeDialog.setSelectedType(0);
                subtitleImportTypeDialog.updateViews();
                return;
            case 2:
                SubtitleImportTypeDialog subtitleImportTypeDialog2 = this.dialog;
                subtitleImportTypeDialog2.setSelectedType(1);
                subtitleImportTypeDialog2.updateViews();
                return;
            default:
                SubtitleImportTypeDialog subtitleImportTypeDialog3 = this.dialog;
                kotlin.jvm.functions.Function1<Integer, kotlin.Unit> function1 = subtitleImportTypeDialog3.getOnConfirm();
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(subtitleImportTypeDialog3.getSelectedType()));
                }
                subtitleImportTypeDialog3.dismiss();
                return;
        }
    }
}
