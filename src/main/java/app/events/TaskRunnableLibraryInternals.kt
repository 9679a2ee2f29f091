// Branches 1-4, 8, 9, 14, 15, 16 and 18-23 of app.events.TaskRunnable.run(), moved here verbatim:
// they are Facebook SDK app-events internals (event-store flush/persist, event bindings,
// in-app purchase logging, session restore, on-device models, integrity, ANR checks) that R8
// merged into the app dispatcher. No file of the app creates TaskRunnable with these kinds, and
// the SDK internals they call are not public, so this file stays out of the build.
// Kind 3 is scheduled only by app/analytics4/ConfigProvider.kt, itself Facebook SDK code.
package app.events

import app.analytics.Analytics
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.TextView
import appcontext.AppContext
import binding.BindingParser
import app.ui.translate.TranslateTaskCallback
import com.pelnemex.payment.bean.UploadOrderData
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import concurrent.TaskThread
import crashguard.SafeCallGuard
import datafilter.FileQueryRepository
import app.api.ResponseDispatcher2
import errorlog.ErrorLogger
import eventbinding.BindingLoader
import eventbinding.BindingRegistry
import floatwindow.FloatWindowManager
import flushconfig.FlushSettings
import app.billing.GooglePayManager
import app.billing.GooglePayOrderManager
import app.billing.VipCallbacks
import iap.InAppPurchaseLoader
import iap.InAppPurchaseManager
import iap.PurchaseLogger
import integrity.IntegrityManager
import app.common.AudioRecorder
import app.common.FileUploadTaskManager
import app.common.FloatingRecorder
import manager.UserStateManager
import manager.VipListeners
import app.common.VipManager
import model.ModelManager
import monitor.AnrDetector
import app.observers.ObserverAdapter
import org.json.JSONException
import org.json.JSONObject
import app.http.OverlayController
import app.upload.FileCallback
import activityresult.AppContextProvider
import sdkinternal.AppSettingsFetcher
import sdkinternal.AttributionProvider
import sdkinternal.FeatureFlags
import sdkinternal.FeatureType
import sdkinternal.GateKeepers
import sdkinternal.PendingCallbacks
import session.SessionTracker
import sessioninfo.SessionInfo
import app.util.ToastUtils
import vip.VipTask
import app.store.VipDataStore
import java.util.UUID

            1 -> {
                // The whole flush is skipped while the guard reports EditCharacterAction as
                // crashing. Any Throwable inside goes to the guard instead of propagating.
                if (!SafeCallGuard.isCrashing(EditCharacterAction::class.java)) {
                    try {
                        EditCharacterAction.scheduledFlush = null
                        val tag = EventConstants.tag
                        // A scheduled flush is skipped only when the flush mode is 2; clearing
                        // scheduledFlush first lets a new flush be scheduled.
                        if (FlushSettings.getFlushMode() != 2) {
                            EditCharacterAction.flush(2)
                        }
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, EditCharacterAction::class.java)
                    }
                }
            }
            2 -> {
                // If persist throws, the store is not replaced and keeps its events.
                if (!SafeCallGuard.isCrashing(EditCharacterAction::class.java)) {
                    try {
                        // Pending events are persisted before the store is swapped for an empty
                        // one, so nothing collected so far is lost.
                        EditStoryboardAction.persist(EditCharacterAction.eventStore)
                        EditCharacterAction.eventStore = PendingEventStore(0)
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, EditCharacterAction::class.java)
                    }
                }
            }
            3 -> {
                val spStr = HashSet<String>()
                var keys: Set<BatchDeleteResult>? = null

                if (!SafeCallGuard.isCrashing(EditCharacterAction::class.java)) {
                    try {
                        // keys() is read once. The settings loop below runs outside the guard, so
                        // a throw from querySettings propagates out of run.
                        keys = EditCharacterAction.eventStore.keys()
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, EditCharacterAction::class.java)
                    }
                }
                // If the guard is already crashing or keys() threw, keys stays null and this line
                // throws.
                for (accessTokenAppIdPair in keys!!) {
                    spStr.add(accessTokenAppIdPair.applicationId)
                }
                // The set drops duplicate application ids, so settings are queried once per
                // application.
                for (item in spStr) {
                    AppSettingsFetcher.querySettings(item, true)
                }
            }
            4 -> {
                if (!SafeCallGuard.isCrashing(BindingLoader::class.java)) {
                    try {
                        // If getIdentifiers throws, loading is skipped, the loaded flag is not set
                        // and the throwable goes to the guard.
                        val identifiers = AttributionProvider.getIdentifiers(AppContextProvider.getContext())
                        // Bindings load only when identifiers are missing or tracking is not
                        // limited.
                        if (identifiers == null || !identifiers.isTrackingLimited) {
                            if (!SafeCallGuard.isCrashing(BindingLoader)) {
                                try {
                                    // A null settings result or null eventBindings leaves the
                                    // existing bindings untouched, because clearing happens only
                                    // once a JSON string is in hand.
                                    val settings = AppSettingsFetcher.querySettings(AppContextProvider.getAppId(), false)
                                    if (settings != null) {
                                        val bindingsJson = settings.eventBindings
                                        if (bindingsJson != null) {
                                            try {
                                                // Old bindings are cleared before parsing; malformed
                                                // JSON is ignored and leaves the registry empty.
                                                BindingRegistry.getBindings().clear()
                                                BindingParser.parseBindings(JSONObject(bindingsJson))
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    // A non-JSON throw from the lookup or parser is reported here,
                                    // and the loaded flag below is still set.
                                    SafeCallGuard.handleThrowable(th, BindingLoader)
                                }
                            }
                            // Marked loaded even when settings or bindings were absent or parsing
                            // failed.
                            BindingLoader.loaded = true
                        }
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, BindingLoader::class.java)
                    }
                }
            }
            8 -> {
                val sContext = AppContextProvider.getContext()
                val listSubPurchase = InAppPurchaseLoader.getPurchasesInapp(sContext, PurchaseLogger.billingObject)
                var purchases: ArrayList<String>? = listSubPurchase
                // Purchase history is consulted only when there are no in-app purchases.
                if (listSubPurchase.isEmpty()) {
                    val mPurchaseListener = PurchaseLogger.billingObject
                    var purchaseHistory: ArrayList<String>? = null
                    if (!SafeCallGuard.isCrashing(InAppPurchaseLoader::class.java)) {
                        try {
                            val emptyPurchases = ArrayList<String>()
                            purchaseHistory = if (mPurchaseListener != null) {
                                // Purchase history is only read when the billing service exposes it
                                val serviceClass = InAppPurchaseLoader.loadClass(
                                    sContext,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                // Both the billing service class and its getPurchaseHistory method
                                // must resolve by reflection. Otherwise an empty list is logged.
                                if (serviceClass != null &&
                                    InAppPurchaseLoader.getMethod(serviceClass, "getPurchaseHistory") != null
                                ) {
                                    // History passes through filterPurchases, the same filter kind
                                    // 9 applies to subscriptions.
                                    InAppPurchaseLoader.filterPurchases(
                                        InAppPurchaseLoader.getPurchaseHistory(sContext, mPurchaseListener)
                                    )
                                } else {
                                    emptyPurchases
                                }
                            } else {
                                emptyPurchases
                            }
                        } catch (th: Throwable) {
                            SafeCallGuard.handleThrowable(th, InAppPurchaseLoader::class.java)
                        }
                    }
                    // Stays null when the guard is crashing or the lookup threw, and that null is
                    // passed to the logger.
                    purchases = purchaseHistory
                }
                // Logged with false on every path, history included.
                PurchaseLogger.logPurchases(sContext, purchases, false)
            }
            9 -> {
                val sContext = AppContextProvider.getContext()
                // Unlike kind 8, in-app purchases are logged even when empty, with no history
                // fallback.
                val listSubPurchase = InAppPurchaseLoader.getPurchasesInapp(sContext, PurchaseLogger.billingObject)
                // In-app purchases are logged with false, subscriptions below with true.
                PurchaseLogger.logPurchases(sContext, listSubPurchase, false)
                val mPurchaseListener = PurchaseLogger.billingObject
                var listSubPurchaseInApp: ArrayList<String>? = null
                if (!SafeCallGuard.isCrashing(InAppPurchaseLoader::class.java)) {
                    try {
                        // Subscriptions are requested with the "subs" type. A crashing guard or a
                        // throw leaves the list null, and that null is still logged.
                        listSubPurchaseInApp = InAppPurchaseLoader.filterPurchases(
                            InAppPurchaseLoader.getPurchases(sContext, mPurchaseListener, "subs")
                        )
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, InAppPurchaseLoader::class.java)
                    }
                }
                PurchaseLogger.logPurchases(sContext, listSubPurchaseInApp, true)
            }
            14 -> {
                InAppPurchaseManager.startTracking()
            }
            15 -> {
                var currentSession = SessionTracker.currentSession
                // A session is restored from preferences only when no session is in memory.
                if (currentSession == null) {
                    val sp = PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getContext())
                    // Missing keys read as 0 or null, which the check below treats as no stored
                    // session.
                    val startTime = sp.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val endTime = sp.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val sessionIdStr = sp.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    // Restored only if the start time, end time and id are all present; a zero
                    // time means the value was never stored.
                    currentSession = if (startTime != 0L && endTime != 0L && sessionIdStr != null) {
                        SessionInfo(startTime, endTime).apply {
                            // A missing count restores as 0.
                            interruptionCount = sp.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                            val mPrefs =
                                PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getContext())
                            // Source info is rebuilt only when the package key exists.
                            // openedByApplink defaults to false.
                            sourceApplicationInfo = if (mPrefs.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                val packageName = mPrefs.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null
                                )
                                TranslateTaskCallback(
                                    1,
                                    packageName,
                                    mPrefs.getBoolean(
                                        "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                        false
                                    )
                                )
                            } else {
                                null
                            }
                            // Records when the session came back from disk.
                            diskRestoreTime = System.currentTimeMillis()
                            // Throws if the stored id is not a valid UUID.
                            sessionId = UUID.fromString(sessionIdStr)
                        }
                    } else {
                        null
                    }
                    // This is written even when null, so the next run tries the restore again. An
                    // invalid stored id throws before this line and leaves the tracker unchanged.
                    SessionTracker.currentSession = currentSession
                }
            }
            16 -> {
                val receiverState = AlarmManagerSchedulerBroadcastReceiver.a
            }
            18 -> {
                if (!SafeCallGuard.isCrashing(ModelManager::class.java)) {
                    // Any Exception in this block, such as a JSONException from a malformed cached
                    // string, is swallowed by the first catch, and nothing is added or enabled.
                    // Only other Throwables reach the guard.
                    try {
                        val sContext = AppContextProvider.getContext()

                        val sharedPreferences = sContext.getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE)
                        val models = sharedPreferences.getString("models", null)
                        // A missing or empty cache becomes an empty JSON object, which always
                        // forces a fetch.
                        var modelRootResponse = if (models.isNullOrEmpty()) JSONObject() else JSONObject(models)
                        val modelRootTimeMs = sharedPreferences.getLong("model_request_timestamp", 0L)

                        // With the ModelRequest flag off, the cache is never treated as valid, so
                        // every run fetches.
                        val requestFlag = FeatureFlags.isEnabled(FeatureType.ModelRequest)

                        // Cached models are reused for up to three days
                        var cacheValid = false
                        // A zero timestamp also forces a fetch. Example: models fetched 2 days ago
                        // give 172800000 < 259200000, so the cache is reused.
                        if (requestFlag && modelRootResponse.length() != 0 &&
                            !SafeCallGuard.isCrashing(ModelManager) && modelRootTimeMs != 0L
                        ) {
                            try {
                                // 259200000 ms is 3 days (3 × 24 × 3600 × 1000).
                                cacheValid = System.currentTimeMillis() - modelRootTimeMs < 259200000L
                            } catch (th: Throwable) {
                                SafeCallGuard.handleThrowable(th, ModelManager)
                            }
                        }

                        if (!cacheValid) {
                            // A failed fetch ends the task without adding models, and the old
                            // cache is left as it is.
                            modelRootResponse = ModelManager.fetchModels() ?: return
                            // The timestamp is written with the models, so the three-day window
                            // counts from this fetch.
                            sharedPreferences.edit()
                                .putString("models", modelRootResponse.toString())
                                .putLong("model_request_timestamp", System.currentTimeMillis())
                                .apply()
                        }

                        // Models are added before they are enabled.
                        ModelManager.addModels(modelRootResponse)
                        ModelManager.enableModels()
                    } catch (e: Exception) {
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            19 -> {
                if (!SafeCallGuard.isCrashing(ModelManager::class.java)) {
                    try {
                        // Failures here are reported under ModelManager, while kind 21 guards
                        // FileQueryRepository itself.
                        FileQueryRepository.enable()
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            20 -> {
                if (!SafeCallGuard.isCrashing(ModelManager::class.java)) {
                    try {
                        // The outer guard checks ModelManager and the inner one IntegrityManager.
                        // A throw is reported to the inner one first.
                        if (!SafeCallGuard.isCrashing(IntegrityManager::class.java)) {
                            try {
                                // enabled is set first, so a throw from GateKeepers leaves it true
                                // with sampleEnabled unchanged.
                                IntegrityManager.enabled = true
                                IntegrityManager.sampleEnabled = GateKeepers.getBoolean("FBSDKFeatureIntegritySample", AppContextProvider.getAppId(), false)
                            } catch (th: Throwable) {
                                SafeCallGuard.handleThrowable(th, IntegrityManager::class.java)
                            }
                        }
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, ModelManager::class.java)
                    }
                }
            }
            21 -> {
                // Returns from run without touching the initialized flag.
                if (SafeCallGuard.isCrashing(FileQueryRepository::class.java)) return
                try {
                    // The flag is set before initialize runs, so initialization is attempted only
                    // once even if it throws.
                    if (!FileQueryRepository.initialized.get()) {
                        FileQueryRepository.initialized.set(true)
                        FileQueryRepository.initialize()
                    }
                } catch (th: Throwable) {
                    SafeCallGuard.handleThrowable(th, FileQueryRepository::class.java)
                }
            }
            22 -> {
                // The flag object is taken before the guard check. When the guard reports
                // crashing, no callback runs and the flag is not reset.
                val running = PendingCallbacks.running
                if (!SafeCallGuard.isCrashing(PendingCallbacks::class.java)) {
                    try {
                        try {
                            val callbacks = PendingCallbacks.callbacks
                            // The size is read once before the loop. A callback that throws stops
                            // the rest, which stay uncompleted, and the guard gets the throwable
                            // after the finally block.
                            for (index in 0 until callbacks.size) {
                                // Every pending callback is completed with true.
                                callbacks[index].onComplete(true)
                            }
                        } finally {
                            // The running flag is reset even when a callback throws.
                            running.set(false)
                        }
                    } catch (th: Throwable) {
                        SafeCallGuard.handleThrowable(th, PendingCallbacks::class.java)
                    }
                }
            }
            23 -> {
                // A detector marked as crashing never runs the check.
                if (SafeCallGuard.isCrashing(AnrDetector::class.java)) {
                    return
                }
                try {
                    // A null service fails the cast, and that exception is swallowed below like
                    // any other Exception from the check.
                    val sMgr =
                        AppContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    AnrDetector.checkForAnr(sMgr)
                } catch (e: Exception) {
                    // Swallow the exception
                } catch (th: Throwable) {
                    SafeCallGuard.handleThrowable(th, AnrDetector::class.java)
                }
            }
