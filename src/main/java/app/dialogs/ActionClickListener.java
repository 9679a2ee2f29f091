/*
 * Click handler for SpeechTextImportDialog that passes a choice code to the dialog's import
 * callback, sending 0 for index 0 and 1 for any other index. The callback is fetched on each
 * click, and a click does nothing while it is null.
 */
package app.dialogs;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final SpeechTextImportDialog owner;

    public ActionClickListener(SpeechTextImportDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        SpeechTextImportDialog speechTextImportDialog = this.owner;
        switch (this.index) {
            case 0:
                kotlin.jvm.functions.Function1<Object, Object> callback = speechTextImportDialog.getImportHelper();
                if (callback != null) {
                    callback.invoke(0);
                    return;
                }
                return;
            default:
                kotlin.jvm.functions.Function1<Object, Object> otherCallback = speechTextImportDialog.getImportHelper();
                if (otherCallback != null) {
                    otherCallback.invoke(1);
                    return;
                }
                return;
        }
    }
}
