/*
 * Click handler for the compare preview dialog. Kind 0 closes the dialog, while kind 1 and every
 * other kind toggle playback, so several views can share the play and pause action.
 */
package app.dispatch4;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ComparePreviewDialog dialog;

    public DialogClickListener(ComparePreviewDialog comparePreviewDialog, int kind) {
        this.kind = kind;
        this.dialog = comparePreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.togglePlayback();
                return;
            default:
                this.dialog.togglePlayback();
                return;
        }
    }
}
