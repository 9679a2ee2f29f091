/*
 * Click action that stores a toast, a context, three strings and a flag at construction. On a
 * click it forwards these, with the click's own context and view, to one of two handlers chosen by
 * kind. Kind 0 goes to onBindClick; any other value goes to startBinderActivity.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.widget.ViewClickAction;

public final class OneKeyBindToastAction implements ViewClickAction {
    /**
     * Picks the target handler; only 0 has its own case, and every other value shares the default
     * path.
     */
    public final int kind;

    public final Toast toast;
    public final Context context;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;

    public final boolean flag;

    public OneKeyBindToastAction(final Toast toast,
                                 final Context context,
                                 final String primaryText,
                                 final String secondaryText,
                                 final String tertiaryText,
                                 final boolean flag,
                                 final int kind) {
        this.kind = kind;
        this.toast = toast;
        this.context = context;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.flag = flag;
    }

    @Override
    public final void onClick(final Context clickContext, final View view) {
        // Handlers receive both the context captured at construction and the context passed with
        // this click.
        switch (this.kind) {
            case 0:
                final String landscapeText = tertiaryText;
                OneKeyBindLandscapeUIConfigKt.onBindClick(this.toast, this.context, this.primaryText, this.secondaryText, landscapeText, this.flag, clickContext, view);
                break;
            default:
                final String portraitText = tertiaryText;
                OneKeyBindUIConfigKt.startBinderActivity(this.toast, this.context, this.primaryText, this.secondaryText, portraitText, this.flag, clickContext, view);
        }
    }
}
