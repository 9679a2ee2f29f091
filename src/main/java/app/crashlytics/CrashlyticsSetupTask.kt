/*
 * One class serves several roles: the integer kind chosen at construction decides what each
 * implemented interface method does. As a component factory it returns shared executors or defers
 * to the installations registrar. As a feature toggle listener, kind 10 registers new instances of
 * kinds 5, 6 and 7, one each for crash, error and ANR reporting. Those kinds start their work when
 * their feature is enabled: installing the crash handler and uploading crash-shield reports,
 * sending stored error reports, or starting the ANR monitor and sampler. onFailure only logs, and
 * transformRequest rewraps resolved requests as signed ones.
 */
package app.crashlytics

import android.util.Log
import anr.AnrMonitor
import anr.AnrSampler
import appevents.EventsRegistrar
import appevents.EventsSettingsListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import components.ComponentFactory
import containers.ComponentContainer
import crash.CrashHandler
import errorreport.ErrorReportEntry
import features.AppSettings
import features.BatchValidator
import features.FeatureRegistry
import features.FeatureToggleListener
import features.FeatureType
import features.SdkUtility
import filters.ReportFileFilter
import crashreport.CrashShieldState
import instrument.ReportCallback
import instrument.ReportStorage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reportio.ReportLoader
import reports.PendingReports
import requestbuilder.PostRequests
import requests.Request
import requests.RequestTransformer
import requests.ResolvedRequest
import requests.SignedRequest
import crashguard.SafeCallGuard
import sdk.ApiRequest
import activityresult.AppContextProvider
import activityresult.BatchTask
import activityresult.RequestBatch
import sdk.SdkStatus
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Shared callback; [kind] selects what each implemented interface does.
 */
class CrashlyticsSetupTask(
    val kind: Int
) : ComponentFactory, OnFailureListener, FeatureToggleListener, RequestTransformer {

    /**
     * Only kinds 0, 1 and 2 get executors; every other kind, including the listener kinds, falls
     * to FirebaseInstallationsRegistrar with the container.
     */
    override fun createComponent(container: ComponentContainer): Any? {
        when (kind) {
            0 -> {
                return ExecutorsRegistrar.c_3.get()
            }

            1 -> {
                return ExecutorsRegistrar.b.get()
            }

            2 -> {
                return UiExecutor.INSTANCE
            }

            else -> return FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun onEnabledChanged(enabled: Boolean) {

        // Kinds with no branch, such as 0 to 4, 8 and 9, reach else and set reportFlagThree; a
        // false value does nothing in every branch.
        when (kind) {
            5 -> { // CrashReport
                if (enabled) {
                    // Holding CrashHandler.lock makes the null check and the install one step, so
                    // repeated or concurrent enables install a single handler.
                    synchronized(CrashHandler.lock) {
                        if (SdkStatus.isActive()) {
                            PendingReports.send()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("w3.a", "Already enabled!")
                        } else {
                            // The current default handler is read before replacement and given to
                            // the new CrashHandler.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    // This runs whether the handler was just installed or already present.
                    if (FeatureRegistry.isEnabled(FeatureType.CrashShield)) {
                        CrashShieldState.enabled = true
                        if (SdkStatus.isActive() && !SdkUtility.isRestricted()) {
                            val reportDir = ReportStorage.reportDir()
                            val files: Array<File> = if (reportDir == null) {
                                emptyArray()
                            } else {
                                // listFiles returns null when the directory can't be read, which
                                // is treated as no files.
                                reportDir.listFiles(ReportFileFilter(7)) ?: emptyArray()
                            }
                            val requests = ArrayList<ApiRequest>()
                            for (file in files) {
                                val report = ReportLoader.load(file)
                                if (report.isValid()) {
                                    val jSONObject = JSONObject()
                                    // A JSONException drops only this report; the rest are still
                                    // queued.
                                    try {
                                        jSONObject.put("crash_shield", report.toString())
                                        requests.add(
                                            PostRequests.create(
                                                null,
                                                String.format("%s/instruments", AppContextProvider.applicationId()),
                                                jSONObject,
                                                ReportCallback(report, 0)
                                            )
                                        )
                                    } catch (ignored: JSONException) {
                                    }
                                }
                            }
                            // An empty list sends no batch, so no task is started.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                BatchValidator.validate(batch)
                                BatchTask(batch).executeOnExecutor(AppContextProvider.executor())
                            }
                        }
                        // Set whenever CrashShield is enabled, even if the SDK is inactive or
                        // restricted and nothing was uploaded.
                        SafeCallGuard.enabled = true
                    }
                    FeatureRegistry.isEnabled(FeatureType.ThreadCheck)
                }
            }

            6 -> { // ErrorReport
                if (enabled) {
                    if (SdkStatus.isActive() && !SdkUtility.isRestricted()) {
                        val reportDir = ReportStorage.reportDir()
                        val files: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            reportDir.listFiles(ReportFileFilter(10)) ?: emptyArray()
                        }
                        val entries = ArrayList<ErrorReportEntry>()
                        for (file in files) {
                            val errorReport = ErrorReportEntry()
                            val name = file.name
                            errorReport.fileName = name
                            val jSONObject = ReportStorage.readReport(name)
                            if (jSONObject != null) {
                                // The null default for error_message leaves the field null when
                                // the key is missing, so the check below drops that entry.
                                errorReport.timestamp = jSONObject.optLong("timestamp", 0L)
                                errorReport.errorMessage = jSONObject.optString("error_message", null)
                            }
                            // Only entries with both a message and a timestamp are kept.
                            if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                                entries.add(errorReport)
                            }
                        }
                        // Order comes from ErrorReportEntry.compareTo; after sorting, only the
                        // first 1000 entries go into the JSON array, e.g. 1500 valid files yield
                        // 1000 uploaded.
                        entries.sortWith { first, second -> first.compareTo(second) }
                        val jSONArray = JSONArray()
                        for (entry in entries.take(1000)) {
                            jSONArray.put(entry)
                        }
                        ReportStorage.sendReports("error_reports", jSONArray, ReportCallback(entries, 1))
                    }
                }
            }

            7 -> { // AnrReport
                if (enabled) {
                    // started.getAndSet(true) under the class lock means the monitor and sampler
                    // start at most once per process, however often the feature is enabled.
                    synchronized(AnrMonitor::class.java) {
                        if (!SafeCallGuard.isDisabled(AnrMonitor::class.java)) {
                            try {
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    if (SdkStatus.isActive()) {
                                        AnrMonitor.reportPending()
                                    }
                                    if (!SafeCallGuard.isDisabled(AnrSampler::class.java)) {
                                        try {
                                            // The first sample runs at once, then 500 ms after
                                            // each previous run ends.
                                            AnrSampler.scheduler.scheduleWithFixedDelay(
                                                AnrSampler.sampleTask, 0L, 500L, TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            SafeCallGuard.handle(e, AnrSampler::class.java)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any failure in starting the monitor is passed to SafeCallGuard
                                // with the monitor class.
                                SafeCallGuard.handle(e, AnrMonitor::class.java)
                            }
                        }
                    }
                }
                return
            }

            // Each feature gets its own listener instance, so its kind routes it to the matching
            // branch above.
            10 -> { // registers the crash, error and ANR report features
                if (enabled && SdkStatus.isActive()) {
                    FeatureRegistry.checkFeature(CrashlyticsSetupTask(5), FeatureType.CrashReport)
                    FeatureRegistry.checkFeature(CrashlyticsSetupTask(6), FeatureType.ErrorReport)
                    FeatureRegistry.checkFeature(CrashlyticsSetupTask(7), FeatureType.AnrReport)
                }
            }

            11 -> { // EventsRegistrar
                if (enabled && !SafeCallGuard.isDisabled(EventsRegistrar::class.java)) {
                    try {
                        AppSettings.listeners.add(EventsSettingsListener())
                        AppSettings.loadAsync()
                    } catch (e: Throwable) {
                        SafeCallGuard.handle(e, EventsRegistrar::class.java)
                    }
                }
            }

            // Flags here are only ever set to true; disabling later does not clear them.
            12 -> {
                if (enabled) {
                    AppContextProvider.reportFlagOne = true
                }
            }

            13 -> {
                if (enabled) {
                    AppContextProvider.reportFlagTwo = true
                }
            }

            else -> {
                if (enabled) {
                    AppContextProvider.reportFlagThree = true
                }
            }
        }
    }

    /**
     * Logs the same message whatever the kind.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * Anything other than a ResolvedRequest, including null, is returned unchanged.
     */
    override fun transformRequest(request: Request?): Request? {
        if (request is ResolvedRequest) {
            return SignedRequest(request.value)
        }
        return request
    }
}
