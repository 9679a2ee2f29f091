package app.subtitle;

import android.view.View;

import app.quavenia.ui.VideoTranslateCallback;

/**
 * Actions 0 and 4 only dismiss, 1 dismisses and then runs the upload callback, and 2 and 3
 * confirm the selected file.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int action;
    public final SpeechMediaImportDialog dialog;

    public ConfirmDialogClickListener(SpeechMediaImportDialog speechMediaImportDialog, int action) {
        this.action = action;
        this.dialog = speechMediaImportDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                {
                    SpeechMediaImportDialog dialog = this.dialog;
                    // The dialog is dismissed before the confirm callback runs.
                    dialog.dismiss();
                    VideoTranslateCallback onConfirm = dialog.getUploadCallback();
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    return;
                }
            case 2:
                // Upload and import both confirm the selected file (a no-op while none is selected).
                this.dialog.confirmSelection();
                return;
            case 3:
                this.dialog.confirmSelection();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
