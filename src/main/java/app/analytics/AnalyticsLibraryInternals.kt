// Firebase Crashlytics / reCAPTCHA / HMS analytics internals that R8 merged into Analytics; kept out of the build (those libraries are not on the registry and the app never calls these).
package app.analytics

import app.common2.c1_2
import app.common2.d1
import app.common2.f0
import app.common2.f1_2
import app.common2.g1_2
import app.common2.j2_2
import app.common2.o0_2
import app.common2.p0_2
import app.common2.q0_2
import app.common2.r0_2
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each method casts the six untyped slots back to the types its kind stored. Kind 5 serves
 * getRecaptchaToken and getTask, and kind 6 serves sendReports. On an instance of another kind,
 * those casts or `!!` throw.
 */
class AnalyticsLibraryInternals(@JvmField val kind: Int) {
    @JvmField var primary: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var key: Any? = null
    @JvmField var config: Any? = null
    @JvmField var target: Any? = null
    @JvmField var scope: Any? = null

    /**
     * Sets kind 6. The parameters go into `primary`, `callback`, `scope`, `target`, `key` and
     * `config`, the slots that `sendReports` later casts back.
     */
    constructor(
        primary: x9.p_2,
        reportPersistence: da.b_2,
        sendCacheReportsDataComponent: ea.b_2,
        analytics: z9.f,
        analyticsEventLogger: fe.i_2,
        appData: x9.v_2,
        customAttributes: y9.d
    ) : this(6) {
        this.primary = primary
        this.callback = reportPersistence
        this.scope = sendCacheReportsDataComponent
        this.target = analytics
        this.key = analyticsEventLogger
        this.config = appData
    }

    /**
     * Sets kind 5. `primary` is a fresh lock object and `callback` is the per-tenant task map;
     * `getTask` relies on both.
     */
    constructor(
        mContext: g9.h,
        auth: FirebaseAuth
    ) : this(5) {
        val provider = q9.p_2()
        primary = Any()
        // Keys are tenant ids, with "*" for the client that has no tenant, as getRecaptchaToken
        // uses them.
        callback = HashMap<String?, Task<*>>()
        target = mContext
        key = auth
        config = provider
    }

    companion object {
        @JvmStatic
        fun attachLogAndKeys(
            event: p0_2,
            logFileManager: z9.f,
            analyticsEventLogger: fe.i_2,
            customKeys: Map<*, *>
        ): p0_2 {
            // Changes go into a builder taken from the event, and a rebuilt event is returned.
            val o0: o0_2 = event.a()
            val logEntry = (logFileManager.b as z9.c).b()
            // With no log entry, the builder's log field keeps the event's own value.
            if (logEntry != null) {
                o0.e = c1_2(logEntry)
            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }

            // User keys come from the store in `d_3`. Internal keys come from the store in `e`,
            // read further down.
            val customKeyStore = analyticsEventLogger.d_3 as a4.f
            // With no event-specific keys, a snapshot of the stored keys is used unchanged.
            val attributesToAppendToAllEvents: Map<*, *> = if (customKeys.isEmpty()) {
                val storedKeys = (customKeyStore.d_3 as AtomicMarkableReference<*>).reference as z9.d
                // The copy is taken while holding the store's lock, so a concurrent writer cannot
                // change the map during the copy. Callers get an unmodifiable snapshot.
                synchronized(storedKeys) {
                    Collections.unmodifiableMap(HashMap(storedKeys.a))
                }
            } else {
                val storedKeys = (customKeyStore.d_3 as AtomicMarkableReference<*>).reference as z9.d
                val stored = synchronized(storedKeys) {
                    Collections.unmodifiableMap(HashMap(storedKeys.a))
                }
                // Event keys are merged over a copy of the stored keys, so an event key replaces a
                // stored key of the same name. With 64 stored keys, one new event key is ignored
                // and counted as 1.
                val attributes = HashMap<Any?, Any?>(stored)
                var ignoredCount = 0
                for ((key, value) in customKeys) {
                    // The key is passed through z9.d.a with 1024 before it is compared or stored,
                    // so the limit check sees the key as stored.
                    val normalizedKey = z9.d.a(1024, key as String?)
                    // Once the merged map holds 64 entries, new keys are counted as ignored. Keys
                    // that are already present are still overwritten, because they do not grow the
                    // map.
                    if (attributes.size >= 64 && !attributes.containsKey(normalizedKey)) {
                        ignoredCount++
                        continue
                    }
                    attributes[normalizedKey] = z9.d.a(1024, value as String?)
                }
                if (ignoredCount > 0) {
                    Log.w(
                        "FirebaseCrashlytics", "Ignored " + ignoredCount +
                                " keys when adding event specific keys. Maximum allowable: 1024", null
                    )
                }
                Collections.unmodifiableMap(attributes)
            }

            // Custom and internal attributes become separate lists, each sorted and unmodifiable.
            val customAttributes = buildCustomAttributes(attributesToAppendToAllEvents)
            val internalKeyStore = (analyticsEventLogger.e as a4.f).d_3 as AtomicMarkableReference<*>
            val storedInternalKeys = internalKeyStore.reference as z9.d
            val internalKeyMap = synchronized(storedInternalKeys) {
                Collections.unmodifiableMap(HashMap(storedInternalKeys.a))
            }
            val internalKeys = buildCustomAttributes(internalKeyMap)

            // The application part is rebuilt only when there is something to attach. Otherwise
            // the event's own values are kept as they are.
            if (!customAttributes.isEmpty() || !internalKeys.isEmpty()) {
                val existingApp: q0_2 = event.c
                val execution: r0_2 = existingApp.a
                // Only the two attribute lists change. The execution and the other four fields are
                // carried over from the event.
                o0.c = q0_2(
                    execution, customAttributes, internalKeys,
                    existingApp.d, existingApp.e, existingApp.f, existingApp.g
                )
            }
            return o0.a()
        }

        @JvmStatic
        fun attachRollouts(event: p0_2, rolloutStateSubscriptionsClient: fe.i_2): j2_2 {
            // One rollout entry is built per assignment, in the order the client returns them.
            val rolloutAssignments = (rolloutStateSubscriptionsClient.f as a3.u_2).b()
            val list = ArrayList<Any?>()
            for (i in 0 until rolloutAssignments.size) {
                val rolloutAssignment = rolloutAssignments[i] as z9.n
                val builder = d1()
                val assignment = rolloutAssignment as z9.b_2
                // A null field in any assignment throws and aborts the whole event, not just that
                // entry.
                val variantId = assignment.e ?: throw NullPointerException("Null variantId")
                val rolloutId = assignment.b ?: throw NullPointerException("Null rolloutId")
                // The rollout id and the variant id are combined into one value before the
                // parameter key and value are set.
                builder.a = f1_2(rolloutId, variantId)
                builder.b = assignment.c ?: throw NullPointerException("Null parameterKey")
                builder.c = assignment.d ?: throw NullPointerException("Null parameterValue")
                builder.d = assignment.f
                builder.e = builder.e or 1
                list.add(builder.a())
            }

            // With no rollout assignments, the original event is returned without rebuilding it.
            if (list.isEmpty()) {
                return event
            }
            val newBuilder: o0_2 = event.a()
            newBuilder.f = g1_2(list)
            return newBuilder.a()
        }

        @JvmStatic
        fun buildCustomAttributes(attributes: Map<*, *>): List<f0> {
            val systemAppList = ArrayList<f0>()
            // The size is known up front, so the list is sized once.
            systemAppList.ensureCapacity(attributes.size)
            for ((entryKey, entryValue) in attributes) {
                // A null key or value throws, so one bad entry fails the whole list.
                val attributeKey = entryKey as String? ?: throw NullPointerException("Null key")
                val attributeValue = entryValue as String? ?: throw NullPointerException("Null value")
                systemAppList.add(f0(attributeKey, attributeValue))
            }
            // Sorting makes the output order independent of the HashMap's iteration order. The
            // result is unmodifiable.
            Collections.sort(systemAppList, androidx.constraintlayout.core.utils.a_2(8))
            return Collections.unmodifiableList(systemAppList)
        }

        @JvmStatic
        fun createInstance(
            context: Context,
            appData: x9.v_2,
            reportStore: da.d,
            signalsProvider: g0_2,
            analytics: z9.f,
            analyticsEventLogger: fe.i_2,
            idManager: j_2,
            settingsController: f5.s_2,
            breadcrumbSource: u9.b_2,
            fileStore: x9.h,
            customAttributes: y9.d
        ): AnalyticsLibraryInternals {
            val contextProvider = x9.p_2(
                context,
                appData, signalsProvider, idManager, settingsController
            )
            val reportPersistence = da.b_2(
                reportStore, settingsController, fileStore
            )
            g5.t_2.b(context)
            // Reports go out under the name FIREBASE_CRASHLYTICS_REPORT, encoded as "json".
            val transport = g5.t_2.a().c(e5.a_2(ea.b_2.c, ea.b_2.d))
                .a("FIREBASE_CRASHLYTICS_REPORT", d5.b_2("json"), ea.b_2.e)
            // The queue takes its settings from settingsController.i() and its breadcrumbs from
            // the given source.
            val reportQueue = ea.c(transport, settingsController.i(), breadcrumbSource)
            val sendCacheReportsDataComponent = ea.b_2(reportQueue)
            // The result is a kind-6 instance, ready for sendReports.
            return AnalyticsLibraryInternals(
                contextProvider,
                reportPersistence, sendCacheReportsDataComponent, analytics, analyticsEventLogger,
                appData, customAttributes
            )
        }

    }

    @Throws(JSONException::class)
    fun buildPayload(): JSONObject? {
        // With no queued events, nothing is built and null is returned.
        if ((primary == null) || ((primary as ArrayList<*>).size == 0)) {
            t_2.a(
                5, "hmsSdk",
                "Not have actionEvent to send"
            )
            return null
        }
        // `callback`, `scope` and `target` hold the header, device and id data. If any of them is
        // null, null is returned before anything is built.
        val reportInfo = callback as da.d?
        val baseInfo = scope as g0_2?
        val eventLogger = target as fe.i_2?

        if ((reportInfo == null) || (baseInfo == null) || (eventLogger == null)) {
            t_2.a(5, "hmsSdk", "model in wrong format")
            return null
        }
        val airReportHead = JSONObject()
        val out = JSONObject()
        // The protocol version and compress mode are always sent as "1".
        airReportHead.put("protocol_version", "1")
        airReportHead.put("compress_mode", "1")
        airReportHead.put("serviceid", reportInfo.d)
        airReportHead.put("appid", reportInfo.a)
        airReportHead.put("hmac", reportInfo.g)
        airReportHead.put("chifer", reportInfo.f)
        airReportHead.put("timestamp", reportInfo.b)
        airReportHead.put("servicetag", reportInfo.c)
        airReportHead.put("requestid", reportInfo.e)
        out.put("header", airReportHead)
        val reportAttr = JSONObject()
        val id = JSONObject()
        val props = JSONObject()
        id.put("androidid", eventLogger.a)
        id.put("oaid", eventLogger.g)
        id.put("uuid", eventLogger.f)
        id.put("upid", eventLogger.e)
        id.put("imei", eventLogger.b)
        id.put("sn", eventLogger.c)
        id.put("udid", eventLogger.d_3)
        props.put("_rom_ver", baseInfo.h)
        props.put("_emui_ver", baseInfo.a)
        props.put("_model", Build.MODEL)
        props.put("_mcc", baseInfo.f)
        props.put("_mnc", baseInfo.g)
        props.put("_package_name", baseInfo.b)
        props.put("_app_ver", baseInfo.c_3)
        props.put("_lib_ver", "2.2.0.313")
        props.put("_channel", baseInfo.d_3)
        props.put("_lib_name", "hianalytics")
        props.put("_oaid_tracking_flag", baseInfo.e)
        id.put("properties", props)
        try {
            // `key` is embedded as a JSON object when it parses. Otherwise the raw string is
            // stored under the same name.
            val globalEventsProperties = JSONObject(
                key as String?
            )
            id.put("events_global_properties", globalEventsProperties)
        } catch (e: JSONException) {
            id.put("events_global_properties", key as String?)
        }
        reportAttr.put("events_common", id)
        val eventArray = JSONArray()
        // Events whose `a()` returns null are left out, and the rest are still sent.
        for (event in primary as ArrayList<*>) {
            // Each queued event must be an `f`. Any other type throws ClassCastException.
            val fv = (event as f).a()
            if (null != fv) {
                eventArray.put(fv)
            } else {
                t_2.a(
                    5, "hmsSdk",
                    "custom event is empty,delete this event"
                )
            }
        }
        reportAttr.put("events", eventArray)
        // The whole attribute object is serialised to one string, which is then encoded,
        // transformed and encrypted as a single block.
        val eventInfo = reportAttr.toString()
        try {
            val bBytes = b_2.s(
                eventInfo.toByteArray(charset("UTF-8"))
            )
            // `config` holds the key string that m.c.i decodes into key bytes.
            val aesKey = config as String?
            var encrypted = ""
            // Encryption needs non-empty input bytes and a non-null key. In every failing branch
            // `encrypted` stays empty.
            if (bBytes != null && bBytes.size != 0 && aesKey != null) {
                val keyBytes = m.c.i(aesKey)
                // The decoded key must be at least 16 bytes. A shorter key is logged and no
                // encryption is attempted.
                if (keyBytes.size >= 16) {
                    encrypted = m.c.d(a.a_2.h(bBytes, keyBytes))
                } else {
                    e0_2.a("AesCipher", "key length is not right")
                }
            } else {
                e0_2.a("AesCipher", "cbc encrypt(byte) param is not right")
            }
            // Only a non-empty ciphertext produces a payload. Every other path ends in null.
            if (!TextUtils.isEmpty(encrypted)) {
                out.put("event", encrypted)
                return out
            }
            t_2.a(
                5, "hmsSdk",
                "eventInfo encrypt failed,report over!"
            )
        } catch (e: UnsupportedEncodingException) {
            t_2.a(
                5, "hmsSdk",
                "getBitZip(): Unsupported coding : utf-8"
            )
        }
        return null
    }

    /**
     * `string` is a report id. Null sends every loadable report. A value sends only the report
     * whose `b` equals it.
     */
    fun sendReports(executor: Executor, string: String?): Task<Void> {
        val reports = ArrayList<x9.a_2>()
        // A report file that cannot be read is deleted, so it is not retried on every later send.
        for (item in (callback as da.b_2).b()) {
            val file = item as File
            try {
                val report = ba.a_2.i(
                    da.b_2.e(file)
                )
                // The file name becomes the report's id, the value `string` is compared against.
                reports.add(x9.a_2(report, file.name, file))
            } catch (e: IOException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Could not load report file " + file + "; deleting", e
                )
                file.delete()
            }
        }
        val tasks: MutableList<Task<*>> = ArrayList()
        for (report in reports) {
            // When a session id is given, only the report with that id is sent.
            if (string != null && string != report.b) {
                continue
            }
            var report2 = report
            val sendCacheReportsDataComponent = scope as ea.b_2

            // Reports missing either install id get both filled in from `config` before sending.
            if (report2.a.f == null || report2.a.g == null) {
                val installIds = (config as x9.v_2).b(
                    true
                )
                val crashlyticsReportWithSessionIdBuilder = report2.a.a()
                crashlyticsReportWithSessionIdBuilder.e = installIds.a
                val crashlyticsReportBuilder = crashlyticsReportWithSessionIdBuilder.a().a()
                crashlyticsReportBuilder.f = installIds.b
                val updatedReport = crashlyticsReportBuilder.a()
                report2 =
                    x9.a_2(updatedReport, report2.b, report2.c)
            }

            // A request for one specific report takes the high-priority path.
            val isHighPriority = string != null
            val reportQueue = sendCacheReportsDataComponent.a
            val queue = reportQueue.f
            val source: TaskCompletionSource<x9.a_2>
            // The size check and the hand-off happen under the queue's lock, so two senders cannot
            // both see room for the last slot.
            synchronized(queue) {
                source = TaskCompletionSource<x9.a_2>()
                if (isHighPriority) {
                    (reportQueue.i.b as AtomicInteger).getAndIncrement()
                    // The high-priority path starts the send at once and completes `source`
                    // immediately, without waiting for the upload. When the queue is full, the
                    // report is dropped, the drop counter is incremented, and `source` is still
                    // completed.
                    if (reportQueue.f.size < reportQueue.e) {
                        val logger: u9.c = u9.c.a
                        logger.c("Enqueueing report: " + report2.b)
                        logger.c("Queue size: " + reportQueue.f.size)
                        reportQueue.g.execute(
                            com.google.android.gms.common.api.internal.d1(
                                reportQueue, report2, 1, source
                            )
                        )
                        logger.c("Closing task for report: " + report2.b)
                        source.trySetResult(report2)
                    } else {
                        reportQueue.a()
                        val msg: String =
                            "Dropping report due to queue being full: " + report2.b
                        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                            Log.d("FirebaseCrashlytics", msg, null)
                        }
                        (reportQueue.i.c_3 as AtomicInteger).getAndIncrement()
                        source.trySetResult(report2)
                    }
                } else {
                    // On the normal path, completion of `source` is left to the queue.
                    reportQueue.b(report2, source)
                }
            }
            // Each continuation runs on [executor] after its `source` completes.
            tasks.add(
                source.task
                    .continueWith(
                        executor,
                        th.i_2(
                            this,
                            16
                        )
                    )
            )
        }
        // The returned task completes when every continuation has finished. With no matching
        // reports, the list is empty and the returned task is already complete.
        return Tasks.whenAll(tasks)
    }

    /**
     * Resolves a client task for the tenant, either from the cache or by a new request, then
     * chains [recaptchaAction] onto it.
     */
    fun getRecaptchaToken(
        tenantId: String?,
        forceRefresh: Boolean?,
        recaptchaAction: RecaptchaAction?
    ): Task<*> {
        var finalTenantId = tenantId
        // "*" is the key for the client that has no tenant.
        var nonTenantClientKey: String? = "*"
        // An empty tenant id is cached under the default key.
        if (zzae.zzc(finalTenantId)) {
            finalTenantId = "*"
        }

        var getRecaptchaClientTask: Task<Any?>? = getTask(finalTenantId)
        // `forceRefresh` must be non-null; the `!!` throws otherwise. When true, both cache
        // lookups are skipped and a new client task is always requested.
        if (forceRefresh!! || getRecaptchaClientTask == null) {
            if (!zzae.zzc(finalTenantId)) {
                nonTenantClientKey = finalTenantId
            }
            // Falls back to the entry under `nonTenantClientKey` before fetching a new client.
            if (forceRefresh || getTask(nonTenantClientKey).also { getRecaptchaClientTask = it } == null) {
                val auth = this.key as FirebaseAuth
                // The new task is chained with `nonTenantClientKey`, the same key as the fallback
                // lookup above.
                getRecaptchaClientTask = auth.e.zza(
                    auth.i,
                    "RECAPTCHA_ENTERPRISE"
                ).continueWithTask(
                    kh.n0_2(this, nonTenantClientKey, 18)
                )
            }
        }
        // Every path above leaves a non-null task, so this `!!` cannot throw.
        return getRecaptchaClientTask!!.continueWithTask(
            ma.c(recaptchaAction, 9)
        )
    }

    fun getTask(tenantId: String?): Task<Any?>? {
        // The map is a plain HashMap, so every read goes through the lock object created by the
        // kind-5 constructor. `primary` is null under other kinds, and the `!!` throws there.
        synchronized(primary!!) {
            // A tenant id with no entry returns null, which makes the caller request a new client.
            return (callback as HashMap<*, *>)[tenantId] as Task<Any?>?
        }
    }
}
