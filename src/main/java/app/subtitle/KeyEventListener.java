/*
 * Intercepts key presses on dialogs and, for the back key on release, runs an action that depends
 * on the kind code. The actions are to step back from a preview, cancel an SSL error handler,
 * restore or hide a preview, or close an audio import dialog. The target is held as Object and
 * cast per kind, so pairing a kind with a target of another type throws ClassCastException.
 */
package app.subtitle;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

import app.aidialog.AudioImportDialog;
import app.dialog4.MediaImportDialog2;
import app.dialogs.MediaImportDialog;

public final class KeyEventListener implements DialogInterface.OnKeyListener {

    public final int kind;
    /**
     * Its runtime type must match kind: 0 SpeechTextMediaImportDialog, 1 SslErrorHandler, 2
     * MediaImportDialog, 3 AudioImportDialog, and any other kind MediaImportDialog2.
     */
    public final Object target;

    public KeyEventListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        int kind = this.kind;
        Object target = this.target;
        // keyCode 4 is KEYCODE_BACK, action 1 is ACTION_UP
        switch (kind) {
            case 0:
                // Only the release event is consumed and the matching press returns false, so each
                // back press triggers the action once, on release.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((SpeechTextMediaImportDialog) target).backFromPreview();
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
            case 1:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SslErrorHandler) target).cancel();
                    // This is the only branch that also dismisses the dialogInterface the key
                    // arrived on.
                    dialogInterface.dismiss();
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
            case 2:
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((MediaImportDialog) target).restoreFromPreview();
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
            case 3:
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((AudioImportDialog) target).dismiss();
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ((MediaImportDialog2) target).hidePreview();
                    handled = true;
                    break;
                } else {
                    handled = false;
                    break;
                }
        }
        // Returning true tells the dialog the key was handled, and false lets its default key
        // handling run.
        return handled;
    }
}
