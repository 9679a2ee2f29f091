/*
 * Keeps a static reference to the running Application, set as soon as its base context is
 * attached.
 */
package com.pelnemex.mvvmframework;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class MVVMApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    public static MVVMApplication instance;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set after super so the base context is already in place when other code reads instance.
        instance = this;
    }
}
