/*
 * Builds and sends HTTP requests for subclasses that supply the host url and may override the
 * default params, headers and the hooks over request and response text. The form, query and
 * multipart calls merge default and caller params through combineParams. Each call builds a
 * RequestBuilder through newRequest, then runs it blocking with executeParse and casts the parsed
 * data to T, or enqueues it with enqueueLive after posting a loading state. The parse target comes
 * from the reified T, wrapped as List or CommonPage for list and page calls. handleRequest
 * rewrites string bodies before sending, and handleResponse goes to the parser or LiveData
 * callback for each answer.
 */
package api.http

import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.http.RequestBuilder
import app.http.call.RequestHandle
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.model.CommonPage
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.lang.reflect.Type

/**
 * Subclasses must supply getHostUrl, and the open members are hooks with pass-through or empty
 * defaults.
 */
abstract class BaseHttpApi {

    /**
     * Status codes reachable as BaseHttpApi.DEFAULT_STATUS_CODE and so on; the companion also
     * inherits from BaseHttpApiCompanion.
     */
    companion object : BaseHttpApiCompanion() {
        const val DEFAULT_STATUS_CODE = 0
        const val RESPONSE_ERROR_EMPTY = -1
        const val RESPONSE_ERROR_NOT_WX = -2
    }

    /**
     * Returns a fresh map by default; combineParams copies it before the caller's params, so its
     * entries act as fallbacks.
     */
    open fun getDefaultParams() = mutableMapOf<String, String>()

    /**
     * Assigned to every request's headers in newRequest, and an override may return null.
     */
    open fun getHeader(): Map<String, String>? = mutableMapOf<String, String>()

    /**
     * Caller params are put after the defaults, so a shared key takes the caller's value: defaults
     * {lang=en} plus {lang=fr, id=3} gives {lang=fr, id=3}. Null params leave just the defaults,
     * and each call returns a new map.
     */
    fun combineParams(params: Map<String, String>?) = mutableMapOf<String, String>().apply {
        putAll(getDefaultParams())
        if (params != null) {
            putAll(params)
        }
    }

    abstract fun getHostUrl(): String

     /**
      * Hook for string bodies. httpPostBody and httpPostBodyLiveData reject a null result, while
      * httpPutBodyLiveData and httpOtherBodyLiveData send an empty string instead.
      */
     open fun handleRequest(url: String, method: String, content: String?): String? = content

     /**
      * Passed as a lambda to the parser and to LiveDataCallback, so an override sees each answer's
      * Response and text; the default returns the text unchanged.
      */
     open fun handleResponse(response: Response?, content: String?): String? = content

    /** A request to [url] with this API's headers; a null [method] means POST. */
    @PublishedApi
    internal fun newRequest(method: String?, url: String, params: Map<String, String>? = null) =
        RequestBuilder(method).also {
            it.url = url
            it.headers = getHeader()
            it.params = params
        }

    /**
     * Form body of [params]. add() percent-encodes keys and values, while addEncoded() sends them
     * as given, so with [isData] false the caller must pass values that are already encoded.
     */
    @PublishedApi
    internal fun formBody(params: Map<String, String>, isData: Boolean): RequestBody =
        FormBody.Builder().apply {
            for ((key, value) in params) if (isData) add(key, value) else addEncoded(key, value)
        }.build()

    /** Multipart body of [params] plus one part of raw [data]. */
    @PublishedApi
    internal fun bytesBody(params: Map<String, String>, field: String, fileName: String?, type: okhttp3.MediaType, data: ByteArray): RequestBody =
        MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            for ((key, value) in params) addFormDataPart(key, value)
            // Without fileName the part's file name falls back to the field name, so field avatar
            // gives filename avatar.
            addFormDataPart(field, fileName ?: field, data.toRequestBody(type))
        }.build()

    /** Runs the request blocking and returns the data of the standard answer, parsed as [type]. */
    @PublishedApi
    internal fun executeParse(handle: RequestHandle, type: Type): Any? =
        ResponseParser.parseResponse(handle.execute(), type) { response, content -> handleResponse(response, content) }

    /** Runs the request in the background; the data goes to [liveData] and the outcome to [state]. */
    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun enqueueLive(handle: RequestHandle, liveData: MutableLiveData<*>, state: MutableLiveData<State>, type: Class<*>) {
        // The cast lets the callback store the parsed value into a LiveData of any type; type is
        // T's raw class, so this path never parses into List or CommonPage.
        handle.enqueue(LiveDataCallback(liveData as MutableLiveData<Any?>, state, type) { response, content -> handleResponse(response, content) })
    }

    @PublishedApi
    internal fun listType(type: Class<*>): Type = TypeToken.getParameterized(List::class.java, type).type

    /**
     * Works like listType but for CommonPage<type>, which the page calls use.
     */
    @PublishedApi
    internal fun pageType(type: Class<*>): Type = TypeToken.getParameterized(CommonPage::class.java, type).type

    /** The url with [params] appended as its query string (keys and values encoded). */
    @PublishedApi
    internal fun withQuery(url: String, params: Map<String, String>): String {
        // An empty map returns the url untouched, so no bare question mark is added.
        if (params.isEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params) builder.appendQueryParameter(key, value)
        return builder.build().toString()
    }

    /**
     * Blocks until the answer is parsed, and the merged params travel in a form body rather than
     * the url.
     */
    @WorkerThread
    inline fun <reified T> httpDeleteData(apiPath: String, params: Map<String, String>? = null, isData:Boolean=true): T? {
        val request = newRequest("DELETE", getHostUrl() + apiPath)
        request.requestBody = formBody(combineParams(params), isData)
        // Because T is reified, this cast is checked against T's class and throws
        // ClassCastException on a mismatch.
        return executeParse(request.build(), T::class.java) as T?
    }

    inline fun <reified T> httpDeleteLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null,
        isData:Boolean=true
    ) {
        // postValue is safe to call from any thread and delivers the value on the main thread.
        state.postValue(State.loading())
        // Builds the same request as httpDeleteData, but loading is posted first and the answer
        // arrives later through enqueueLive.
        val request = newRequest("DELETE", getHostUrl() + apiPath)
        request.requestBody = formBody(combineParams(params), isData)
        enqueueLive(request.build(), liveData, state, T::class.java)
    }

    /** The merged params (defaults first, then the caller's) go into the query string. */
    @WorkerThread
    inline fun <reified T> httpGetData(apiPath: String, params: Map<String, String>? = null): T? =
        executeParse(newRequest("GET", withQuery(getHostUrl() + apiPath, combineParams(params))).build(), T::class.java) as T?

    @WorkerThread
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> httpGetListData(
        apiPath: String,
        params: Map<String, String>? = null
    ): List<T?>? =
        executeParse(newRequest("GET", withQuery(getHostUrl() + apiPath, combineParams(params))).build(), listType(T::class.java)) as List<T?>?

    inline fun <reified T> httpGetLiveData( apiPath: String, liveData: MutableLiveData<T>, state: MutableLiveData<State>,  params: Map<String, String>? = null) {
        state.postValue(State.loading())
        // Builds the query as httpGetData does, so caller params override the defaults in the url.
        val url = withQuery(getHostUrl() + apiPath, combineParams(params))
        enqueueLive(newRequest("GET", url).build(), liveData, state, T::class.java)
    }

    /** Pagination is sent as the "page" and "per_page" query params, after the merged params. */
    @WorkerThread
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> httpGetPage(apiPath: String, pageIndex: Int = 1, pageSize: Int = 10, params: Map<String,String>? = null): CommonPage<T> {
        // The page keys are put last, so they replace any page or per_page from the defaults or
        // caller: pageIndex 2 and pageSize 20 give page=2, per_page=20. Unlike httpGetData, the
        // map goes to newRequest as params rather than through withQuery.
        val all = combineParams(params).apply {
            put("page", pageIndex.toString())
            put("per_page", pageSize.toString())
        }
        // Only the raw CommonPage class is checked here; the element type comes from pageType
        // during parsing.
        return executeParse(newRequest("GET", getHostUrl() + apiPath, all).build(), pageType(T::class.java)) as CommonPage<T>
    }

    /** A custom-method request whose body is whatever handleRequest returned for it. */
    inline fun <reified T> httpOtherBodyLiveData(
        method: String,
        apiPath: String,
        body: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>
    ) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val request = newRequest(method, sUrl)
        // A null from handleRequest becomes an empty body instead of failing, and no media type is
        // set on this request.
        request.content = handleRequest(sUrl, method, body) ?: ""
        enqueueLive(request.build(), liveData, state, T::class.java)
    }

    /**
     * Only the string body is sent, and the params from getDefaultParams are not added.
     */
    @WorkerThread
    inline fun <reified T> httpPostBody( apiPath: String,  body: String): T? {
        val sUrl = getHostUrl() + apiPath
        val request = newRequest("POST", sUrl)
        // requireNotNull throws IllegalArgumentException with this message when handleRequest
        // returns null, before anything is sent.
        request.content = requireNotNull(handleRequest(sUrl, "POST", body)) { "the content can not be null !" }
        request.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        return executeParse(request.build(), T::class.java) as T?
    }

    inline fun <reified T> httpPostBodyLiveData( apiPath: String,  body: String, liveData: MutableLiveData<T>,  state: MutableLiveData<State>) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val request = newRequest("POST", sUrl)
        // Here the null check throws on the calling thread after loading has already been posted
        // to state.
        request.content = requireNotNull(handleRequest(sUrl, "POST", body)) { "the content can not be null !" }
        request.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        enqueueLive(request.build(), liveData, state, T::class.java)
    }

    /**
     * The data part is attached only when the field name is non-empty, the data is non-empty and
     * mediaType parses; otherwise the request carries only the params.
     */
    @WorkerThread
    inline fun <reified T> httpPostByteArrayData(
        methed: String?,
        apiPath: String,
        params: MutableMap<String, String>? = null,
        fileField: String? = null,
        fileName: String? = null,
        mediaType: String,
        data: ByteArray? = null
    ): T? {
        // The merged map is used twice, as the request params and as the leading multipart fields.
        val all = combineParams(params)
        val request = newRequest(methed, getHostUrl() + apiPath, all)
        // An unparsable mediaType gives null, which drops the data part rather than throwing.
        val fileMediaType = mediaType.toMediaTypeOrNull()
        if (!fileField.isNullOrEmpty() && data != null && data.isNotEmpty() && fileMediaType != null) {
            request.requestBody = bytesBody(all, fileField, fileName, fileMediaType, data)
        }
        return executeParse(request.build(), T::class.java) as T?
    }

    /** Files are attached only when both fileField and fileList are non-empty. */
    @WorkerThread
    inline fun <reified T> httpPostData(
        methed: String?,
        apiPath: String,
        params: MutableMap<String, String>? = null,
        fileField: String? = null,
        fileList: List<String>? = null
    ): T? {
        // A null methed means POST, as newRequest treats it.
        val request = newRequest(methed, getHostUrl() + apiPath, combineParams(params))
        if (!fileField.isNullOrEmpty() && !fileList.isNullOrEmpty()) {
            // Each path becomes its own (fileField, File) pair under the same field name, and the
            // paths are wrapped as File without checking that they exist.
            request.items = fileList.mapTo(mutableListOf<Any?>()) { Pair(fileField, java.io.File(it)) }
        }
        return executeParse(request.build(), T::class.java) as T?
    }

    @WorkerThread
    inline fun <reified T> httpPostFrom( apiPath: String,  froms: List<Pair<String, String>>?, isData:Boolean = true): T? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> httpPostListData(apiPath: String, params: Map<String, String>? = null, fileField: String? = null, fileList: List<String>? = null): List<T?>? {
        // The null method means POST, and the call runs blocking through executeParse like the
        // other non-LiveData calls.
        val request = newRequest(null, getHostUrl() + apiPath, combineParams(params))
        if (!fileField.isNullOrEmpty() && !fileList.isNullOrEmpty()) {
            request.items = fileList.mapTo(mutableListOf<Any?>()) { Pair(fileField, java.io.File(it)) }
        }
        // The cast checks only List; elements get T's type from listType during parsing.
        return executeParse(request.build(), listType(T::class.java)) as List<T?>?
    }

    inline fun <reified T> httpPostLiveData(
        methed: String?,
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null
    ) {
        state.postValue(State.loading())
        // The params go through newRequest rather than a form body, and a null methed means POST.
        enqueueLive(newRequest(methed, getHostUrl() + apiPath, combineParams(params)).build(), liveData, state, T::class.java)
    }

    @WorkerThread
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> httpPostPage(apiPath: String, pageIndex: Int = 1, pageSize: Int = 10, params:Map<String,String>? = null): CommonPage<T> {
        // The pagination params are added after combineParams.
        val all = combineParams(params).apply {
            put("page", pageIndex.toString())
            put("per_page", pageSize.toString())
        }
        return executeParse(newRequest(null, getHostUrl() + apiPath, all).build(), pageType(T::class.java)) as CommonPage<T>
    }

    inline fun <reified T> httpPutBodyLiveData(
        apiPath: String,
        body: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>
    ) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val request = newRequest("PUT", sUrl)
        // Follows the same rule as httpOtherBodyLiveData, so a null from handleRequest is sent as
        // an empty body.
        request.content = handleRequest(sUrl, "PUT", body) ?: ""
        enqueueLive(request.build(), liveData, state, T::class.java)
    }

    @WorkerThread
    inline fun <reified T> httpPutData(apiPath: String, params: MutableMap<String,String>? = null,isData:Boolean=true): T? {
        val request = newRequest("PUT", getHostUrl() + apiPath)
        // Builds the form body as httpDeleteData does, so isData false needs pre-encoded values.
        request.requestBody = formBody(combineParams(params), isData)
        return executeParse(request.build(), T::class.java) as T?
    }

    inline fun <reified T> httpPutLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null,
        isData:Boolean = true

    ) {
        state.postValue(State.loading())
        val request = newRequest("PUT", getHostUrl() + apiPath)
        // Does the same as httpPutData, but enqueued, and loading is posted before the request is
        // built.
        request.requestBody = formBody(combineParams(params), isData)
        enqueueLive(request.build(), liveData, state, T::class.java)
    }

    /**
     * This overload fixes the method to null, so the request is a POST.
     */
    inline fun <reified T> httpPostLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null
    ) = httpPostLiveData(null, apiPath, liveData, state, params)

    /**
     * toMutableMap copies params, so the caller's map is not the one passed on.
     */
    @WorkerThread
    inline fun <reified T> httpPostData(apiPath: String, params: Map<String, String>? = null, fileField: String? = null, fileList: List<String>? = null): T? =
        httpPostData<T>(null, apiPath, params?.toMutableMap(), fileField, fileList)

    /**
     * Delegates with a null method, which means POST, and with a copied params map.
     */
    @WorkerThread
    inline fun <reified T> httpPostByteArrayData(
        apiPath:String,
        params: Map<String, String>?=null,
        fileField: String? = null,
        fileName: String? = null,
        mediaType: String,
        data: ByteArray?=null

    ): T? = httpPostByteArrayData<T>(null, apiPath, params?.toMutableMap(), fileField, fileName, mediaType, data)

}
