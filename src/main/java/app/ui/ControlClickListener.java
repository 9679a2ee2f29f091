/*
 * Routes a click to a HistoryOperatePopup2 action chosen by the construction-time type. Type 0
 * invokes onDeleteClick, and any value other than 0 or 1 invokes onRenameClick, each only when
 * set. Type 1 runs no callback.
 */
package app.ui;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryOperatePopup2 popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                cl.a_2 onDeleteClick = popup.onDeleteClick;
                if (onDeleteClick != null) {
                    onDeleteClick.invoke();
                }
                break;
            case 1:
                popup.getClass();
                break;

            default:
                cl.a_2 onRenameClick = popup.onRenameClick;
                if (onRenameClick != null) {
                    onRenameClick.invoke();
                }
        }
    }

    public ControlClickListener(HistoryOperatePopup2 historyOperatePopup2, int n) {
        this.type = n;
        popup = historyOperatePopup2;
    }
}
