// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.analytics4.ConfigProvider, moved out verbatim: the
// datatransport scheduler config / gms executor provider `get` (kind 4, else), an rx list mapper
// `apply`, the gms measurement flag supplier `zza` with the shared providers of kinds 5-19, the
// empty listener hooks `u` and `h`, and the Facebook SDK app-events code (INSTANCE/getInstance,
// getCodelessMatcher, logEvent, buildAutoLogParams, isEnabled, getInstallReferrer,
// extractViewParameters, scheduleDailyTask). No app file calls these members or builds kinds 0-19
// (app callers build kind 25, a dialog callback, and logging2.Logging kind 26). Header before:
//   class ConfigProvider(@JvmField val kind: Int) : ResultListener, Listener, DialogChoiceCallback,
//       Function {
// (import callbacks.DialogChoiceCallback now names BaseFragmentDialog.DialogChoiceCallback, the type
// YoutubeSummaryActivity's setDialogChoiceCallback takes.) Imports removed with the moved code:
//   import activityresult.AppContextProvider
//   import activityresult.AutoLogSwitch
//   import activityresult.LoggingBehavior
//   import app.callback2.CallbackDispatcher
//   import app.common2.CommonUtils
//   import app.dispatch3.Listener
//   import app.download2.CodelessMatcher
//   import app.events.AccessTokenAppId
//   import app.events.AppEvent
//   import app.events.AppEventsManager
//   import app.events.DeviceGuidStore
//   import app.events.EventParameters
//   import app.events.ShowKeyboardRunnable
//   import app.events.TaskRunnable
//   import app.log.NetworkRequest
//   import app.log.ParameterSpec
//   import app.log.ValueExtractor
//   import app.service.ReferrerStore
//   import android.content.Context
//   import android.util.Log
//   import android.view.View
//   import com.google.android.gms.internal.measurement.zzoy
//   import com.google.android.gms.internal.measurement.zzph
//   import com.google.android.gms.internal.measurement.zzpk
//   import com.google.android.gms.internal.measurement.zzqf
//   import com.google.android.gms.internal.measurement.zzqi
//   import com.google.android.gms.internal.measurement.zzql
//   import com.google.android.gms.internal.measurement.zzqx
//   import crashguard.SafeCallGuard
//   import functions.Function
//   import installreferrer.ReferrerClientWrapper
//   import items.Item
//   import logging.DialogFactory
//   import org.json.JSONException
//   import org.json.JSONObject
//   import pairs.Pair2
//   import priority.Priority
//   import providers.ResultListener
//   import purchase.PurchaseLogConfig
//   import referrercallback.ReferrerUpdateCallback
//   import rx.EmptyResult
//   import rxsource.PermissionResultList
//   import scheduling.Constraint
//   import scheduling.JobSchedulerConfig
//   import scheduling.PriorityPolicy
//   import timing.ClockSource
//   import tracking.PACATracker
//   import triggers.AutoEventTrigger
//   import triggers.EventTaskRunnable
//   import util.FeatureFlags
//   import util.FeatureType
//   import q6.FileNameHelper
//   import java.util.Arrays
//   import java.util.Collections
//   import java.util.HashMap
//   import java.util.HashSet
//   import java.util.concurrent.Executors
//   import java.util.concurrent.ScheduledThreadPoolExecutor
//   import java.util.concurrent.TimeUnit
package app.analytics4

// --- from line 75 ---
    override fun get(): Any {
        // Only kind 4 takes the first branch. Every other kind builds a new JobSchedulerConfig on
        // each call, including the shared providers and the kind-0 singleton.
        return when (kind) {
            // Each call builds a new single-thread executor.
            4 -> com.google.android.gms.common.api.internal.f0(Executors.newSingleThreadExecutor(), 1)
            else -> {
                val clock = ClockSource(22)
                val map = HashMap<Priority, PriorityPolicy>()
                val flags: Set<Constraint>? = Collections.emptySet()
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // Delays are in milliseconds: DEFAULT uses 30000 ms (30 s) and 86400000 ms (24 h),
                // HIGHEST uses 1000 ms (1 s) and 24 h, and none of them require any constraints.
                map[Priority.DEFAULT] = PriorityPolicy(30000L, 86400000L, flags)
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // HIGHEST reuses the same empty flags set as DEFAULT, so neither of them requires
                // a constraint.
                map[Priority.HIGHEST] = PriorityPolicy(1000L, 86400000L, flags)
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                // Unlike the shared empty set, this is a fresh one-element set behind a read-only
                // view, so the policy cannot change it through this reference.
                val idleFlags: Set<Constraint>? =
                    Collections.unmodifiableSet(HashSet(Arrays.asList(Constraint.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // VERY_LOW waits 24 h for both values and also requires the device to be idle.
                map[Priority.VERY_LOW] = PriorityPolicy(86400000L, 86400000L, idleFlags)
                // Every Priority constant needs an entry above, so adding a new constant without a
                // policy makes get throw.
                if (map.keys.size < Priority.values().size) {
                    // With DEFAULT, HIGHEST and VERY_LOW set, map.keys.size is 3, so this passes
                    // only while Priority has at most three constants.
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                // This config is the value of the else branch, so it is what get returns for every
                // kind except 4.
                JobSchedulerConfig(clock, map)
            }
        }
    }

    override fun apply(obj: Any?): Any? {
        // obj must be a non-null List. An empty list maps to EmptyResult.INSTANCE; otherwise the
        // whole list is wrapped in a single Item.
        val res = obj as List<*>
        // The cast above throws before this check runs when obj is null or not a List.
        return if (res.isEmpty()) {
            EmptyResult.INSTANCE
        } else {
            PermissionResultList.just(Item(res))
        }
    }

    override fun zza(): Any {
        // Values that come back as Long are narrowed with toInt. Any kind outside 5..18, including
        // 19, returns the zzqx flag.
        return when (kind) {
            5 -> java.lang.Boolean.valueOf(zzpk.zzb())
            6 -> zzoy.zze()
            7 -> zzoy.zzn()
            // toInt keeps only the low 32 bits, so a Long above Int.MAX_VALUE wraps. For example,
            // 2147483648L becomes -2147483648.
            8 -> zzoy.zzK().toInt()
            9 -> zzoy.zzaf()
            10 -> zzoy.zzF()
            11 -> zzoy.zzt().toInt()
            12 -> zzqi.zzd().toInt()
            13 -> zzoy.zzaj().toInt()
            14 -> zzoy.zzaw()
            15 -> zzoy.zzv().toInt()
            16 -> zzqf.zza()
            17 -> zzql.zzg()
            18 -> zzph.zza()
            else -> java.lang.Boolean.valueOf(zzqx.zza())
        }
    }

    /**
     * This does nothing for every kind.
     */
    override fun u() {

    }

    /**
     * The event, including a null one, is ignored for every kind.
     */
    override fun h(event: Any?) {

    }

// --- from line 159 ---
    /**
     * This locks on this provider instance, so concurrent calls through the same instance cannot
     * both install a new matcher.
     */
    @Synchronized
    fun getCodelessMatcher(): CodelessMatcher {
        // Each access to CodelessMatcher.instance goes through the guard. A Throwable from it goes
        // to handleThrowable instead of propagating, so reads and stores can fail silently.
        var matcher: CodelessMatcher? = null
        if (!SafeCallGuard.isDisabled(CodelessMatcher::class.java)) {
            try {
                matcher = CodelessMatcher.instance
            } catch (e: Throwable) {
                SafeCallGuard.handleThrowable(e, CodelessMatcher::class.java)
            }
        }
        // A matcher is created only when none could be read, so an existing instance is kept.
        if (matcher == null) {
            // This matcher is created even when the guard then blocks storing it. In that case it
            // is dropped.
            val alternateCodelessMatcher = CodelessMatcher()
            if (!SafeCallGuard.isDisabled(CodelessMatcher::class.java)) {
                try {
                    CodelessMatcher.instance = alternateCodelessMatcher
                } catch (e: Throwable) {
                    SafeCallGuard.handleThrowable(e, CodelessMatcher::class.java)
                }
            }
        }
        // The field is read again instead of returning alternateCodelessMatcher, so the caller
        // gets whatever the field holds after the store.
        var instance: CodelessMatcher? = null
        if (!SafeCallGuard.isDisabled(CodelessMatcher::class.java)) {
            try {
                instance = CodelessMatcher.instance
            } catch (e: Throwable) {
                SafeCallGuard.handleThrowable(e, CodelessMatcher::class.java)
            }
        }
        // When the guard disables CodelessMatcher, instance stays null and this cast throws.
        return instance as CodelessMatcher
    }

// --- from line 197 ---
        @JvmField
        @Volatile
        var INSTANCE: ConfigProvider? = null

        /**
         * Each shared provider is bound to one kind from 5 to 19, which selects the value its zza
         * returns.
         */
        @JvmField
        val boolFlagProvider = ConfigProvider(5)

        @JvmField
        val eventsConfigProvider = ConfigProvider(6)

        @JvmField
        val timestampProvider = ConfigProvider(7)

        @JvmField
        val countProvider = ConfigProvider(8)

        @JvmField
        val sessionProvider = ConfigProvider(9)

        @JvmField
        val counterProvider = ConfigProvider(10)

        @JvmField
        val idProvider = ConfigProvider(11)

        @JvmField
        val sizeProvider = ConfigProvider(12)

        @JvmField
        val limitProvider = ConfigProvider(13)

        @JvmField
        val listProvider = ConfigProvider(14)

        @JvmField
        val settingProvider = ConfigProvider(15)

        @JvmField
        val mapProvider = ConfigProvider(16)

        @JvmField
        val valueProvider = ConfigProvider(17)

        @JvmField
        val nameProvider = ConfigProvider(18)

        @JvmField
        val configProvider = ConfigProvider(19)

        @JvmStatic
        fun getInstance(): ConfigProvider =
            INSTANCE ?: synchronized(ConfigProvider::class.java) {
                // INSTANCE is volatile and is read once without the lock and again under the class
                // lock, so two threads cannot both create the singleton. The singleton uses kind
                // 0, which routes get and zza to their else branches.
                INSTANCE ?: ConfigProvider(0).also { INSTANCE = it }
            }

        @JvmStatic
        fun logEvent(
            event: AppEvent,
            accessTokenAppId: AccessTokenAppId
        ) {
            // The event is queued first; the feature-gated processing below runs after it is
            // handed to the executor.
            if (!SafeCallGuard.isDisabled(AppEventsManager::class.java)) {
                try {
                    // A failure to queue is passed to the guard and does not stop the checks
                    // below.
                    AppEventsManager.executor.execute(ShowKeyboardRunnable(0, accessTokenAppId, event))
                } catch (e: Throwable) {
                    SafeCallGuard.handleThrowable(e, AppEventsManager::class.java)
                }
            }
            // The name and the implicit flag are read once and reused by every branch below.
            val eventName = event.getName()
            val isImplicit = event.getIsImplicit()
            // This runs only when the feature flag is on and the referrer store reports ready.
            if (FeatureFlags.isEnabled(FeatureType.OnDevicePostInstallEventProcessing) && ReferrerStore.isReady()) {
                val applicationId = accessTokenAppId.applicationId
                if (!SafeCallGuard.isDisabled(ReferrerStore::class.java)) {
                    try {
                        val store = ReferrerStore.instance
                        // The store instance is guarded separately from the ReferrerStore class.
                        // If either one is disabled, nothing is processed here.
                        if (!SafeCallGuard.isDisabled(store)) {
                            // Implicit events are only processed when they are listed; a failed lookup skips them.
                            var isListedEvent = false
                            if (isImplicit) {
                                try {
                                    isListedEvent = ReferrerStore.eventNames.contains(eventName)
                                } catch (e: Throwable) {
                                    SafeCallGuard.handleThrowable(e, store)
                                }
                            }
                            // Explicit events always pass. Implicit ones pass only if listed; a
                            // failed lookup leaves isListedEvent false.
                            if (!isImplicit || isListedEvent) {
                                AppContextProvider.getExecutor()
                                    .execute(EventTaskRunnable(applicationId, event, 1))
                            }
                        }
                    } catch (e: Throwable) {
                        // Any Throwable from the store, the lookup or the executor ends up here,
                        // including a rejected task. The trigger and tracker branches below still
                        // run.
                        SafeCallGuard.handleThrowable(e, ReferrerStore::class.java)
                    }
                }
            }

            // The three feature branches are independent. Each one checks its own flag, so one
            // event can go through all of them.
            if (FeatureFlags.isEnabled(FeatureType.GPSARATriggers)) {
                val applicationId: String = accessTokenAppId.applicationId
                if (!SafeCallGuard.isDisabled(AutoEventTrigger)) {
                    try {
                        AppContextProvider.getExecutor()
                            .execute(EventTaskRunnable(applicationId, event, 0))
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(e, AutoEventTrigger)
                    }
                }
            }
            if (FeatureFlags.isEnabled(FeatureType.GPSPACAProcessing)) {
                val applicationId: String = accessTokenAppId.applicationId
                if (!SafeCallGuard.isDisabled(PACATracker)) {
                    try {
                        // The tracker is initialized lazily on the first event that reaches it.
                        if (!PACATracker.initialized) {
                            PACATracker.initialize()
                        }
                        if (PACATracker.enabled) {
                            var trackedEventName: String? = null
                            // Missing params or a missing "_eventName" key leave the name null,
                            // and the event is still tracked.
                            try {
                                val jsonObject: JSONObject? = event.getParams()
                                if (jsonObject != null) {
                                    // getString throws JSONException when "_eventName" is absent,
                                    // and that is how a missing key leaves the name null.
                                    trackedEventName = jsonObject.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                // Only JSONException is caught here. Any other Throwable goes to
                                // the outer catch, and track is then skipped.
                                Log.w(PACATracker.TAG, "Failed to get event name from event.")
                            }
                            PACATracker.track(applicationId, trackedEventName)
                        }
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(e, PACATracker)
                    }
                }
            }
            // Until an explicit "fb_mobile_activate_app" is seen, every other explicit event logs
            // the warning. The first activate event sets the flag, and the warning stops after
            // that.
            if (!isImplicit) {
                // If the guard blocks this read, activateLogged stays false and the warning path
                // runs.
                var activateLogged = false
                if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) {
                    try {
                        activateLogged = DeviceGuidStore.activateLogged
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(e, DeviceGuidStore::class.java)
                    }
                }
                if (!activateLogged) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) {
                            try {
                                // If the guard is disabled, the flag is never set, so later
                                // explicit events keep logging the warning.
                                DeviceGuidStore.activateLogged = true
                            } catch (e: Throwable) {
                                SafeCallGuard.handleThrowable(e, DeviceGuidStore::class.java)
                            }
                        }
                    } else {
                        DialogFactory.log(
                            LoggingBehavior.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)" +
                                    "from the long-lived activity's onResume() method" + "before logging other app events."
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun buildAutoLogParams(
            params: Bundle?, contentId: EventParameters, hasExplicitContentId: Boolean
        ): Pair2<Bundle?, EventParameters?> {
            // Each collectIapParameter call returns a (Bundle, EventParameters) pair, and the next
            // call receives that pair.
            var updatedParams = CommonUtils.collectIapParameter(
                "is_implicit_purchase_logging_enabled",
                if (PurchaseLogConfig.isEnabled()) "1" else "0",
                params,
                contentId
            )
            // The product id is looked up in the original params and contentId, not in the pair
            // returned by the first call.
            val productId = CommonUtils.getIapParameter("fb_iap_product_id", params, contentId)
            val productIdString = if (productId is String) productId else null
            // A content id is derived only when the caller gave none, params lack "fb_content_id",
            // and the product id is a String. That derived id is then tagged with "client_manual"
            // as its source.
            if (!hasExplicitContentId && params?.getString("fb_content_id") == null && productIdString != null) {
                // This chain starts again from the original params and contentId, not from
                // updatedParams, and its result replaces updatedParams.
                val contentIdParams = CommonUtils.collectIapParameter(
                    "fb_content_id",
                    productIdString,
                    params,
                    contentId
                )
                updatedParams = CommonUtils.collectIapParameter(
                    "android_dynamic_ads_content_id",
                    "client_manual",
                    contentIdParams.first,
                    contentIdParams.second
                )
            }
            // This last step always runs, whether or not the content-id branch ran, and it builds
            // on the latest updatedParams.
            val autoLogParams = CommonUtils.collectIapParameter(
                "is_autolog_app_events_enabled",
                if (AutoLogSwitch.isEnabled()) "1" else "0",
                updatedParams.first,
                updatedParams.second
            )
            return Pair2(autoLogParams.first, autoLogParams.second)
        }

        @JvmStatic
        fun isEnabled(): Int {
            // Returns 1 or 0 rather than a Boolean, and reads the guard under the DeviceGuidStore
            // lock.
            val enabled = synchronized(DeviceGuidStore.getLock()) {
                if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) 1 else 0
            }
            return enabled
        }

        @JvmStatic
        fun getInstallReferrer(): String? {
            val referrerUpdateCallback = ReferrerUpdateCallback(1)
            // The connection is started only until "is_referrer_updated" is stored as true; after
            // that, only the stored value is read.
            if (!AppContextProvider.getContext().getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                ).getBoolean("is_referrer_updated", false)
            ) {
                // Nothing here waits for the connection to finish before the preferences are read
                // below.
                val context: Context = AppContextProvider.getContext()
                val referrerClientWrapper = ReferrerClientWrapper(context)
                val task =
                    CallbackDispatcher(13, referrerClientWrapper, referrerUpdateCallback)
                try {
                    // A failure to connect is ignored and the stored value is still returned.
                    referrerClientWrapper.startConnection(task)
                } catch (ex: Exception) {
                    // The stored referrer is returned as it is.
                }
            }
            // This is read when the method reaches it. A null return means nothing is stored under
            // "install_referrer".
            return AppContextProvider.getContext().getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
                .getString("install_referrer", null)
        }

        @JvmStatic
        fun extractViewParameters(
            eventBinding: NetworkRequest,
            view: View,
            rootView: View
        ): Bundle {
            val arguments = Bundle()
            // The loop reads params through a read-only view of eventBinding.params.
            val parameterSpecs: List<ParameterSpec> =
                Collections.unmodifiableList(eventBinding.params)
            for (parameter in parameterSpecs) {
                val value: String? = parameter.value
                val name: String = parameter.name
                // A non-empty fixed value takes precedence over any view lookup; an empty string
                // counts as absent.
                if (value != null && value.length > 0) {
                    // A later parameter with the same name overwrites an earlier one in the
                    // bundle.
                    arguments.putString(name, parameter.value)
                    continue
                }
                val path = parameter.path
                // A parameter with neither a value nor a path is left out of the bundle.
                if (path.size <= 0) {
                    continue
                }
                // "relative" paths are resolved from rootView; every other pathType is resolved
                // from the bound view itself.
                val views = if (parameter.pathType == "relative") {
                    FileNameHelper.findViewsByPath(
                        rootView, path,
                        0, -1, rootView.javaClass.simpleName
                    )
                } else {
                    FileNameHelper.findViewsByPath(
                        view, path,
                        0, -1, view.javaClass.simpleName
                    )
                }
                for (matchedView in views) {
                    // A match without a view is skipped, and the search goes on with the next
                    // match.
                    if (matchedView.view == null) {
                        continue
                    }
                    val extractedText: String = ValueExtractor.extractText(matchedView.view)
                    // The first matched view that yields non-empty text supplies the value. Views
                    // with empty text are passed over, and if none has text, no entry is added.
                    if (extractedText.length > 0) {
                        arguments.putString(name, extractedText)
                        break
                    }
                }
            }
            // If no parameter produced a value, the bundle comes back empty.
            return arguments
        }

        @JvmStatic
        fun scheduleDailyTask() {
            synchronized(DeviceGuidStore.getLock()) {
                // Only the first call stores an executor and schedules the task. Later calls
                // return here without scheduling again.
                if (DeviceGuidStore.getScheduledExecutor() != null) {
                    return
                }
                // The executor is created and stored under the lock, so two concurrent first calls
                // cannot both create one.
                val executor = ScheduledThreadPoolExecutor(1)
                if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) {
                    try {
                        DeviceGuidStore.scheduledExecutor = executor
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(e, DeviceGuidStore::class.java)
                    }
                }
            }
            // The early return above leaves the whole method, not just the lock block, so calls
            // after the first never reach this point.
            val task = TaskRunnable(3)
            // If the guard kept the executor from being stored, this throws IllegalStateException.
            val executor = checkNotNull(DeviceGuidStore.getScheduledExecutor())
            // The first run is immediate (initial delay 0), then it repeats every 86400 s (24 h).
            executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
        }

