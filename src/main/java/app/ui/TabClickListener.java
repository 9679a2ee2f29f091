package app.ui;

import android.view.View;

/**
 * Each type sets the selected index and highlight before its callback runs, so the callback sees
 * the new selection; types above 3 act as 3.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final VtranLangSwitchPopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The index is stored before updateSelection is called with the same value.
                popup.selectedIndex = 0;
                popup.updateSelection(0);
                cl.a_2 onSourceTranClick = popup.onSourceTranClick;
                if (onSourceTranClick != null) {
                    onSourceTranClick.invoke();
                }
                break;
            case 1:
                popup.selectedIndex = 1;
                popup.updateSelection(1);
                cl.a_2 onSourceClick = popup.onSourceClick;
                if (onSourceClick != null) {
                    onSourceClick.invoke();
                }
                break;
            case 2:
                popup.selectedIndex = 2;
                popup.updateSelection(2);
                cl.a_2 onEmptyClick = popup.onEmptyClick;
                if (onEmptyClick != null) {
                    onEmptyClick.invoke();
                }
                break;
            default:
                popup.selectedIndex = 3;
                popup.updateSelection(3);
                cl.a_2 onTranClick = popup.onTranClick;
                if (onTranClick != null) {
                    onTranClick.invoke();
                }
        }
    }

    public TabClickListener(VtranLangSwitchPopup vtranLangSwitchPopup, int n) {
        this.type = n;
        popup = vtranLangSwitchPopup;
    }
}
