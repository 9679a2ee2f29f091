package app.ui;

import android.view.View;

/**
 * The type, fixed at construction, picks which popup callback a click runs; any value above 1 runs
 * the secondary one.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final HistoryOperatePopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                cl.a_2 primaryCallback = popup.primaryCallback;
                // A callback left unset makes the click do nothing.
                if (primaryCallback != null) {
                    primaryCallback.invoke();
                }
                break;
            case 1:
                cl.a_2 vtranBinding = (cl.a_2) popup.vtranBinding;
                if (vtranBinding != null) {
                    vtranBinding.invoke();
                }
                break;

            default:
                cl.a_2 secondaryCallback = popup.secondaryCallback;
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
