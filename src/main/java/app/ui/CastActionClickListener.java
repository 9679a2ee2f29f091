/*
 * Dispatches a click to a HistoryOperatePopup callback chosen by the construction-time type: 0
 * runs the primary callback, 1 the share callback, and any other value the secondary one, each
 * only when non-null. Each callback is cast to SpeechItemAction before it runs, so the popup's
 * callbacks must be of that class or the click throws ClassCastException.
 */
package app.ui;

import android.view.View;

import app.history.SpeechItemAction;

public final class CastActionClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryOperatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SpeechItemAction primaryCallback = (SpeechItemAction) popup.getPrimaryCallback();
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
                break;
            case 1:
                SpeechItemAction vtranBinding = (SpeechItemAction) popup.getShareCallback();
                if (vtranBinding != null) {
                    vtranBinding.invoke();
                }
                break;

            default:
                SpeechItemAction secondaryCallback = (SpeechItemAction) popup.getSecondaryCallback();
                if (secondaryCallback != null) {
                    secondaryCallback.invoke();
                }
        }
    }

    public CastActionClickListener(HistoryOperatePopup historyOperatePopup, int n) {
        this.type = n;
        popup = historyOperatePopup;
    }
}
