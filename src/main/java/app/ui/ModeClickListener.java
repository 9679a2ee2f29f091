/*
 * Switches a HistoryOperatePopup between two options. Type 0 highlights option 0 and runs
 * primaryCallback, and any other type highlights option 1 and runs secondaryCallback. The
 * highlight changes before the callback runs, and a null callback is skipped, so the visible
 * selection updates even when no callback is set.
 */
package app.ui;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryOperatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                popup.highlightSelected(0);
                cl.a_2 primaryCallback = popup.primaryCallback;
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
                break;
            default:
                popup.highlightSelected(1);
                cl.a_2 secondaryCallback = popup.secondaryCallback;
                if (secondaryCallback != null) {
                    secondaryCallback.invoke();
                }
        }
    }

    public ModeClickListener(HistoryOperatePopup historyOperatePopup, int n) {
        this.type = n;
        popup = historyOperatePopup;
    }
}
