/*
 * Sends named events with parameters to Firebase Analytics through one lazily created, cached
 * instance; every event is also written to logcat, and it stops there when Firebase cannot be set
 * up. Parameters are built into a Bundle: the shared config extras go first, then the per-call
 * map. The same class is also a ResultCallback with two roles chosen by kind. Kind 2 keeps a
 * speech-text query polling or retrying in the owner's lifecycleScope while its token is still the
 * registered one in SpeechTextQueryRegistry. Other kinds check quota and either run the
 * enough-callback or run the lack-callback and show a quota dialog.
 */
package app.analytics


import account.QuotaUtils

import aifun.AiFunCost

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope


import callback.ResultCallback

import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed

import dialog.QuotaDialogs

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.launch



import speechtext.SpeechTextQueryCallback
import speechtext.SpeechTextQueryRegistry
import support.AnalyticsConfig


// Shared implementation; [kind] selects which behaviour the callbacks run.
class Analytics(@JvmField val kind: Int) : ResultCallback {

    /**
     * In quota mode this is the onQuotaEnough lambda; in query mode it is the
     * SpeechTextQueryCallback. Each cast in the callbacks depends on which constructor filled
     * these six fields.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Holds the quota-lack lambda in quota mode, or the query token in query mode. A null token
     * makes the query callbacks look the token up by task id in the registry.
     */
    @JvmField
    var callback: Any? = null
    /**
     * Holds the dialog title in quota mode, or the task id in query mode; the task id is the key
     * for registry tokens and jobs.
     */
    @JvmField
    var key: Any? = null
    /**
     * Holds the dialog content in quota mode, or the query type passed on to pollQuery and
     * retryQuery.
     */
    @JvmField
    var config: Any? = null
    /**
     * Holds the BaseLazyFragment whose childFragmentManager shows the dialog, or the extra string
     * in query mode.
     */
    @JvmField
    var target: Any? = null
    /**
     * Holds the from string for the dialog in quota mode, or the LifecycleOwner whose
     * lifecycleScope runs polling in query mode.
     */
    @JvmField
    var scope: Any? = null

    /**
     * Quota-check mode. Kind 3 and any other kind except 2 run the same quota branch in onSuccess.
     */
    constructor(
        onQuotaEnough: () -> Unit,
        onQuotaLack: () -> Unit,
        title: String,
        content: String,
        from: String,
        fragment: BaseLazyFragment<*>,
        kind: Int
    ) : this(kind) {
        primary = onQuotaEnough
        callback = onQuotaLack
        key = title
        config = content
        scope = from
        target = fragment
    }

    /**
     * Query mode always uses kind 2, so onSuccess and onError take the polling branches.
     */
    constructor(
        queryCallback: SpeechTextQueryCallback,
        token: Any?,
        taskId: String,
        lifecycleOwner: LifecycleOwner,
        type: String,
        extra: String
    ) : this(2) {
        primary = queryCallback
        callback = token
        key = taskId
        scope = lifecycleOwner
        config = type
        target = extra
    }

    companion object {
        private const val TAG = "Analytics"

        /** Global values of the last VIP-page entry, reported again with the purchase result. */
        @JvmStatic var entryPage: String = ""
        @JvmStatic var functionName: String = ""
        @JvmStatic var subFeature: String = ""
        @JvmStatic var triggerReason: String = ""

        /**
         * A single config instance whose extraParams are merged into every event bundle.
         */
        private val analyticsConfig = AnalyticsConfig()

        /** Settings shared by every event; `extraParams` (e.g. the attribution channel) go with each one. */
        val config: AnalyticsConfig
            get() = analyticsConfig

        /**
         * Volatile so the unsynchronized fast path sees an instance published inside the
         * synchronized block.
         */
        @Volatile
        private var firebase: FirebaseAnalytics? = null
        /**
         * Once set it is never cleared, so later calls return null at once and events only reach
         * logcat.
         */
        @Volatile
        private var firebaseUnavailable = false

        /** Binds the tracker to the application; without it the app is looked up on first use. */
        @JvmStatic
        fun init(context: Context) {
            // Passes the application context, so the cached instance holds no Activity.
            firebaseInstance(context.applicationContext)
        }

        /**
         * Uses double-checked locking: it checks the cache outside the lock, then again inside it,
         * so only one thread creates the instance.
         */
        private fun firebaseInstance(context: Context?): FirebaseAnalytics? {
            firebase?.let { return it }
            if (firebaseUnavailable) return null
            synchronized(this) {
                firebase?.let { return it }
                // With no context and no app from Utils, it returns null without setting the
                // unavailable flag, so a later call tries again.
                val ctx = context ?: runCatching { Utils.getApp() }.getOrNull() ?: return null
                try {
                    // Without google-services settings there is no FirebaseApp (tests, local builds):
                    // events are then only logged here.
                    if (FirebaseApp.getApps(ctx).isEmpty() && FirebaseApp.initializeApp(ctx) == null) {
                        firebaseUnavailable = true
                        return null
                    }
                    // Caches the instance, so later calls return at the first check.
                    return FirebaseAnalytics.getInstance(ctx).also { firebase = it }
                } catch (e: Throwable) {
                    Log.w(TAG, "Firebase Analytics unavailable: ${e.message}")
                    // Any throwable during setup turns Firebase off for the rest of the process.
                    firebaseUnavailable = true
                    return null
                }
            }
        }

        /**
         * Drops entries with a null or empty key or a null value. Extras are added before params,
         * so a param with the same key overwrites the extra. For example, mapOf("n" to 3, "ok" to
         * true) gives n as Long 3 and ok as the String "true". Float becomes double, and other
         * types go in as toString.
         */
        private fun toBundle(params: Map<out String?, *>?): Bundle {
            val bundle = Bundle()
            fun put(key: String?, value: Any?) {
                if (key.isNullOrEmpty() || value == null) return
                when (value) {
                    is Int -> bundle.putLong(key, value.toLong())
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putLong(key, value.toLong())
                    is Float -> bundle.putDouble(key, value.toDouble())
                    is Double -> bundle.putDouble(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
            analyticsConfig.extraParams?.let { extras -> for ((k, v) in extras) put(k, v) }
            params?.forEach { (k, v) -> put(k, v) }
            return bundle
        }

        /** Sends one event with its parameters (null for none) to Firebase Analytics. */
        @JvmStatic
        fun logEvent(name: String, params: Map<out String?, *>?) {
            // An empty name is dropped silently, without any log line.
            if (name.isEmpty()) return
            val bundle = toBundle(params)
            // Logged before the send, so events still show in logcat when Firebase is unavailable.
            Log.d(TAG, "$name $bundle")
            try {
                // A null context falls back to Utils.getApp() when init was never called.
                firebaseInstance(null)?.logEvent(name, bundle)
            } catch (e: Throwable) {
                Log.w(TAG, "logEvent $name failed: ${e.message}")
            }
        }

        /** Sends [eventName] with the single parameter [key] = [value]. */
        @JvmStatic
        fun logEvent(key: String, value: String?, eventName: String) {
            // A null value is dropped by toBundle, so the event is then sent with no parameter.
            logEvent(eventName, mapOf(key to value))
        }

        /**
         * This and the aliases below forward to logEvent unchanged.
         */
        @JvmStatic
        fun trackEvent(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        @JvmStatic
        fun track(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        @JvmStatic
        fun onEvent(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        @JvmStatic
        fun kv(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        /** Uploads one log record (page exposures, clicks, errors) as an event. */
        @JvmStatic
        fun uploadLogRecord(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        @JvmStatic
        fun reportEvent(name: String, params: Map<out String?, *>?) = logEvent(name, params)

        @JvmStatic
        @Throws(IOException::class)
        fun readStream(inputStream: InputStream): String {
            // Reads the whole stream into memory and decodes it as UTF-8. The use blocks close the
            // buffered stream and, through it, the given stream.
            BufferedInputStream(inputStream).use { bufferedInputStream ->
                ByteArrayOutputStream().use { ous ->
                    val buffer = ByteArray(8192)
                    var length: Int
                    // read returns -1 at end of stream; each chunk writes only the length bytes
                    // that were read.
                    while ((bufferedInputStream.read(buffer).also { length = it }) != -1) {
                        ous.write(buffer, 0, length)
                    }
                    return ous.toString(StandardCharsets.UTF_8.name())
                }
            }
        }
    }

    override fun onSuccess(task: Any?) {
        when (kind) {
            2 -> {
                val detailed = task as SpeechTextInfoDetailed
                (primary as SpeechTextQueryCallback).onDetail(detailed)
                // A negative state is reported as a failure with code 200 and a fixed message. The
                // registry entries are then removed under the lock, so no further poll is started
                // for this task.
                if (detailed.state < 0) {
                    (primary as SpeechTextQueryCallback).onFailure(detailed.state, 200, "获取文件详情失败")
                    val taskId = key as String
                    synchronized(SpeechTextQueryRegistry.lock) {
                        SpeechTextQueryRegistry.tokens.remove(taskId)
                        SpeechTextQueryRegistry.jobs.remove(taskId)
                    }
                } else if (detailed.state == 1) {
                    (primary as SpeechTextQueryCallback).onComplete(detailed)
                    // State 1 means the task is complete; its token and job are dropped from the
                    // registry as on failure.
                    val taskId = key as String
                    synchronized(SpeechTextQueryRegistry.lock) {
                        SpeechTextQueryRegistry.tokens.remove(taskId)
                        SpeechTextQueryRegistry.jobs.remove(taskId)
                    }
                } else {
                    // Maps the percentage onto the 0..1 progress range.
                    (primary as SpeechTextQueryCallback).onProgress((1 - 0.0f) * detailed.progress / 100 + 0.0f)
                    // Other states are in progress: a progress of 45 is reported as 0.45. The
                    // token is the one passed in, or else the registered one; with neither,
                    // polling stops here.
                    val token = callback ?: SpeechTextQueryRegistry.tokens[key as String] ?: return
                    // Keep polling only while this query is still the registered one.
                    if (SpeechTextQueryRegistry.tokens[key as String] == token) {
                        // The fields are cast into locals before the launch, so the coroutine
                        // captures typed values.
                        val owner = scope as LifecycleOwner
                        val taskId = key as String
                        val type = config as String
                        val queryCallback = primary as SpeechTextQueryCallback
                        val extra = target as String
                        // The launch is tied to the owner's lifecycleScope, so polling is
                        // cancelled when that lifecycle is destroyed.
                        val job = owner.lifecycleScope.launch {
                            SpeechTextQueryRegistry.pollQuery(taskId, token, type, queryCallback, owner, extra)
                        }
                        // Records the new job under the lock, replacing the earlier one, so the
                        // registry holds the latest job for this task id.
                        synchronized(SpeechTextQueryRegistry.lock) {
                            SpeechTextQueryRegistry.jobs[key as String] = job
                        }
                    }
                }
            }
            // Quota is enough only when times left after the required cost stay above zero and
            // points left after the required cost are not negative. Zero points left passes, but
            // zero times left does not.
            3 -> {
                val info = task as UserRecCloudInfo
                val points = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0L &&
                    QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0L
                ) {
                    (primary as () -> Unit).invoke()
                } else {
                    (callback as () -> Unit).invoke()
                    // The lack flag compares the points against the quota limit, not against the
                    // feature's cost.
                    val isLack = QuotaUtils.pointsLeftAfter(info, info.quota.quantity.limit) < 0L
                    val dialog = QuotaDialogs.create(
                        points, key as String, config as String, scope as String,
                        32, isLack
                    )
                    // The dialog is shown with tag "aiFun" on the fragment's child fragment
                    // manager, so it is tied to that fragment.
                    dialog.show(
                        (target as BaseLazyFragment<*>).childFragmentManager,
                        "aiFun"
                    )
                }
            }
            else -> {
                // Same check, callbacks and dialog as kind 3.
                val info = task as UserRecCloudInfo
                val points = QuotaUtils.getPoints(info, "t")
                if (QuotaUtils.timesLeftAfter(info, AiFunCost.requiredTimes(info)) > 0L &&
                    QuotaUtils.pointsLeftAfter(info, AiFunCost.requiredPoints(info)) >= 0L
                ) {
                    (primary as () -> Unit).invoke()
                } else {
                    (callback as () -> Unit).invoke()
                    val isLack = QuotaUtils.pointsLeftAfter(info, info.quota.quantity.limit) < 0L
                    val dialog = QuotaDialogs.create(
                        points, key as String, config as String, scope as String,
                        32, isLack
                    )
                    dialog.show(
                        (target as BaseLazyFragment<*>).childFragmentManager,
                        "aiFun"
                    )
                }
            }
        }
    }

    /**
     * On error, kind 2 retries instead of polling, gated by the same token check; other kinds only
     * run the lack callback, with no dialog.
     */
    override fun onError(code: Int, count: Int, message: String) {
        when (kind) {
            2 -> {
                // A missing token ends the retry chain without a call to queryCallback.
                val token = callback ?: SpeechTextQueryRegistry.tokens[key as String] ?: return
                if (SpeechTextQueryRegistry.tokens[key as String] == token) {
                    val owner = scope as LifecycleOwner
                    val taskId = key as String
                    val type = config as String
                    val queryCallback = primary as SpeechTextQueryCallback
                    val extra = target as String
                    val job = owner.lifecycleScope.launch {
                        // retryQuery gets the same arguments as pollQuery; its job replaces the
                        // stored one below.
                        SpeechTextQueryRegistry.retryQuery(taskId, token, type, queryCallback, owner, extra)
                    }
                    synchronized(SpeechTextQueryRegistry.lock) {
                        SpeechTextQueryRegistry.jobs[key as String] = job
                    }
                }
            }
            else -> {
                (callback as (() -> Unit)?)?.invoke()
            }
        }
    }


}
