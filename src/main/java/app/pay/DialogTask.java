/*
 * Runs one of two actions on the ActionDispatcher's dialog, chosen by the action code: 0 shows it
 * and any other value hides it. The dispatcher holds the shared state: owner keeps the dialog (a
 * CharacterImageUpdate created lazily on first show), helper supplies the Activity it is built
 * with, and source is the UiHandler that carries message 1. Showing queues that message 15000 ms
 * later, and hiding removes it before dismissing.
 */
package app.pay;

import android.app.Activity;

import callbacks.ActionDispatcher;
import util.ExceptionLogger;
import viewmodel.UiHandler;

public final class DialogTask implements Runnable {
    public final int action;
    public final ActionDispatcher dispatcher;

    public DialogTask(ActionDispatcher actionDispatcher, int i) {
        this.action = i;
        this.dispatcher = actionDispatcher;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                // Show the dialog (creating it on first use) and schedule its timeout message
                ActionDispatcher actionDispatcher = this.dispatcher;
                // The dialog is created once and then reused; setCancelable(false) means the back
                // key does not cancel it.
                if (((CharacterImageUpdate) actionDispatcher.owner) == null) {
                    actionDispatcher.owner = new CharacterImageUpdate(actionDispatcher, (Activity) actionDispatcher.helper);
                    ((CharacterImageUpdate) actionDispatcher.owner).setCancelable(false);
                }
                try {
                    // A show request while the dialog is already visible does nothing, so no
                    // second delayed message is queued.
                    if (!((CharacterImageUpdate) actionDispatcher.owner).isShowing()) {
                        ((CharacterImageUpdate) actionDispatcher.owner).show();
                        ((UiHandler)actionDispatcher.source).sendEmptyMessageDelayed(1, 15000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while showing is logged and swallowed rather than passed to the
                    // caller.
                    ExceptionLogger.log(e);
                    return;
                }
            default:
                // Cancel the pending timeout and hide the dialog
                actionDispatcher = this.dispatcher;
                // Hiding when the dialog was never created or is already hidden does nothing.
                if (((CharacterImageUpdate) actionDispatcher.owner) != null && ((CharacterImageUpdate) actionDispatcher.owner).isShowing()) {
                    try {
                        ((UiHandler) actionDispatcher.source).removeMessages(1);
                        ((CharacterImageUpdate) actionDispatcher.owner).dismiss();
                        return;
                    } catch (Exception e2) {
                        ExceptionLogger.log(e2);
                        return;
                    }
                }
                return;
        }
    }
}
