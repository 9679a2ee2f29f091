/*
 * Click handler for the export dialog that runs one of three optional actions and closes the
 * dialog; the dialog is dismissed even when that action is null. Cases 0 and any id beyond 1
 * invoke their action before dismissing, while case 1 dismisses first and runs the second action
 * afterwards.
 */
package app.dialog4;

import android.view.View;

import app.velvorio.callback.SubtitlesActionTask;

public final class CallbackClickListener implements View.OnClickListener {
    public final int caseId;
    public final ExportVideoAction exportAction;

    public CallbackClickListener(ExportVideoAction exportVideoAction, int i) {
        this.caseId = i;
        this.exportAction = exportVideoAction;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                ExportVideoAction exportVideoAction = this.exportAction;
                SubtitlesActionTask subtitlesActionTask = exportVideoAction.firstAction;
                if (subtitlesActionTask != null) {
                    subtitlesActionTask.invoke();
                }
                exportVideoAction.dismiss();
                return;
            case 1:
                ExportVideoAction exportVideoAction2 = this.exportAction;
                // Dismissing before the action means the action runs after the dialog has already
                // been asked to close.
                exportVideoAction2.dismiss();
                SubtitlesActionTask subtitlesActionTask2 = exportVideoAction2.secondAction;
                if (subtitlesActionTask2 != null) {
                    subtitlesActionTask2.invoke();
                    return;
                }
                return;
            default:
                ExportVideoAction exportVideoAction3 = this.exportAction;
                SubtitlesActionTask subtitlesActionTask3 = exportVideoAction3.thirdAction;
                if (subtitlesActionTask3 != null) {
                    subtitlesActionTask3.invoke();
                }
                exportVideoAction3.dismiss();
                return;
        }
    }
}
