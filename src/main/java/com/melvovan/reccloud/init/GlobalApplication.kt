package com.melvovan.reccloud.init

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.common.AuthManager
import app.http.factory.HttpManager
import com.blankj.utilcode.util.Utils
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.base.BaseApplication
import crash.CrashHandler2
import gateway.WXGateway
import monitor.AnrDetector
import java.io.File

/**
 * The program's Application: keeps the global context, the current activity and the video cache
 * that other classes read through its companion and fields.
 */
class GlobalApplication : BaseApplication() {

    /**
     * Set on every resume and cleared only when that same activity is destroyed, so it can still
     * point to a paused or stopped activity.
     */
    @JvmField
    var currentActivity: Activity? = null

    companion object {
        @JvmStatic
        var appContext: Context? = null

        @JvmStatic
        var context: Context? = null

        @JvmStatic
        var mBaseApp: GlobalApplication? = null

        /** Raised by a student deep link on the splash; MainActivity consumes it. */
        @JvmStatic
        var enabledFlag = false

        @JvmStatic
        var videoCache: SimpleCache? = null

        /**
         * 512 × 1024 × 1024 = 536,870,912 bytes. Beyond that, the least recently used cache spans
         * are evicted.
         */
        private const val VIDEO_CACHE_BYTES = 512L * 1024 * 1024
    }

    override fun onCreate() {
        super.onCreate()
        // utilcode's Utils.getApp() is read across the app, from background threads too.
        Utils.init(this)
        CrashHandler2.enable()
        AnrDetector.start()
        // The request cipher; without its native library requests go as plain text.
        WXGateway.init(this)
        // The app's product id at the support service, as in its fixed support paths (…/538);
        // the update check asks /v2/client/updates/{proId}.
        AppConfig.meta().updateProId("538")
        // Every request of HttpManager's client (the app's API) goes through the failed-request
        // report and the blocked-account check (status 19013); registered before the first client.
        HttpManager.interceptors.add(AuthManager.getInstance())
        // These statics are assigned only after the calls above, so code run by those calls still
        // sees them as null.
        mBaseApp = this
        appContext = applicationContext
        context = applicationContext
        // The Google Play billing client is built on this context (GooglePayManager.getClient).
        app.billing.GooglePayManager.appContext = applicationContext
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // A newer activity may resume before the old one is destroyed; the identity check
                // keeps that newer one.
                if (currentActivity === activity) currentActivity = null
            }
        })
        // SimpleCache allows only one instance per folder. onCreate runs once per process, so this
        // is the only one; a second one on video_cache would throw.
        videoCache = SimpleCache(
            File(cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(VIDEO_CACHE_BYTES),
            StandaloneDatabaseProvider(this)
        )
    }
}
