/*
 * Immutable pairing of an action handler with an int kind, both fixed at construction.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import app.aidialog.ActionHandler;

public final class OneKeyTypedHolder {
    public final int kind;

    public final ActionHandler holder;

    public OneKeyTypedHolder(final ActionHandler action, final int kind) {
        this.kind = kind;
        this.holder = action;
    }

}
