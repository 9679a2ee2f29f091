/*
 * Forwards a click to one of three optional callbacks on a HistoryOperatePopup, chosen by the
 * integer fixed at construction: 0 runs the primary callback, 1 the share callback, and any other
 * value the secondary one. A null callback is skipped. Callbacks are read from the popup at click
 * time, so ones set after the listener is built are still used.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryOperatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Function0 primaryCallback = popup.getPrimaryCallback();
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
                break;
            case 1:
                Function0 vtranBinding = popup.getShareCallback();
                if (vtranBinding != null) {
                    vtranBinding.invoke();
                }
                break;

            default:
                Function0 secondaryCallback = popup.getSecondaryCallback();
                if (secondaryCallback != null) {
                    secondaryCallback.invoke();
                }
        }
    }

    public ActionClickListener(HistoryOperatePopup historyOperatePopup, int n) {
        this.type = n;
        popup = historyOperatePopup;
    }
}
