/*
 * Dialog button handler for an SSL error prompt that holds the page's SslErrorHandler.
 */
package com.pelnemex.account.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslErrorClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslErrorClickListener(SslErrorHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 lets the load go ahead; any other action, including values no branch names,
        // cancels it.
        switch (action) {
            case 0: {
                handler.proceed();
                break;
            }
            default: {
                SslErrorHandler sslErrorHandler = this.handler;
                sslErrorHandler.cancel();
                break;
            }
        }
    }
}
