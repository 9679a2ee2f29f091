package app.aidialog;

import android.view.View;

import app.callback5.MultiCallback;

/**
 * Types 0 and 2 open recording, 1 and any other type request permission; a missing callback makes
 * the click do nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final ResponseParserHandler owner;

    public ActionClickListener(ResponseParserHandler responseParserHandler, int n) {
        this.type = n;
        this.owner = responseParserHandler;
    }

    @Override
    public final void onClick(View view) {
        ResponseParserHandler responseParserHandler = this.owner;
        switch (this.type) {
            case 0: {
                MultiCallback multiCallback = responseParserHandler.callback;
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndOpenRec();
                return;
            }
            case 1: {
                MultiCallback multiCallback = responseParserHandler.callback;
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndRequestPermission();
                return;
            }
            case 2: {
                MultiCallback multiCallback = responseParserHandler.callback;
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndOpenRec();
                return;
            }
            default: {
                MultiCallback multiCallback = responseParserHandler.callback;
                if (multiCallback == null) {
                    return;
                }
                multiCallback.dismissAndRequestPermission();
                return;
            }
        }
    }
}
