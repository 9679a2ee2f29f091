/*
 * Popup action for one row of SpeechTextHistoryFragment's items, chosen by mode. Mode 0 opens the
 * rename dialog, 1 opens the delete dialog, and any other mode asks the fragment to run a download
 * ItemActionTask once login is confirmed. The row is read from owner.items at the stored index
 * only when the action is invoked, so that index must still be in range then.
 */
package app.history;

import kotlin.jvm.functions.Function0;


import app.ui.HistoryOperatePopup;

import kotlin.Unit;

public final class SpeechActionInvoker implements Function0<Unit> {
    public final int mode;
    public final SpeechTextHistoryFragment owner;
    public final int index;
    public final HistoryOperatePopup popup;

    public SpeechActionInvoker(SpeechTextHistoryFragment owner, int index, HistoryOperatePopup popup, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0: {
                SpeechTextHistoryFragment owner = this.owner;
                owner.showRenameDialog(owner.items.get(this.index));
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                SpeechTextHistoryFragment owner = this.owner;
                owner.showDeleteDialog(owner.items.get(this.index));
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                SpeechTextHistoryFragment owner = this.owner;
                int index = this.index;
                // Download goes through requireLoginThen with the given tags and ItemActionTask
                // mode 1, rather than starting directly.
                owner.requireLoginThen(new ItemActionTask(owner, index, 1), "Function", "SpeechToText", "download");
                // The popup is dismissed as soon as requireLoginThen returns, whether or not login
                // is still pending.
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This shorter constructor fixes mode 2, the download branch, and takes the popup before the
     * index.
     */
    public SpeechActionInvoker(SpeechTextHistoryFragment owner, HistoryOperatePopup popup, int index) {
        this.mode = 2;
        this.owner = owner;
        this.popup = popup;
        this.index = index;
    }
}
