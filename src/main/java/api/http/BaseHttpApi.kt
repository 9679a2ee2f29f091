package api.http

import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.common.MapUtils
import app.model.Pair2
import com.zhy.http.okhttp.model.CommonPage
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

abstract class BaseHttpApi {

    companion object : BaseHttpApiCompanion() {
        /**
         * Status codes: 0 is the default, and the negative values mark failures on the response
         * side.
         */
        const val DEFAULT_STATUS_CODE = 0
        const val RESPONSE_ERROR_EMPTY = -1
        const val RESPONSE_ERROR_NOT_WX = -2
    }

    /**
     * Override to supply params that every request carries. The default is an empty map.
     */
    open fun getDefaultParams() = mutableMapOf<String, String>()

    /**
     * Override to supply headers. A fresh map is created on each call.
     */
    open fun getHeader() = mutableMapOf<String, String>()

    /**
     * Later maps win on duplicate keys: default params go in first, so a caller's params override
     * a default with the same key. A null params map leaves just the defaults.
     */
    fun combineParams(params: Map<String, String>?) = mutableMapOf<String, String>().apply {
        putAll(getDefaultParams())
        if (params != null) {
            putAll(params)
        }
    }

    abstract fun getHostUrl(): String

     /**
      * Hook for rewriting the outgoing body. The default returns content unchanged. Its result
      * replaces the body in the body-based calls and may be null.
      */
     open fun handleRequest(url: String, method: String, content: String?): String? = content

     /**
      * Hook for the response text, keyed by the raw Response. The default passes content through.
      */
     open fun handleResponse(response: Response?, content: String?): String? = content

    /**
     * Blocks until the response arrives, so it must not run on the main thread.
     */
    @WorkerThread
    inline fun <reified T> httpDeleteData(apiPath: String, params: Map<String, String>? = null, isData:Boolean=true): T? {
        val sUrl = getHostUrl() + apiPath
        val request = fi.a_2.b()
        request.a = sUrl
        request.b = getHeader()
        val allParams = combineParams(params)
        // isData picks the form encoding. add() percent-encodes keys and values, while
        // addEncoded() sends them as given, so with isData false the caller must pass values that
        // are already encoded.
        if (isData) {
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.add(entry.key, entry.value)
            }
            request.f = builder.build()
        } else {
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.addEncoded(entry.key, entry.value)
            }
            request.f = builder.build()
        }

        // The result is an unchecked cast to T. A payload of another type is not caught here and
        // fails later, at the point where the caller uses the value.
        return request.k().b() as T

    }

    inline fun <reified T> httpDeleteLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null,
        isData:Boolean=true
    ) {
        // The loading state is posted before the request is built. postValue is safe to call from
        // any thread and delivers the value on the main thread.
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val request = fi.a_2.b()
        request.a = sUrl
        request.b = getHeader()
        val allParams = combineParams(params)
        if (isData) {
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.add(entry.key, entry.value)
            }
            request.f = builder.build()
        } else{
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.addEncoded(entry.key, entry.value)
            }
            request.f = builder.build()
        }
        request.k()

    }

    @WorkerThread
    inline fun <reified T> httpGetData(apiPath: String, params: Map<String, String>? = null): T? {
        var sUrl = getHostUrl() + apiPath
        val headers = getHeader()
        val allParams = combineParams(params)
        // the params are also sent as the query string of the url
        if (allParams.isNotEmpty()) {
            val builder = Uri.parse(sUrl).buildUpon()
            for (key in allParams.keys) {
                // appendQueryParameter encodes each key and value. Entries are appended in map
                // iteration order, which combineParams keeps as insertion order: defaults first,
                // then caller params.
                builder.appendQueryParameter(key, allParams[key])
            }
            sUrl = builder.build().toString()
        }
        // The merged params go both into the query string and, as a separate argument, to the
        // request object.
        return mi.c(sUrl, allParams, headers).a().b() as T
    }

    @WorkerThread
    inline fun <reified T> httpGetListData(
        apiPath: String,
        params: Map<String, String>? = null
    ): List<T?>? {
        var sUrl = getHostUrl() + apiPath
        val headers = getHeader()
        val allParams = combineParams(params)
        // the params are also sent as the query string of the url
        if (allParams.isNotEmpty()) {
            val builder = Uri.parse(sUrl).buildUpon()
            for (key in allParams.keys) {
                builder.appendQueryParameter(key, allParams[key])
            }
            sUrl = builder.build().toString()
        }
        // Unchecked cast: the list elements are not checked against T.
        return mi.c(sUrl, allParams, headers).a().b() as List<T?>?
    }

    inline fun <reified T> httpGetLiveData( apiPath: String, liveData: MutableLiveData<T>, state: MutableLiveData<State>,  params: Map<String, String>? = null) {
        state.postValue(State.loading())
        var sUrl = getHostUrl() + apiPath
        val headers = getHeader()
        val allParams = combineParams(params)
        // the params are also sent as the query string of the url
        if (allParams.isNotEmpty()) {
            val builder = Uri.parse(sUrl).buildUpon()
            for (key in allParams.keys) {
                builder.appendQueryParameter(key, allParams[key])
            }
            sUrl = builder.build().toString()
        }
        mi.c(sUrl, allParams, headers).a()

    }


    @WorkerThread
    inline fun <reified T> httpGetPage(apiPath: String, pageIndex: Int = 1, pageSize: Int = 10, params: Map<String,String>? = null): CommonPage<T> {
        val sUrl = getHostUrl() + apiPath
        val request = hi.a_2()
        request.a = sUrl
        request.b = getHeader()
        request.c = combineParams(params)
        // Pagination is sent as the "page" and "per_page" params. It is added after combineParams,
        // so these two values are set separately from the defaults and caller params.
        request.i("page", pageIndex.toString())
        request.i("per_page", pageSize.toString())
        return request.j().b() as CommonPage<T>
    }

    inline fun <reified T> httpOtherBodyLiveData(
        method: String,
        apiPath: String,
        body: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>
    ) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val sContent = handleRequest(sUrl, method, body)

        mi.e_2(
            sUrl, MapUtils.newHashMap(), getHeader())
            .apply {
                // For a custom-method body request, d is cleared and the method and body go in e
                // and f. The body is whatever handleRequest returned for this method.
                d = null
                e = method
                f = sContent
            }.a()

    }

    @WorkerThread
    inline fun <reified T> httpPostBody( apiPath: String,  body: String): T? {
        val sUrl = getHostUrl() + apiPath
        val sContent = handleRequest(sUrl, "POST" ,body)
        val params = MapUtils.newHashMap()
        val headers = getHeader()
        val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = mi.g(sUrl, params, headers)
        request.d = sContent
        request.e = jsonType
        // A null body from handleRequest is only reported through g9.b_2.g; the request is still
        // built and sent with a null d.
        if (sContent == null) {
            g9.b_2.g("the content can not be null !")
        }
        // toMediaTypeOrNull returns null for a string it cannot parse. In that case the request
        // falls back to the media type held in mi.g.f.
        if (jsonType == null) {
            request.e = mi.g.f
        }
        return request.a().b() as T
    }

    inline fun <reified T> httpPostBodyLiveData( apiPath: String,  body: String, liveData: MutableLiveData<T>,  state: MutableLiveData<State>) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val sContent = handleRequest(sUrl, "POST" ,body)
        val params = MapUtils.newHashMap()
        val headers = getHeader()
        val jsonType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = mi.g(sUrl, params, headers)
        request.d = sContent
        request.e = jsonType
        if (sContent == null) {
            g9.b_2.g("the content can not be null !")
        }
        if (jsonType == null) {
            request.e = mi.g.f
        }
        request.a()
    }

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
        val sUrl = getHostUrl() + apiPath
        val request = fi.a_2.d()
        request.a = sUrl
        request.e = methed
        request.b = getHeader()
        request.c = combineParams(params)
        val fileMediaType = mediaType.toMediaTypeOrNull()
        // The file part is attached only when the field name is non-empty, the data is non-null
        // and non-empty, and mediaType parses. If any check fails, the request goes out with only
        // the params.
        if (!fileField.isNullOrEmpty() && data != null && data.isNotEmpty() && fileMediaType != null) {
            request.i(fileField, fileName, fileMediaType, data)
        }
        return request.k().b() as T
    }

    @WorkerThread
    inline fun <reified T> httpPostData(
        methed: String?,
        apiPath: String,
        params: MutableMap<String, String>? = null,
        fileField: String? = null,
        fileList: List<String>? = null
    ): T? {
        val sUrl = getHostUrl() + apiPath
        val request = fi.a_2.d()
        request.a = sUrl
        request.e = methed
        request.b = getHeader()
        request.c = combineParams(params)
        // Files are attached only when both fileField and fileList are non-empty. Otherwise this
        // is a params-only request.
        if (!fileField.isNullOrEmpty() && !fileList.isNullOrEmpty()) {
            request.l(fileField, fileList)
        }
        return request.k().b() as T
    }

    @WorkerThread
    inline fun <reified T> httpPostFrom( apiPath: String,  froms: List<Pair2>?, isData:Boolean = true): T? {
        // Always returns null, whatever the arguments.
        return null
    }

    inline fun <reified T> httpPostListData(apiPath: String, params: Map<String, String>? = null, fileField: String? = null, fileList: List<String>? = null): List<T?>? {
        val url = getHostUrl() + apiPath
        return fi.a_2.d()
            .apply {
                a = url
                b = getHeader()
                c = combineParams(params)
                if (!fileField.isNullOrEmpty() && !fileList.isNullOrEmpty()) {
                    l(fileField, fileList)
                }
            }.k().b() as List<T?>?
    }

    inline fun <reified T> httpPostLiveData(
        methed: String?,
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null
    ) {
        state.postValue(State.loading())
        val url = getHostUrl() + apiPath
        fi.a_2.d().apply {
            a = url
            e = methed
            b = getHeader()
            c = combineParams(params)
        }.k()
    }

    @WorkerThread
    inline fun <reified T> httpPostPage(apiPath: String, pageIndex: Int = 1, pageSize: Int = 10, params:Map<String,String>? = null): CommonPage<T> {
        val url = getHostUrl() + apiPath
        // The pagination params are added after combineParams, inside the same request setup.
        return fi.a_2.d().apply {
            a = url
            b = getHeader()
            c = combineParams(params)
            j("page", pageIndex.toString())
            j("per_page", pageSize.toString())
        }.k().b() as CommonPage<T>
    }

    inline fun <reified T> httpPutBodyLiveData(
        apiPath: String,
        body: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>
    ) {
        state.postValue(State.loading())
        val sUrl = getHostUrl() + apiPath
        val sContent = handleRequest(sUrl, "PUT" ,body)

        mi.e_2(
            sUrl, MapUtils.newHashMap(), getHeader())
            .apply{
                d = null
                e = "PUT"
                f = sContent
            }.a()
    }

    @WorkerThread
    inline fun <reified T> httpPutData(apiPath: String, params: MutableMap<String,String>? = null,isData:Boolean=true): T? {
        val sUrl = getHostUrl() + apiPath
        val request = fi.a_2.e()
        request.a = sUrl
        request.b = getHeader()
        val allParams = combineParams(params)

        if (isData) {
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.add(entry.key, entry.value)
            }
            request.f = builder.build()
        } else {
            val builder = FormBody.Builder()
            for (entry in allParams.entries) {
                builder.addEncoded(entry.key, entry.value)
            }
            request.f = builder.build()
        }
        return request.k().b() as T
    }

    inline fun <reified T> httpPutLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null,
        isData:Boolean = true

    ) {
        state.postValue(State.loading())
        val url = getHostUrl() + apiPath
        val request = fi.a_2.e()
        request.a = url
        request.b = getHeader()
        val allParams = combineParams(params)
        if (isData){
            val  requestBody = FormBody.Builder()
            allParams.forEach{
                    entity->requestBody.add(entity.key,entity.value)
            }
            request.f = requestBody.build()
        } else {
            val requestBody = FormBody.Builder()
            allParams.forEach {
                    entity ->
                requestBody.addEncoded(entity.key,entity.value)
            }
            request.f = requestBody.build()
        }
        request.k()

    }

    inline fun <reified T> httpPostLiveData(
        apiPath: String,
        liveData: MutableLiveData<T>,
        state: MutableLiveData<State>,
        params: Map<String, String>? = null
    ) {
        state.postValue(State.loading())
        val url = getHostUrl() + apiPath
        fi.a_2.d().apply {
            a = url
            // e is null here, unlike the overload that takes methed, where the caller chooses the
            // method value.
            e = null
            b = getHeader()
            c = combineParams(params)
        }.k()
    }
    @WorkerThread
    inline fun <reified T> httpPostData(apiPath: String, params: Map<String, String>? = null, fileField: String? = null, fileList: List<String>? = null): T? {
        val url = getHostUrl() + apiPath
        return fi.a_2.d().apply {
            a = url
            e = null
            b = getHeader()
            c = combineParams(params)
            if (!fileField.isNullOrEmpty() && !fileList.isNullOrEmpty()) {
                l(fileField, fileList)
            }
        }.k().b() as T
    }

    @WorkerThread
    inline fun <reified T> httpPostByteArrayData(
        apiPath:String,
        params: Map<String, String>?=null,
        fileField: String? = null,
        fileName: String? = null,
        mediaType: String,
        data: ByteArray?=null

    ): T? {
        val url = getHostUrl() + apiPath
        return fi.a_2.d()
            .apply {
            a = url
            e = null
            b = getHeader()
            c = combineParams(params)
            // mediaType must be a parseable media type, or the data is silently left out of the
            // request.
            val fileMTpye = mediaType.toMediaTypeOrNull()
            if (!fileField.isNullOrEmpty() && data != null && data.isNotEmpty() && fileMTpye != null) {
                i(fileField, fileName, fileMTpye, data)
            }
        }.k().b() as T
    }

}
