/*
 * Back-key handler for several dialogs, where kind chooses how target is cast and what closes.
 * Kind 0 hides or dismisses an AgentMaterialLibraryDialog, 1 dismisses a ScriptEditDialog, 2
 * cancels an SslErrorHandler and dismisses the dialog, and other kinds step a MediaImportDialog
 * back a page or dismiss it.
 */
package app.agent;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;


import app.filepicker.MediaImportDialog;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    int action = event.getAction();
                    boolean handled = true;
                    // Action 1 is ACTION_UP; a back key-down returns false here, so only the
                    // release is consumed.
                    if (action == 1) {
                        ((AgentMaterialLibraryDialog) this.target).hideOrDismiss();
                        return handled;
                    }
                }
                return false;
            case 1:
                {
                    boolean handled;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        int action = event.getAction();
                        // Both the down and the up of the back key are consumed, but only the up
                        // dismisses, so the dialog's default back handling sees neither.
                        handled = true;
                        if (action == 1) {
                            ((ScriptEditDialog) this.target).dismiss();
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    int action = event.getAction();
                    boolean handled = true;
                    if (action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        ((SslErrorHandler) this.target).cancel();
                        dialog.dismiss();
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    boolean handled = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        MediaImportDialog mediaDialog = (MediaImportDialog) this.target;
                        // From page 1 it jumps straight back to page 0 without animation; any
                        // other page closes the dialog.
                        if (mediaDialog.getCurrentPage() == 1) {
                            mediaDialog.getBinding().viewPager.setCurrentItem(0, false);
                        } else {
                            mediaDialog.dismiss();
                        }
                        handled = true;
                    }
                    return handled;
                }
        }
    }
}
