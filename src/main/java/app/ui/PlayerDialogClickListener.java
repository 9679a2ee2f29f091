/*
 * For type 0, fetches the HistoryDeletePopup callback on click, casts it to ThumbScrollTask and
 * invokes it when non-null; other types run nothing. A callback of any other class makes the cast
 * throw ClassCastException when clicked.
 */
package app.ui;

import android.view.View;

import app.agent.ThumbScrollTask;

public final class PlayerDialogClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryDeletePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ThumbScrollTask callback = (ThumbScrollTask) popup.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                popup.getClass();
        }
    }

    public PlayerDialogClickListener(HistoryDeletePopup historyDeletePopup, int n) {
        this.type = n;
        popup = historyDeletePopup;
    }
}
