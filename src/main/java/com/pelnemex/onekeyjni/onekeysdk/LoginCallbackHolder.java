/*
 * Immutable wrapper that carries one login callback as a single object.
 */
package com.pelnemex.onekeyjni.onekeysdk;

public final class LoginCallbackHolder {
    public final OneKeyLoginCallback callback;

    public LoginCallbackHolder(OneKeyLoginCallback callback) {
        this.callback = callback;
    }
}
