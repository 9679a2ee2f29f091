package app.subtitle;

import android.view.View;

import app.quavenia.ui.VideoTranslateCallback;

/**
 * Actions 0 and 4 only dismiss, 1 dismisses and then confirms, and 2 and 3 return from the
 * preview.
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
                    VideoTranslateCallback onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    return;
                }
            case 2:
                // Both preview actions share the same back step as the back key handler.
                this.dialog.backFromPreview();
                return;
            case 3:
                this.dialog.backFromPreview();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
