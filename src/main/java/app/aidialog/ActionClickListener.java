/*
 * Routes a click in UploadRecFileDialog to one of two actions on the dialog's upload listener,
 * chosen by the type code fixed at construction. Types 0 and 2 call dismissAndOpenRec. Type 1 and
 * every other value call dismissAndRequestPermission.
 */
package app.aidialog;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final UploadRecFileDialog owner;

    public ActionClickListener(UploadRecFileDialog responseParserHandler, int n) {
        this.type = n;
        this.owner = responseParserHandler;
    }

    @Override
    public final void onClick(View view) {
        UploadRecFileDialog responseParserHandler = this.owner;
        // The listener is read from the owner on each click, not stored, so a listener set after
        // this object is built is still used. A null listener makes the click do nothing. Example:
        // type 7 falls to default and requests permission.
        switch (this.type) {
            case 0: {
                UploadRecFileListener multiCallback = responseParserHandler.getUploadListener();
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndOpenRec();
                return;
            }
            case 1: {
                UploadRecFileListener multiCallback = responseParserHandler.getUploadListener();
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndRequestPermission();
                return;
            }
            case 2: {
                UploadRecFileListener multiCallback = responseParserHandler.getUploadListener();
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndOpenRec();
                return;
            }
            default: {
                UploadRecFileListener multiCallback = responseParserHandler.getUploadListener();
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndRequestPermission();
                return;
            }
        }
    }
}
