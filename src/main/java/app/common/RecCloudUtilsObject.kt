package app.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import api.http.BaseHttpApi
import app.dialog2.DelAiDialog
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import java.util.Locale
import request.RequestBuilder
import request.RequestCall

/**
 * App-wide helpers: request URL builders that first mark the request's state LiveData as
 * loading, GET calls, parameter maps and bundles, quota arithmetic on [UserRecCloudInfo], small
 * log helpers and dialog factories. Several names stand for the same helper.
 */
object RecCloudUtils {

    /** Facebook-style activity request codes start at this offset (0xface). */
    private const val REQUEST_CODE_OFFSET = 0xface

    // ---- request state + URL ----

    /** Posts [State.loading] to [state] and returns an empty builder for the request URL. */
    @JvmStatic
    fun <T> postLoading(state: MutableLiveData<T>): StringBuilder {
        // The cast lets any state LiveData receive State.loading, so its observers must accept a
        // State value.
        @Suppress("UNCHECKED_CAST")
        (state as MutableLiveData<Any?>).postValue(State.loading())
        // postValue delivers on the main thread later, so observers may see loading only after the
        // request has begun.
        return StringBuilder()
    }

    /**
     * Each name below does exactly what postLoading does, whatever the name says.
     */
    @JvmStatic fun <T> beginRequest(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> urlBuilder(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> urlPrefix(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> newUrlBuilder(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> createUrlBuilder(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> newStringBuilder(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> newBuilder(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> bindState(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> wrapError(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> errorHandler(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> errorCallback(state: MutableLiveData<T>) = postLoading(state)
    @JvmStatic fun <T> getBaseUrl(state: MutableLiveData<T>) = postLoading(state)

    /** Host of [api] followed by [path], appended to [builder]. */
    @JvmStatic
    fun buildUrl(api: BaseHttpApi, builder: StringBuilder, path: String): String =
        builder.append(api.getHostUrl()).append(path).toString()

    // ---- GET calls ----

    /** A GET call for [url] with its query [params] and [headers]; run it with execute/enqueue. */
    @JvmStatic
    fun buildGetCall(url: String?, params: Map<String, String>?, headers: Map<String, String>?): RequestCall =
        RequestBuilder(url, params, headers).build()

    /**
     * All five names build the same GET call through buildGetCall.
     */
    @JvmStatic fun buildRequest(url: String?, params: Map<String, String>?, headers: Map<String, String>?) = buildGetCall(url, params, headers)
    @JvmStatic fun buildGetRequest(url: String?, params: Map<String, String>?, headers: Map<String, String>?) = buildGetCall(url, params, headers)
    @JvmStatic fun getRequest(url: String?, params: Map<String, String>?, headers: Map<String, String>?) = buildGetCall(url, params, headers)
    @JvmStatic fun getCall(url: String?, params: Map<String, String>?, headers: Map<String, String>?) = buildGetCall(url, params, headers)
    @JvmStatic fun get(url: String?, params: Map<String, String>?, headers: Map<String, String>?) = buildGetCall(url, params, headers)

    /** A new, empty parameter map. */
    @JvmStatic fun newHashMap(): HashMap<String, String> = HashMap()
    /**
     * Each call returns a new map, so callers can fill it without sharing state.
     */
    @JvmStatic fun newParams(): HashMap<String, String> = HashMap()
    @JvmStatic fun emptyParams(): HashMap<String, String> = HashMap()
    @JvmStatic fun createParams(): HashMap<String, String> = HashMap()
    @JvmStatic fun commonParams(): HashMap<String, String> = HashMap()

    // ---- bundles and dialogs ----

    @JvmStatic
    fun bundleOf(key1: String, value1: String?, key2: String, value2: String?): Bundle = Bundle().apply {
        // A null value is kept as a null entry. When key1 equals key2, value2 wins.
        putString(key1, value1)
        putString(key2, value2)
    }

    @JvmStatic fun buildBundle(key1: String, value1: String?, key2: String, value2: String?) = bundleOf(key1, value1, key2, value2)
    @JvmStatic fun createBundle(key1: String, value1: String?, key2: String, value2: String?) = bundleOf(key1, value1, key2, value2)

    /** The delete-confirm dialog with [args] (its "tips" text). */
    @JvmStatic
    fun newFragmentWithArgs(args: Bundle): DelAiDialog = DelAiDialog().apply { arguments = args }

    @JvmStatic
    fun createTipsDialog(args: Array<out Pair<String, Any?>>): DelAiDialog {
        val bundle = Bundle()
        // Values are stored as their toString and null stays null; a repeated key keeps the later
        // value.
        for ((key, value) in args) bundle.putString(key, value?.toString())
        return newFragmentWithArgs(bundle)
    }

    /** Sets [view]'s visibility ([name] is the binding field) and returns [dialog]'s binding. */
    @JvmStatic
    fun setVisibilityAndGetBinding(view: View, name: String, visibility: Int, dialog: BaseBottomFragmentDialog<*>): ViewBinding {
        view.visibility = visibility
        return dialog.binding
    }

    // ---- quota: limits ----

    /** Quantity (uses) limit; the tag argument is unused. */
    @JvmStatic fun quotaOf(info: UserRecCloudInfo, tag: String): Long = info.quota.quantity.limit
    /**
     * These four names all return the same quantity limit.
     */
    @JvmStatic fun requireQuota(info: UserRecCloudInfo, tag: String): Long = info.quota.quantity.limit
    @JvmStatic fun spaceValueOf(info: UserRecCloudInfo, tag: String): Long = info.quota.quantity.limit
    @JvmStatic fun readCount(info: UserRecCloudInfo, tag: String): Long = info.quota.quantity.limit

    // ---- quota: what is left of a limit ----

    /** [limit] minus the uses already taken; below 1 means no use is left. */
    @JvmStatic fun remainingQuantity(info: UserRecCloudInfo, limit: Long): Long = limit - info.quota.quantity.used
    /**
     * Example: limit 10 with 7 used leaves 3; with 12 used the result is -2, so no use is left.
     */
    @JvmStatic fun remainingCount(info: UserRecCloudInfo, limit: Long) = remainingQuantity(info, limit)
    @JvmStatic fun remainingBalance(info: UserRecCloudInfo, limit: Long) = remainingQuantity(info, limit)
    @JvmStatic fun balanceOf(info: UserRecCloudInfo, limit: Long) = remainingQuantity(info, limit)
    @JvmStatic fun compareSpace(info: UserRecCloudInfo, limit: Long) = remainingQuantity(info, limit)

    /** [limit] minus the storage already used. */
    @JvmStatic fun remainingStorage(info: UserRecCloudInfo, limit: Long): Long = limit - info.quota.storage.used
    /**
     * All four names subtract used storage. Example: limit 1000 with 250 used leaves 750; the
     * result goes negative once used passes the limit.
     */
    @JvmStatic fun freeSpace(info: UserRecCloudInfo, limit: Long) = remainingStorage(info, limit)
    @JvmStatic fun remainingTime(info: UserRecCloudInfo, limit: Long) = remainingStorage(info, limit)
    @JvmStatic fun remainingOf(info: UserRecCloudInfo, limit: Long) = remainingStorage(info, limit)
    @JvmStatic fun compareDuration(info: UserRecCloudInfo, limit: Long) = remainingStorage(info, limit)

    // ---- strings, hashes, locale ----

    @JvmStatic fun concat(value: Any?, suffix: String): String = value.toString() + suffix
    /**
     * Example: 5 and "MB" give "5MB"; no separator is put in between.
     */
    @JvmStatic fun longToString(value: Long, suffix: String): String = value.toString() + suffix

    /** One step of a 31-based hash: (hash + value.hashCode()) * multiplier. */
    @JvmStatic
    fun hashCombine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * Country of the default locale. The other arguments are the checked expression names and
     * the language, which does not change the result.
     */
    @JvmStatic
    fun getCountryCode(localeName: String, language: String, lowerName: String, countryName: String): String =
        Locale.getDefault().country

    /**
     * Both names return only the default locale's country, like getCountryCode.
     */
    @JvmStatic fun localeTag(localeName: String, language: String, lowerName: String, countryName: String) =
        getCountryCode(localeName, language, lowerName, countryName)

    @JvmStatic fun languageCountry(localeName: String, language: String, lowerName: String, countryName: String) =
        getCountryCode(localeName, language, lowerName, countryName)

    /** Activity request code of a callback kind (1 = login, 2 = share, …). */
    @JvmStatic
    fun getModelOffset(kind: Int): Int = REQUEST_CODE_OFFSET + kind - 1

    // ---- logging ----

    @JvmStatic
    fun logDebug(builder: StringBuilder, value: Any?, tag: String) {
        // value stays appended to the caller's builder after logging.
        builder.append(value)
        Logger.d(tag, builder.toString())
    }

    @JvmStatic fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) = logDebug(builder, value, tag)

    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        // A null message is logged as the text "null" after the prefix.
        Logger.e(tag, prefix + message)
    }
}
