// Members of app.font.AttendCallback moved here verbatim: library internals that R8 merged into
// the dispatcher (material ScrimInsetsFrameLayout / BottomAppBar insets listeners and the
// ExtendedFloatingActionButton size callback, gms telemetry accept(), the measurement client's
// c(origin, name, params) and its z3_2 / Service / i2 constructors, jb.c's get()). No app file
// constructs AttendCallback with those shapes or hands it to those libraries (app call sites use
// (target, kind) with kinds 6, 15, 24, 26, 27, 28), and their obfuscated supertypes (n0_2, u_2,
// jb.b_2, w.b_2, c4) exist nowhere. This file is not compiled and stays out of the build.
package app.font

import android.app.Service
import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.internal.n0_2
import com.google.android.material.internal.o0_2
import gb.c1_2
import app.dispatch3.c4
import app.dispatch3.i2
import app.dispatch3.z3_2
import android.content.Context
import android.os.Bundle
import android.view.View
import android.content.ComponentName
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import androidx.core.content.edit
import atta.AttaReportItem
import atta.AttaReporter
import common.OpenConfig
import common.SdkGlobals
import app.dispatch3.d1
import app.callback5.MultiCallback
import logging.CallbackDispatcher
import reportconfig.ReportConfigHolder
import app.misaro.ResultUtils
import app.auth3.TokenManager
import token.TokenSession

    /**
     * Kind 21, with the source's `l` as the target.
     */
    constructor(source: z3_2) : this(source.l, 21)

    /**
     * Kind 23. The target ends as the application context rather than the service itself.
     */
    constructor(service: Service) : this(null, 23) {
        com.google.android.gms.common.internal.c0_2.g(service)
        val applicationContext = service.applicationContext
        com.google.android.gms.common.internal.c0_2.g(applicationContext)
        // The application context outlives the service, so the target stays usable after the
        // service is destroyed.
        target = applicationContext
    }

    /**
     * Kind 22, with the client itself as the target.
     */
    constructor(client: i2) : this(client, 22)

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Throws ClassCastException when this instance was built for a kind whose target is not
        // this layout.
        val layout = target as ScrimInsetsFrameLayout
        // The rect is created lazily on the first insets pass and reused afterwards.
        if (layout.b == null) {
            layout.b = Rect()
        }
        // The values are copied into the same Rect, so each pass overwrites the previous insets.
        layout.b.set(
            insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
            insets.systemWindowInsetRight, insets.systemWindowInsetBottom
        )
        layout.e(insets)
        // Drawing is skipped when there are no system insets or `a` is null.
        layout.setWillNotDraw(!insets.hasSystemWindowInsets() || layout.a == null)
        layout.postInvalidateOnAnimation()
        // Insets are consumed here, so children of this layout do not receive them.
        return insets.consumeSystemWindowInsets()
    }

    override fun b(view: View, insets: WindowInsetsCompat, padding: o0_2): WindowInsetsCompat {
        val bar = target as BottomAppBar
        // The bottom inset is stored whenever `m` is set. It does not count as a change below.
        if (bar.m) {
            bar.s = insets.systemWindowInsetBottom
        }
        var leftChanged = false
        if (bar.n) {
            // The stored value is compared before it is overwritten. Example: u 0 and inset 24
            // gives true and stores 24. A second pass with 24 gives false.
            leftChanged = bar.u != insets.systemWindowInsetLeft
            bar.u = insets.systemWindowInsetLeft
        }
        var rightChanged = false
        if (bar.o) {
            // Same compare-then-store rule as the left inset, using t.
            rightChanged = bar.t != insets.systemWindowInsetRight
            bar.t = insets.systemWindowInsetRight
        }
        // Bottom-only changes never reach the cancel and relayout steps. The insets are returned
        // unconsumed either way.
        if (!leftChanged && !rightChanged) {
            return insets
        }
        // Running animations are cancelled before `l()` and `k()` recompute the layout.
        bar.d_3?.cancel()
        bar.c?.cancel()
        bar.l()
        bar.k()
        return insets
    }

    /**
     * Only an empty origin is accepted; any other origin throws. The event is recorded with origin
     * "auto", name "_err" and the current wall-clock time.
     */
    override fun c(origin: String?, name: String?, params: Bundle?) {
        // TextUtils.isEmpty treats null like "", so a null origin is accepted.
        val empty = TextUtils.isEmpty(origin)
        val client = target as i2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        client.m("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * The task is completed only after zad returns, so an exception while sending leaves it
     * incomplete.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val service = (client as g6.c).service as g6.a_2
        val parcel = service.zaa()
        zac.zac(parcel, target as TelemetryData)
        service.zad(1, parcel)
        (completionSource as TaskCompletionSource<Any?>).setResult(null)
    }

    override fun get(): Any {
        val context = (target as jb.c).a as Context
        return c1_2(context)
    }

    override fun getHeight(): Int {
        // measuredHeight is 0 until the button has been measured once.
        return (target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getPaddingEnd(): Int {
        return (target as ExtendedFloatingActionButton).N
    }

    override fun getPaddingStart(): Int {
        return (target as ExtendedFloatingActionButton).M
    }

    /**
     * Swaps the view's own padding for M and N. Example: measuredWidth 200, padding 16 and 16, M
     * 24, N 24 gives 200 - 32 + 48 = 216.
     */
    override fun getWidth(): Int {
        val button = target as ExtendedFloatingActionButton
        return button.measuredWidth - button.paddingStart - button.paddingEnd + button.M + button.N
    }

    override fun q(): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT in both dimensions.
        return ViewGroup.LayoutParams(-2, -2)
    }

// ---- Moved from AttendCallback.kt: its companion (Tencent QQ SDK instance factory, manifest check,
// reportEvent), the QQAuth (Context, String) constructor, setAccessToken2/setOpenId2/logout2 and
// the measurement client's isPlayStoreVersionOk(); no app file calls them any more (QQLoginManager
// uses the Tencent stand-in in stubs/sdk).
    companion object {
        @JvmField
        var instance: AttendCallback? = null

        /**
         * Synchronized on the companion so concurrent callers share one instance. Returns null for
         * an empty appId or when the manifest check fails. A repeated appId reuses the instance; a
         * different one logs the old session out and replaces it. The replacement happens before
         * the manifest check, so `instance` can already be set even when null is returned.
         */
        @JvmStatic
        @Synchronized
        fun createInstance2(
            context: Context,
            appId: String
        ): AttendCallback? {
            // The global context is set before the appId check, so it changes even on a call that
            // returns null.
            SdkGlobals.appContext = context.applicationContext
            CallbackDispatcher.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = $appId")
            // An empty appId leaves any existing instance untouched.
            if (TextUtils.isEmpty(appId)) {
                CallbackDispatcher.error("openSDK_LOG.Tencent", "appId should not be empty!")
                return null
            }
            if (instance == null) {
                // The constructor runs while the companion lock is held. Its reflective stat setup
                // and package lookups all run under that lock.
                instance = AttendCallback(context, appId)
            } else {
                // An existing instance was built by the (Context, String) constructor, so its
                // target is a MultiCallback whose token is a TokenManager.
                val old = instance!!.target as MultiCallback
                val mOldAppid = (old.token as TokenManager).appId as String
                CallbackDispatcher.info("openSDK_LOG.Tencent", "getAppId() appid =$mOldAppid")
                // The old appId is reported on every call that finds an instance, including calls
                // with the same appId.
                AttaReporter.getInstance().report(mOldAppid, "getAppId", "")
                // The comparison is exact, so ids that differ only in letter case count as
                // different apps and trigger a logout.
                if (appId != mOldAppid) {
                    // Logout runs before the replacement, so the old appId's stored session
                    // entries are removed. The new instance starts without them.
                    instance!!.logout2()
                    instance = AttendCallback(context, appId)
                }
            }
            if (checkAuthActivities(context, appId) == false) {
                return null
            }
            reportEvent("createInstance", "appid", appId)
            // The config is only applied after the manifest check passes, so a failed check leaves
            // the holder's previous config in place.
            val config = OpenConfig.getInstance(context, appId)
            val holder = ReportConfigHolder.getInstance()
            holder.config = config
            holder.applyConfig()
            CallbackDispatcher.info("openSDK_LOG.Tencent", "createInstance()  -- end")
            return instance
        }

        /**
         * `authorities` is only logged and reported. The returned value is exactly what
         * createInstance2 gave, null included.
         */
        @JvmStatic
        @Synchronized
        fun createInstanceWithAuthorities(
            context: Context,
            appId: String,
            authorities: String?
        ): AttendCallback? {
            // Both methods lock the companion, and the monitor is re-entrant, so this nested call
            // does not deadlock. Its start and end logs appear before this method's "start" log.
            val mTencent2 = createInstance2(context, appId)
            CallbackDispatcher.info(
                "openSDK_LOG.Tencent", "createInstance()  -- start, appId = $appId, authorities="
                        + authorities
            )
            // A null authorities value is reported as "null", because reportEvent appends it as it
            // is.
            reportEvent("createInstance_authority", "appid", appId, "authorities", authorities)
            if (null == mTencent2) {
                CallbackDispatcher.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail")
            }
            return mTencent2
        }

        /**
         * Both activities must be declared in the app's own manifest. A missing one makes
         * getActivityInfo throw NameNotFoundException, which is logged with a sample declaration
         * and returns false. The checks run in order, so only the first missing activity is
         * reported.
         */
        @JvmStatic
        fun checkAuthActivities(context: Context, appId: String): Boolean {
            try {
                var cn =
                    ComponentName(context.packageName, "com.tencent.tauth.AuthActivity")
                // The returned info is discarded. Only whether the lookup throws matters.
                context.packageManager.getActivityInfo(cn, 128)
            } catch (e: PackageManager.NameNotFoundException) {
                // The sample scheme is a fixed prefix followed by the appId, so each appId needs
                // its own scheme entry.
                val failDescribe = "没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity" +
                        ",并配置<data android:scheme=\"tencent" + appId +
                        "\" />,详细信息请查看官网文档." +
                        "\n配置示例如下: \n<activity\n" +
                        "     android:name=\"com.tencent.tauth.AuthActivity\"\n" +
                        "     android:noHistory=\"true\"\n" +
                        "     android:launchMode=\"singleTask\">\n" +
                        "<intent-filter>\n" +
                        "    <action android:name=\"android.intent.action.VIEW\" />\n" +
                        "    <category android:name=\"android.intent.category.DEFAULT\" />\n" +
                        "    <category android:name=\"android.intent.category.BROWSABLE\" />\n" +
                        "    <data android:scheme=\"tencent" + appId + "\" />\n" +
                        "</intent-filter>\n" +
                        "</activity>"
                CallbackDispatcher.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity$failDescribe")
                return false
            }
            try {
                var cn =
                    ComponentName(context.packageName, "com.tencent.connect.common.AssistActivity")
                // Reached only when the first activity is declared.
                context.packageManager.getActivityInfo(cn, 128)
            } catch (e: PackageManager.NameNotFoundException) {
                val failDescribe =
                    "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity" +
                            "\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity," +
                            "详细信息请查看官网文档.\n配置示例如下: \n<activity\n" +
                            "     android:name=\"com.tencent.connect.common.AssistActivity\"\n" +
                            "     android:screenOrientation=\"behind\"\n" +
                            "     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n" +
                            "     android:configChanges=\"orientation|keyboardHidden\">\n" +
                            "</activity>"
                CallbackDispatcher.error("openSDK_LOG.Tencent", failDescribe)
                return false
            }
            return true
        }

        // Parameters are key/value pairs, joined as "key:value|key:value"
        @JvmStatic
        fun reportEvent(eventId: String, vararg params: Any?) {
            val categoryId: String
            // Example: ("appid", "123", "authorities", "x") gives "appid:123|authorities:x". No
            // params, or an odd count, gives an empty string. A null value is appended as "null".
            if (params.isNotEmpty() && params.size % 2 == 0) {
                val str = StringBuilder()
                var i = 0
                // i stays even and size is even, so params[i + 1] is always in range.
                while (i < params.size) {
                    if (i > 0) {
                        str.append('|')
                    }
                    str.append(params[i])
                    str.append(':')
                    str.append(params[i + 1])
                    i += 2
                }
                categoryId = str.toString()
            } else {
                categoryId = ""
            }
            // The report's first argument is always "", unlike the getAppId report, which passes
            // the old appId.
            AttaReporter.getInstance().report("", eventId, categoryId)
        }
    }

    //QQAuth start
    constructor(context: Context, appId: String) : this(null, 0) {
        // Kind 0. `target` only becomes the MultiCallback near the end, so nothing in between may
        // use the instance's own methods.
        SdkGlobals.appContext = context.applicationContext
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start")
        val callback = MultiCallback(16)
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "new QQAuth() --start")
        val manager = TokenManager(appId)
        callback.token = manager
        callback.auth = TokenSession(manager)
        // The stat classes are looked up by name. If any class, method or field is absent, the
        // exception is logged and `started` is never set to true. The remaining setup below still
        // runs.
        try {
            // A missing class throws ClassNotFoundException, which is caught below like the other
            // lookup failures.
            ResultUtils.statConfigClass = Class.forName("com.tencent.stat.StatConfig")
            ResultUtils.statServiceClass = Class.forName("com.tencent.stat.StatService")
            ResultUtils.reportQQMethod =
                ResultUtils.statServiceClass.getMethod("reportQQ", Context::class.java, String::class.java)
            ResultUtils.trackCustomEventMethod = ResultUtils.statServiceClass.getMethod(
                "trackCustomEvent", Context::class.java, String::class.java,
                Array<String>::class.java
            )
            // The method object is discarded. getMethod still throws if commitEvents is missing,
            // so this line only checks that it exists.
            ResultUtils.statServiceClass.getMethod("commitEvents", Context::class.java, Int::class.javaPrimitiveType)
            ResultUtils.setEnableStatServiceMethod =
                ResultUtils.statConfigClass.getMethod("setEnableStatService", Boolean::class.javaPrimitiveType)
            // This runs before the settings below. If a later lookup fails, the enable state has
            // already been applied.
            ResultUtils.applyEnableState(context, manager)
            ResultUtils.statConfigClass.getMethod("setAutoExceptionCaught", Boolean::class.javaPrimitiveType)
                .invoke(ResultUtils.statConfigClass, false)
            ResultUtils.statConfigClass.getMethod("setEnableSmartReporting", Boolean::class.javaPrimitiveType)
                .invoke(ResultUtils.statConfigClass, true)
            // 24 * 60 = 1440 minutes, one day.
            ResultUtils.statConfigClass.getMethod("setSendPeriodMinutes", Int::class.javaPrimitiveType)
                .invoke(ResultUtils.statConfigClass, 24 * 60)
            val strategyClass = Class.forName("com.tencent.stat.StatReportStrategy")
            val setStrategyMethod = ResultUtils.statConfigClass.getMethod("setStatSendStrategy", strategyClass)
            // get(null) works only because PERIOD is a static field.
            setStrategyMethod.invoke(ResultUtils.statConfigClass, strategyClass.getField("PERIOD").get(null))
            val startMethod = ResultUtils.statServiceClass.getMethod(
                "startStatService", Context::class.java, String::class.java, String::class.java
            )
            // The key passed to the stat service is the appId with a fixed prefix, e.g. "123"
            // becomes "Aqc123".
            startMethod.invoke(
                ResultUtils.statServiceClass, context, "Aqc$appId",
                Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null)
            )
            // This is set last, so true means every reflective step above succeeded.
            ResultUtils.started = true
        } catch (e: java.lang.Exception) {
            CallbackDispatcher.error("OpenConfig", "start4QQConnect exception: $e")
        }
        // edit without commit = true uses apply(), so the write is asynchronous. It runs whether
        // or not the stat setup succeeded.
        context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE).edit {
            putString("bcb3903995", "3.5.4.lite")
        }
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "new QQAuth() --end")
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end")
        // From here on, methods that cast target to MultiCallback work on this instance.
        target = callback
        val reporter = AttaReporter.getInstance()
        CallbackDispatcher.info("AttaReporter", "init")
        reporter.appId = appId
        reporter.appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        SdkGlobals.updateVersionInfo(context, SdkGlobals.getAppPackageName())
        reporter.appVersion = SdkGlobals.appVersion
        reporter.packageName = SdkGlobals.getAppPackageName()
        var isQQInstalled: Boolean
        // Any failure of the lookup, not only a missing package, counts as not installed and is
        // reported as "0".
        try {
            // Flags 0 are enough because only the package's presence is needed.
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            isQQInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            CallbackDispatcher.errorWithCause("openSDK_LOG.SystemUtils", "PackageManager.NameNotFoundException com.tencent.mobileqq", e)
            isQQInstalled = false
        } catch (e: java.lang.Exception) {
            CallbackDispatcher.errorWithCause("openSDK_LOG.SystemUtils", "Exception", e)
            isQQInstalled = false
        }
        CallbackDispatcher.info("openSDK_LOG.SystemUtils", "isQQInstalled $isQQInstalled")
        reporter.qqInstalled = if (isQQInstalled) "1" else "0"
        // This runs even when the package is absent, so qqVersion is whatever that update leaves
        // for a missing package.
        SdkGlobals.updateVersionInfo(context, "com.tencent.mobileqq")
        reporter.qqVersion = SdkGlobals.qqVersion
        // Items queued before init are completed with the app info and moved to the report queue
        while (!reporter.dirtyItems.isEmpty()) {
            // removeAt(0) drains the pre-init items in the order they were queued.
            val data = reporter.dirtyItems.removeAt(0) as AttaReportItem
            // Each item gets the reporter values current at init. Later changes to the reporter do
            // not reach items already moved.
            data.params["appid"] = reporter.appId
            data.params["app_name"] = reporter.appName
            data.params["app_ver"] = reporter.appVersion
            data.params["pkg_name"] = reporter.packageName
            data.params["qq_install"] = reporter.qqInstalled
            data.params["qq_ver"] = reporter.qqVersion
            data.params["openid"] = reporter.openId
            // Example: time "t", appId "123", openid "o" gives "t_123_o". A missing time gives
            // "null_123_o".
            data.params["time_appid_openid"] =
                "" + (data.params["time"] as String?) + "_" + reporter.appId + "_" + reporter.openId
            CallbackDispatcher.info("AttaReporter", "fixDirtyData--------------------------$data")
            // The loop runs until dirtyItems is empty, so it also drains items added to that list
            // on this thread during the loop.
            reporter.reportQueue.add(data)
        }
    }

    /**
     * Requires the MultiCallback target set by the (Context, String) constructor. `expires` is
     * passed on unparsed.
     */
    fun setAccessToken2(token: String, expires: String) {
        CallbackDispatcher.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = $expires")
        // The event is reported before the cast, so it is sent even when the cast below throws.
        reportEvent("setAccessToken")
        // Throws ClassCastException on an instance whose target is not a MultiCallback.
        val auth = target as MultiCallback
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = $expires")
        (auth.token as TokenManager).setAccessToken(token, expires)
    }

    fun setOpenId2(openId: String?) {
        CallbackDispatcher.info("openSDK_LOG.Tencent", "setOpenId() --start")
        reportEvent("setOpenId")
        // The context comes from the global set by the constructor and createInstance2, not from a
        // parameter.
        val context = SdkGlobals.appContext
        val auth = target as MultiCallback
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "setOpenId() --start")
        val token = auth.token as TokenManager
        token.setOpenId(openId)
        // This runs after the openid is stored on the token, and null is stored as given.
        ResultUtils.reportQQ(context, token)
        CallbackDispatcher.info("openSDK_LOG.QQAuth", "setOpenId() --end")
        CallbackDispatcher.info("openSDK_LOG.Tencent", "setOpenId() --end")
    }

    /**
     * In-memory token and openid are cleared first, then the stored session entries. Their keys
     * are the NO_WRAP Base64 of the appId bytes plus a suffix; NO_WRAP keeps a trailing newline
     * out of the key. apply() writes to disk asynchronously.
     */
    fun logout2() {
        CallbackDispatcher.info("openSDK_LOG.Tencent", "logout()")
        reportEvent("logout")
        val aHasInit = target as MultiCallback
        (aHasInit.token as TokenManager).setAccessToken(null, "0")
        (aHasInit.token as TokenManager).setOpenId(null)
        val komArray = (aHasInit.token as TokenManager).appId as String
        val spd = TokenManager.getPreferences()
        val spe = spd.edit()
        // All keys derive from the current appId, so only that app's stored session is removed.
        spe.remove(Base64.encodeToString(SdkGlobals.toBytes(komArray), Base64.NO_WRAP) + "_spkey")
        spe.remove(Base64.encodeToString(SdkGlobals.toBytes(komArray), Base64.NO_WRAP) + "_spkey")
        spe.remove(Base64.encodeToString(SdkGlobals.toBytes(komArray), Base64.NO_WRAP) + "_aes_google")
        spe.apply()
        CallbackDispatcher.info("QQToken", "removeSession sucess")
    }
    //QQAuth end

    fun isPlayStoreVersionOk(): Boolean {
        val measurement = target as d1
        try {
            val manager = q6.c.a(measurement.a)
            // A null manager is logged and gives false, the same result as a failed lookup.
            if (manager == null) {
                val logger = measurement.f
                d1.l(logger)
                logger.r.a("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            // The comparison is inclusive: a versionCode equal to the threshold passes.
            return manager.d(128, "com.android.vending").versionCode >= 80837300
        } catch (exception: java.lang.Exception) {
            val logger = measurement.f
            d1.l(logger)
            logger.r.b(exception, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
    }
