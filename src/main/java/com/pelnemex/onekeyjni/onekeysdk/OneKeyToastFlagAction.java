/*
 * Click action that passes the stored toast and flag, plus the click's context and view, to one of
 * two handlers chosen by kind: 0 runs onOtherLoginClick and any other value runs
 * openAccountHostActivity.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.widget.ViewClickAction;

public final class OneKeyToastFlagAction implements ViewClickAction {
    public final int kind;

    public final Toast toast;
    public final boolean flag;

    public OneKeyToastFlagAction(Toast toast, boolean flag, int kind) {
        this.kind = kind;
        this.toast = toast;
        this.flag = flag;
    }

    @Override
    public final void onClick(final Context context, final View view) {
        switch (this.kind) {
            case 0:
                OneKeyLandscapeUIConfigKt.onOtherLoginClick(this.toast, this.flag, context, view);
                break;
            default:
                OneKeyUIConfigKt.openAccountHostActivity(this.toast, this.flag, context, view);
        }

    }
}
