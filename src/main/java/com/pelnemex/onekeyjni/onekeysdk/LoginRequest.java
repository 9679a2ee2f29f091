/*
 * Immutable value that bundles a login callback, a boolean flag and an activity, each set once in
 * the constructor.
 */
package com.pelnemex.onekeyjni.onekeysdk;

import android.app.Activity;

public final class LoginRequest {
    public final OneKeyLoginCallback callback;
    public final boolean flag;
    public final Activity activity;

    public LoginRequest(OneKeyLoginCallback callback, boolean flag, Activity activity) {
        this.callback = callback;
        this.flag = flag;
        this.activity = activity;
    }
}
