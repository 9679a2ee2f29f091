/*
 * Offers the same popup actions as SpeechActionInvoker with a different mode mapping. Mode 0 opens
 * the delete dialog, 1 runs the login-gated download with ItemActionTask mode 0, and any other
 * mode opens the rename dialog. Each branch reads the row from owner.items at the stored index
 * when invoked, then dismisses the popup.
 */
package app.history;

import kotlin.jvm.functions.Function0;


import app.ui.HistoryOperatePopup;

import kotlin.Unit;

public final class SpeechItemAction implements Function0<Unit> {
    public final int mode;
    public final SpeechTextHistoryFragment owner;
    public final int index;
    public final HistoryOperatePopup popup;

    public SpeechItemAction(SpeechTextHistoryFragment owner, int index, HistoryOperatePopup popup, int mode) {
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
                // The dialog receives the item object rather than the index, so the row is fixed
                // at the moment of the click.
                owner.showDeleteDialog(owner.items.get(this.index));
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                SpeechTextHistoryFragment owner = this.owner;
                int index = this.index;
                // ItemActionTask is built with mode 0 here, unlike the mode 1 used by
                // SpeechActionInvoker.
                owner.requireLoginThen(new ItemActionTask(owner, index, 0), "Function", "SpeechToText", "download");
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                SpeechTextHistoryFragment owner = this.owner;
                owner.showRenameDialog(owner.items.get(this.index));
                this.popup.dismiss();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This convenience constructor fixes mode 1, the download branch, and takes the popup before
     * the index.
     */
    public SpeechItemAction(SpeechTextHistoryFragment owner, HistoryOperatePopup popup, int index) {
        this.mode = 1;
        this.owner = owner;
        this.popup = popup;
        this.index = index;
    }
}
