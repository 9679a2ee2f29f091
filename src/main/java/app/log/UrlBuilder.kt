package app.log

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import api.http.BaseHttpApi
import app.analytics.Analytics
import app.dialog2.BuyQuotaDialog
import app.dialog2.TitleRenameDialog
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import okhttp3.Response
import request.RequestBuilder

/**
 * Shared helpers that the request, log and dialog code calls in many places: building request
 * URLs and parameter maps, logging failed requests, small quota readers and dialog factories.
 * Several names stand for the same helper; they are kept so each call site reads as it did.
 */
object UrlBuilder {

    /**
     * Tried in this order. The first name the callback's class declares publicly with (int, int,
     * String) gets the call.
     */
    private val FAILURE_METHODS = arrayOf("onFailure", "onError", "onFailed", "onFail")

    // ---- failed-request logging ----

    /**
     * Appends "status, code and message" of [error] to [builder] (which already starts with
     * "status: "), logs the line under [tag] and returns the error's status.
     */
    @JvmStatic
    fun appendErrorInfo(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int {
        val status = error.status
        builder.append(status).append(codeLabel).append(error.httpResponseCode)
            .append(messageLabel).append(error.errorMessage)
        Logger.d(tag, builder.toString())
        return status
    }

    /**
     * Alias of appendErrorInfo. It writes the same log line and returns the same status.
     */
    @JvmStatic
    fun toErrorInfo(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int =
        appendErrorInfo(error, builder, codeLabel, messageLabel, tag)

    @JvmStatic
    fun logErrorStatus(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int =
        appendErrorInfo(error, builder, codeLabel, messageLabel, tag)

    @JvmStatic
    fun errorCodeInfo(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int =
        appendErrorInfo(error, builder, codeLabel, messageLabel, tag)

    @JvmStatic
    fun logError(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int =
        appendErrorInfo(error, builder, codeLabel, messageLabel, tag)

    @JvmStatic
    fun appendErrorLog(error: State.Error, builder: StringBuilder, codeLabel: String, messageLabel: String, tag: String): Int =
        appendErrorInfo(error, builder, codeLabel, messageLabel, tag)

    /**
     * Tells [callback] of the failure (its three-argument failure method: status, HTTP code,
     * message) and starts the request-detail line with [label].
     */
    @JvmStatic
    fun appendRequestInfo(status: Int, httpCode: Int, message: String?, label: String, callback: Any?): StringBuilder {
        // The callback is told first. If its method throws, no builder is returned and nothing is
        // logged.
        dispatchFailure(callback, status, httpCode, message)
        return StringBuilder().append(label)
    }

    @JvmStatic
    fun notifyFailure(status: Int, httpCode: Int, message: String?, label: String, callback: Any?): StringBuilder =
        appendRequestInfo(status, httpCode, message, label, callback)

    /** Appends the last value and separator to the detail line and logs it under [tag]. */
    @JvmStatic
    fun writeLog(builder: StringBuilder, value: Any?, separator: Char, tag: String) {
        // The whole accumulated line is logged, not just the value. A null value appears as
        // "null".
        builder.append(value).append(separator)
        Logger.d(tag, builder.toString())
    }

    @JvmStatic
    fun appendValue(builder: StringBuilder, value: Any?, separator: Char, tag: String) = writeLog(builder, value, separator, tag)

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, separator: Char, tag: String) = writeLog(builder, value, separator, tag)

    @JvmStatic
    fun appendTail(builder: StringBuilder, value: Any?, separator: Char, tag: String) = writeLog(builder, value, separator, tag)

    @JvmStatic
    fun appendError(builder: StringBuilder, value: Any?, separator: Char, tag: String) = writeLog(builder, value, separator, tag)

    /** Ends a data-class style toString: appends [value] and the closing [end]. */
    @JvmStatic
    fun closeWith(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    /** One step of a 31-based hash: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /**
     * Looks the method up by reflection. getMethod sees only public methods, inherited ones
     * included. A null callback is ignored.
     */
    private fun dispatchFailure(callback: Any?, status: Int, httpCode: Int, message: String?) {
        if (callback == null) return
        // This is the primitive int class, so only methods taking int match. Methods taking
        // Integer are skipped.
        val intType = Int::class.javaPrimitiveType
        for (name in FAILURE_METHODS) {
            val method = try {
                callback.javaClass.getMethod(name, intType, intType, String::class.java)
            } catch (e: NoSuchMethodException) {
                // A missing name is expected here; the next name in FAILURE_METHODS is tried.
                continue
            }
            method.isAccessible = true
            // A null message is passed as "". An exception thrown inside the callback comes out
            // wrapped in InvocationTargetException.
            method.invoke(callback, status, httpCode, message ?: "")
            // Only the first matching method runs, even if the class declares more than one of
            // these names.
            return
        }
        // Reached only when none of the four names matched. The failure then goes no further than
        // this warning.
        Logger.w("UrlBuilder", "no failure method on ${callback.javaClass.name}")
    }

    // ---- URLs and requests ----

    /** Host of [api] followed by [path], appended to [builder]. */
    @JvmStatic
    fun buildUrl(api: BaseHttpApi, builder: StringBuilder, path: String): String =
        builder.append(api.getHostUrl()).append(path).toString()

    /**
     * Alias of buildUrl. It appends to the given builder, so a reused builder keeps its earlier
     * text in front.
     */
    @JvmStatic
    fun build(api: BaseHttpApi, builder: StringBuilder, path: String): String = buildUrl(api, builder, path)

    @JvmStatic
    fun forVideo(api: BaseHttpApi, builder: StringBuilder, path: String): String = buildUrl(api, builder, path)

    @JvmStatic
    fun forSpeech(api: BaseHttpApi, builder: StringBuilder, path: String): String = buildUrl(api, builder, path)

    /** Posts [state] (normally loading) to [liveData] and returns an empty builder for the URL. */
    @JvmStatic
    fun postState(liveData: MutableLiveData<*>, state: State): StringBuilder {
        // The cast skips the type check, so a State is posted whatever the LiveData's type.
        // postValue delivers later on the main thread, and several quick posts can collapse into
        // the last one.
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>).postValue(state)
        // Callers append the host and path to this empty builder.
        return StringBuilder()
    }

    @JvmStatic
    fun postLoading(liveData: MutableLiveData<*>, state: State): StringBuilder = postState(liveData, state)

    @JvmStatic
    fun beginRequest(liveData: MutableLiveData<*>, state: State): StringBuilder = postState(liveData, state)

    /** Runs a blocking GET; the caller must be off the main thread. */
    @JvmStatic
    fun executeGet(url: String, params: Map<String, String>?, headers: Map<String, String>?): Response =
        RequestBuilder(url, params, headers).build().execute()

    @JvmStatic
    fun execute(url: String, params: Map<String, String>?, headers: Map<String, String>?): Response =
        executeGet(url, params, headers)

    @JvmStatic
    fun get(url: String, params: Map<String, String>?, headers: Map<String, String>?): Response =
        executeGet(url, params, headers)

    // ---- maps and live data ----

    /** A mutable map holding one entry; callers add the rest. */
    @JvmStatic
    fun buildParams(key: String, value: String): LinkedHashMap<String, String> = linkedMapOf(key to value)

    /**
     * Each alias returns a new LinkedHashMap, so callers may add entries freely. Insertion order
     * is kept, so this pair comes first.
     */
    @JvmStatic
    fun newParams(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun paramMap(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun newParamMap(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun singleParam(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun singleHeader(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun headerMap(key: String, value: String) = buildParams(key, value)

    /**
     * Inside UrlBuilder, a call to mapOf with two strings resolves to this member, not the
     * standard library function.
     */
    @JvmStatic
    fun mapOf(key: String, value: String) = buildParams(key, value)

    @JvmStatic
    fun createParams(key: String, value: String) = buildParams(key, value)

    /** Checks the required argument [value] (named [name]) and returns a fresh result LiveData. */
    @JvmStatic
    fun createLiveData(value: Any?, name: String): MutableLiveData<Any?> {
        // A null value throws IllegalArgumentException with this message before any LiveData is
        // made.
        requireNotNull(value) { "Parameter specified as non-null is null: $name" }
        // The new LiveData holds no value until one is posted.
        return MutableLiveData()
    }

    @JvmStatic
    fun buildParam(value: Any?, name: String): MutableLiveData<Any?> = createLiveData(value, name)

    // ---- analytics ----

    /** Logs [event] with the single parameter [key] = [value]. */
    @JvmStatic
    fun trackEvent(key: String, value: String, event: String) {
        // Each event gets its own new map holding only this pair.
        Analytics.logEvent(event, hashMapOf(key to value))
    }

    @JvmStatic
    fun logWithParam(key: String, value: String, event: String) = trackEvent(key, value, event)

    // ---- quota readers (limits; RecCloudUtils subtracts what is used) ----

    /** Storage limit of the account. */
    @JvmStatic
    fun freeDurationOf(info: UserRecCloudInfo): Long = info.quota.storage.limit

    /**
     * Returns the storage limit, as freeDurationOf does.
     */
    @JvmStatic
    fun requiredSize(info: UserRecCloudInfo): Long = info.quota.storage.limit

    /** Quantity (uses) limit of the account. */
    @JvmStatic
    fun paidDurationOf(info: UserRecCloudInfo): Long = info.quota.quantity.limit

    /**
     * Returns the quantity limit, as paidDurationOf does.
     */
    @JvmStatic
    fun requiredCount(info: UserRecCloudInfo): Long = info.quota.quantity.limit

    // ---- dialogs ----

    /** Adds the two feature keys to [bundle] and returns a quota dialog for it. */
    @JvmStatic
    fun createQuotaDialog(bundle: Bundle, key1: String, value1: String, key2: String, value2: String): BuyQuotaDialog {
        // Writes into the caller's bundle, replacing earlier values for these keys. If key1 equals
        // key2, value2 is kept.
        bundle.putString(key1, value1)
        bundle.putString(key2, value2)
        // The dialog comes back without arguments; attaching the bundle is left to the caller.
        return BuyQuotaDialog()
    }

    @JvmStatic
    fun buildQuotaDialog(bundle: Bundle, key1: String, value1: String, key2: String, value2: String) =
        createQuotaDialog(bundle, key1, value1, key2, value2)

    @JvmStatic
    fun createSpaceLimitDialog(bundle: Bundle, key1: String, value1: String, key2: String, value2: String) =
        createQuotaDialog(bundle, key1, value1, key2, value2)

    @JvmStatic
    fun buildFunctionDialog(bundle: Bundle, key1: String, value1: String, key2: String, value2: String) =
        createQuotaDialog(bundle, key1, value1, key2, value2)

    @JvmStatic
    fun createDialog(bundle: Bundle, key1: String, value1: String, key2: String, value2: String) =
        createQuotaDialog(bundle, key1, value1, key2, value2)

    /** Rename dialog with [args] (the current "name") as its arguments. */
    @JvmStatic
    fun newInstance(args: Bundle): TitleRenameDialog = TitleRenameDialog().apply { arguments = args }

    @JvmStatic
    fun createRenameDialog(args: Map<String, Any?>): TitleRenameDialog {
        val bundle = Bundle()
        // Every value is stored in string form. A null value is stored as a null string, so
        // non-string types are lost.
        for ((key, value) in args) bundle.putString(key, value?.toString())
        return newInstance(bundle)
    }

}
