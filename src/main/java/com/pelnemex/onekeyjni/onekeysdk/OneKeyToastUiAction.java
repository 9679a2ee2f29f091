/*
 * Click action that sends a click, with the toast stored at construction, to one of six handlers
 * picked by kind.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.widget.ViewClickAction;

public final class OneKeyToastUiAction implements ViewClickAction {
    public final int kind;

    public final Toast toast;

    public OneKeyToastUiAction(final Toast toast, final int kind) {
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public final void onClick(final Context context, final View view) {
        // Kinds 0 to 4 each map to one handler; any other value, negatives included, falls to
        // onCloseToastClick, so adding a new case changes what that value did before.
        switch (this.kind) {
            case 0:
                OneKeyBindLandscapeUIConfigKt.onDismissClick(this.toast, context, view);
                break;
            case 1:
                OneKeyBindLandscapeUIConfigKt.onConfirmClick(this.toast, context, view);
                break;
            case 2:
                OneKeyBindUIConfigKt.dismissToast(this.toast, context, view);
                break;
            case 3:
                OneKeyBindUIConfigKt.confirmLoginAndDismiss(this.toast, context, view);
                break;
            case 4:
                OneKeyLandscapeUIConfigKt.onPrivacyClick(this.toast, context, view);
                break;
            default:
                OneKeyUIConfigKt.onCloseToastClick(this.toast, context, view);
                break;
        }
    }
}
