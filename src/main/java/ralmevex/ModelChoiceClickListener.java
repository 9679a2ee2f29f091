/*
 * Click handler for the model choice popup: kind 0 selects the mini model id and any other kind
 * selects the standard id.
 */
package ralmevex;

import android.view.View;
import android.widget.PopupWindow;

import app.callbacks.TranslationTaskHandler;

public final class ModelChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final TranslationTaskHandler handler;

    public ModelChoiceClickListener(TranslationTaskHandler translationTaskHandler, int kind) {
        this.kind = kind;
        this.handler = translationTaskHandler;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TranslationTaskHandler translationTaskHandler = this.handler;
        switch (i) {
            case 0:
                // The steps run in this order: store the id, refresh the selection display, notify
                // the owner, then dismiss the popup. getOwner and getSelectedLanguages are cast to
                // AIVideoActivityHandler and PopupWindow, so any other type throws
                // ClassCastException.
                translationTaskHandler.setData("seedance_20_mini");
                translationTaskHandler.refreshModelSelection();
                ((AIVideoActivityHandler) translationTaskHandler.getOwner()).invoke("seedance_20_mini");
                ((PopupWindow) translationTaskHandler.getSelectedLanguages()).dismiss();
                return;
            default:
                translationTaskHandler.setData("seedance_20");
                translationTaskHandler.refreshModelSelection();
                ((AIVideoActivityHandler) translationTaskHandler.getOwner()).invoke("seedance_20");
                ((PopupWindow) translationTaskHandler.getSelectedLanguages()).dismiss();
                return;
        }
    }
}
