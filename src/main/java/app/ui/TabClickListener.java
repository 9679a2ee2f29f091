/*
 * Handles taps on the four options of a VtranLangSwitchPopup: a construction-time type of 0, 1 or
 * 2 selects that option, and any other value selects option 3. The option's callback runs after
 * the selection and only if it is set, so a missing callback still leaves the new selection in
 * place.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final VtranLangSwitchPopup popup;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The index is stored before updateSelection is called with the same value. Each
                // type runs the callback of the option it highlights (0 empty, 1 source, 2
                // translation, 3 source plus translation, as updateSelection orders them).
                popup.setIdx(0);
                popup.updateSelection(0);
                // Callbacks are read from the popup at click time, so ones assigned after the
                // listener is built are used.
                Function0<Unit> onEmptyClick = popup.getOnEmptyClick();
                if (onEmptyClick != null) {
                    onEmptyClick.invoke();
                }
                break;
            case 1:
                popup.setIdx(1);
                popup.updateSelection(1);
                Function0<Unit> onSourceClick = popup.getOnSourceClick();
                if (onSourceClick != null) {
                    onSourceClick.invoke();
                }
                break;
            case 2:
                popup.setIdx(2);
                popup.updateSelection(2);
                Function0<Unit> onTranClick = popup.getOnTranClick();
                if (onTranClick != null) {
                    onTranClick.invoke();
                }
                break;
            // Values outside 0 to 2, negative ones included, end up here and select option 3 with
            // its onSourceTranClick callback.
            default:
                popup.setIdx(3);
                popup.updateSelection(3);
                Function0<Unit> onSourceTranClick = popup.getOnSourceTranClick();
                if (onSourceTranClick != null) {
                    onSourceTranClick.invoke();
                }
        }
    }

    public TabClickListener(VtranLangSwitchPopup vtranLangSwitchPopup, int n) {
        this.type = n;
        popup = vtranLangSwitchPopup;
    }
}
