/*
 * Dispatches a click on a HistoryOperatePopup2 by the type given at construction: 0 runs
 * onDeleteClick, and any value other than 0 or 1 runs onRenameClick, each only if non-null. Type 1
 * runs neither. The callback fields are read at click time, so callbacks assigned after
 * construction still fire.
 */
package app.ui;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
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

    public PanelClickListener(HistoryOperatePopup2 historyOperatePopup2, int n) {
        this.type = n;
        popup = historyOperatePopup2;
    }
}
