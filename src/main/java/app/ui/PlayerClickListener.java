/*
 * Click handler for a HistoryDeletePopup: type 0 reads the popup's callback at click time and
 * invokes it if set, and every other type runs no callback. Because the lookup happens at click
 * time, a callback assigned after the listener is made is still used.
 */
package app.ui;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryDeletePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                kotlin.jvm.functions.Function0 callback = popup.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                popup.getClass();
        }
    }

    public PlayerClickListener(HistoryDeletePopup historyDeletePopup, int n) {
        this.type = n;
        popup = historyDeletePopup;
    }
}
