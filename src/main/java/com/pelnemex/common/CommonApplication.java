/*
 * Holds the process-wide Application and its context in static fields and runs shared startup
 * setup. applicationOnCreate must run before init, because init passes the stored Application to
 * PreferenceUtil and AppConfig; the static getters return null until then.
 */
package com.pelnemex.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.storage.PreferenceUtil;

public class CommonApplication {
    protected static Context mContext;
    private static Application mApplication;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    public static CommonApplication getInstance() {
        return Instance.INSTANCE;
    }

    /**
     * Returns this so it can be chained as getInstance().applicationOnCreate(app).init().
     */
    public CommonApplication applicationOnCreate(Application application) {
        mContext = application.getApplicationContext();
        mApplication = application;

        return this;
    }

    private void initBaseData() {
        AppConfig.init(mApplication);
    }

    public CommonApplication init() {
        PreferenceUtil.getInstance().attachContext(mApplication);

        initBaseData();

        Log.d("CommonApplication", "init over!");
        return this;
    }

    /**
     * Holder class: INSTANCE is created when Instance is first loaded, that is on the first
     * getInstance call.
     */
    public static class Instance {
        public static final CommonApplication INSTANCE = new CommonApplication();

        private Instance() {
        }
    }
}
