/*
 * Client for the text-to-video service. The blocking methods (listTasks, queryProgress,
 * fetchLanguages, retryTask and the DELETE calls) build a URL from the host, merge their
 * parameters through combineParams, execute at once and parse the reply with ResponseParser. The
 * other methods enqueue a GET or POST whose LiveDataCallback fills a data LiveData and a state
 * LiveData, and these are then observed into a callback. Most replies pass through handleResponse
 * before parsing. The shared language field feeds most requests, and fetchVoices refreshes it.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import api.http.ResponseParser
import app.callback.ResultCallback
import app.http.HttpUtils
import app.http.factory.HttpManager
import app.util.LanguageUtils
import com.google.gson.reflect.TypeToken
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
import com.melvovan.reccloud.http.data.textvideo.ResponseStory
import com.melvovan.reccloud.http.data.textvideo.ResponseTVList
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTimbre
import com.zhy.http.okhttp.model.State
import net.rentarex.ApiRequest
import okhttp3.FormBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.melvovan.reccloud.http.data.textvideo.RequestTVCreateTask
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo

object TextVideoApi : ApiRequest() {

    /** The same object, for callers that reach it through an instance accessor. */
    @JvmStatic
    val instance: TextVideoApi get() = this

    /**
     * Read each time a request is built. It is set from LanguageUtils when the object loads, and
     * fetchVoices sets it again from the same source.
     */
    var language: String = LanguageUtils.getTranslationLanguage()

    /**
     * Blocking GET of one page of tasks of types 1 and 2, ordered by updated_at; a null search is
     * sent as an empty value. The result is cast to a non-null ResponseTVList, so a null parse
     * result throws here.
     */
    fun listTasks(
        page: Int,
        size: Int,
        search: String?
    ): ResponseTVList {
        val params = mapOf(
            "language" to language,
            "search" to (search ?: ""),
            "page" to "$page",
            "per_page" to "$size",
            "order_by" to "updated_at",
            "task_types" to "1,2"
        )

        var url = "${getHostUrl()}/ai/video/generation/list"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        // GET parameters are appended to the query string
        if (requestParams != null && requestParams.isNotEmpty()) {
            // Uri.Builder percent-encodes each value, so search "a b" goes out as search=a%20b.
            // The map itself is still handed to HttpManager.get.
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        // execute returns the reply directly, so this call blocks the current thread.
        val response = HttpManager.get(url, requestParams, requestHeader).execute()
        return ResponseParser.parse(response, ResponseTVList::class.java) { data, url ->
            notifyPostData(9001, data, url)
        } as ResponseTVList
    }

    /**
     * Sends a DELETE to the task path with type as a query value and a form body of the combined
     * parameters. The own map is empty, so the body holds only what combineParams adds. The raw
     * body reaches ResponseParser unchanged, and the cast to Boolean throws if parsing yields
     * null.
     */
    fun queryGenerationType(type: Int, task_id: String): Boolean {
        val params = LinkedHashMap<String, String>()
        val url = "${getHostUrl()}/ai/video/generation/$task_id/?type=${type}"
        val builder = HttpManager.deleteRequest()
        builder.url = url
        builder.headers = getHeader()
        val requestParams = combineParams(params)
        val formBuilder = FormBody.Builder()
        for ((key, value) in requestParams) {
            formBuilder.add(key, value)
        }
        builder.requestBody = formBuilder.build()
        val response = builder.build().execute()
        return ResponseParser.parse(response, Boolean::class.javaObjectType) { _, body -> body } as Boolean
    }

    /**
     * Blocking GET of progress for task types 0 and 2. task_ids is sent only for a non-empty list:
     * ["a","b"] gives task_ids=a,b, and an empty list omits the key.
     */
    fun queryProgress(taskIds: ArrayList<String>): ResponseTVList {
        val params = mapOf("language" to language, "task_types" to "0,2")

        var url = "${getHostUrl()}/ai/video/generation/progress"
        val requestHeader = getHeader()
        val requestParams = combineParams(
            params.plus(
                if (taskIds.isNotEmpty()) {
                    mapOf("task_ids" to taskIds.joinToString(","))
                } else {
                    emptyMap()
                }
            )
        )
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        val response = HttpManager.get(url, requestParams, requestHeader).execute()
        return ResponseParser.parse(response, ResponseTVList::class.java) { data, url ->
            notifyPostData(9002, data, url)
        } as ResponseTVList
    }

    /**
     * Sends a DELETE to the task path with a form body of language plus the combined parameters,
     * then blocks for the reply. It parses the reply as ResponseTVList, but the parsed value is
     * not returned.
     */
    fun requestGeneration(taskId: String) {
        MutableLiveData<ResponseTVList>()
        MutableLiveData<State>()
        val params = mutableMapOf("language" to language)
        val url = "${getHostUrl()}/ai/video/generation/$taskId"
        val builder = HttpManager.deleteRequest()
        builder.url = url
        builder.headers = getHeader()
        val requestParams = combineParams(params)
        val formBuilder = FormBody.Builder()
        for ((key, value) in requestParams) {
            formBuilder.add(key, value)
        }
        builder.requestBody = formBuilder.build()
        val response = builder.build().execute()
        ResponseParser.parse(response, ResponseTVList::class.java) { _, body -> body }


    }


    /**
     * Blocking GET of the voice languages, with app_lang set to the current language. The reply is
     * parsed as a list through a TypeToken, and a null result is returned as null.
     */
    fun fetchLanguages(): List<ResponseVoiceLanguage?>? {
        val params = mutableMapOf("app_lang" to language)
        var url = "${getHostUrl()}/ai/video/generation/languages"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        val response = HttpManager.get(url, requestParams, requestHeader).execute()
        val type = object : TypeToken<List<ResponseVoiceLanguage>>() {}.type
        return ResponseParser.parseType(response, type) { data, url ->
            notifyPostData(9012, data, url)
        } as List<ResponseVoiceLanguage?>?
    }



    /**
     * Asynchronous GET of the voices for the language argument, which is the value placed in the
     * query. The language field is refreshed from LanguageUtils, but that affects only later
     * requests. LiveDataCallback fills data and state, and both are forwarded to callback while
     * owner is alive.
     */
    fun fetchVoices(
        language: String,
        callback: ResultCallback<Any?>?,
        owner: LifecycleOwner
    ) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        this.language = LanguageUtils.getTranslationLanguage()
        val params = LinkedHashMap<String, String>()
        params["language"] = language
        state.postValue(State.loading())
        var url = "${getHostUrl()}/open/ai/video/generation/voices"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        HttpUtils.buildGet(url, requestParams, requestHeader).enqueue(
            LiveDataCallback(data, state, ResponseTVTimbre::class.java) { data, url ->
                notifyPostData(9010, data, url)
            }
        )
        // LiveData.observe must be called on the main thread, so fetchVoices must be too. A value
        // set before the observers attach is still delivered once owner is active.
        data.observe(owner) { callback?.onSuccess(it) }
        state.observe(owner) { callback?.onState(it) }
    }

    /**
     * Blocking form POST of task_id and language to the retry path. The reply becomes a
     * ResponseTVTaskIdCommon, or null if parsing yields none.
     */
    fun retryTask(taskId:String): ResponseTVTaskIdCommon? {
        val params = mutableMapOf<String, String>("task_id" to taskId, "language" to language)
        val url = "${getHostUrl()}/ai/video/generation/retry"
        val builder = HttpManager.post()
        builder.url = url
        builder.tag = null
        builder.headers = getHeader()
        builder.params = combineParams(params)
        val response = builder.build().execute()
        return ResponseParser.parse(response, ResponseTVTaskIdCommon::class.java) { data, url ->
            notifyPostData(9014, data, url)
        } as ResponseTVTaskIdCommon?
    }

    /**
     * 从公共接口获取随机视频文案
     */
    fun fetchCopyWriting(
        id:Int,
        type: Int,
        callback: ResultCallback<Any?>?,
        user: LifecycleOwner
    ) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        // The id goes into the path and type into the query, so id 3 with type 1 requests
        // …/copy-writing/3/random with type=1 and language in the query.
        val params = mutableMapOf("language" to language, "type" to "$type")
        val path = "/open/ai/video/generation/copy-writing/$id/random"
        state.postValue(State.loading())
        var url = "${getHostUrl()}$path"
        val requestHeader = getHeader()
        val requestParams = combineParams(params)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        HttpUtils.buildGet(url, requestParams, requestHeader).enqueue(
            LiveDataCallback(data, state, ResponseStory::class.java) { data, url ->
                notifyPostData(9006, data, url)
            }
        )
        // As in fetchVoices, the callback follows user's lifecycle, and observe requires the main
        // thread.
        data.observe(user) { callback?.onSuccess(it) }
        state.observe(user) { callback?.onState(it) }
    }

    /**
     * 获取字体下载地址
     * @param id 字体ID
     */
    fun downloadFont(
        id:String,
        callback: ResultCallback<Any?>?
    ) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        val path = "/other/fonts/$id/download"
        state.postValue(State.loading())
        var url = "${getHostUrl()}$path"
        val requestHeader = getHeader()
        // There are no own parameters, so the query holds only what combineParams adds for a null
        // map.
        val requestParams = combineParams(null)
        if (requestParams != null && requestParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in requestParams.keys) {
                builder.appendQueryParameter(key, requestParams[key])
            }
            url = builder.build().toString()
        }
        HttpUtils.buildGet(url, requestParams, requestHeader).enqueue(
            LiveDataCallback(data, state, ResponseFontUrl::class.java) { data, url ->
                notifyPostData(9004, data, url)
            }
        )
        // observeForever binds the callback to no lifecycle, so it keeps receiving data and state
        // for as long as these LiveData objects are reachable.
        data.observeForever { callback?.onSuccess(it) }
        state.observeForever { callback?.onState(it) }
    }


    /**
     * Free generations and the points price of text to video (GET /ai/video/generation/equity);
     * the VideoGenerationInfo goes to callback.onSuccess while [owner] is alive.
     */
    fun getEquity(callback: ResultCallback<Any?>?, owner: LifecycleOwner) =
        observeGet("/ai/video/generation/equity", VideoGenerationInfo::class.java, owner, { callback?.onSuccess(it) }) { callback?.onState(it) }

    /**
     * The same equity as [getEquity] for a caller without a lifecycle (the refresh after a VIP
     * change, ActionListenerWrapper kind 4): the VideoGenerationInfo goes to
     * [listener].onSuccess, a failure to its onError.
     */
    fun fetchUserAmount(listener: callback.ResultCallback) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        state.postValue(State.loading())
        // language is the only own parameter, the same as observeGet uses for getEquity.
        val requestParams = combineParams(mutableMapOf("language" to language))
        HttpUtils.buildGet(withQuery("${getHostUrl()}/ai/video/generation/equity", requestParams), requestParams, getHeader())
            .enqueue(LiveDataCallback(data, state, VideoGenerationInfo::class.java, ::handleResponse))
        data.observeForever { listener.onSuccess(it) }
        // Only error states reach the listener; loading and other states are dropped. A null
        // message becomes an empty string.
        state.observeForever { if (it is State.Error) listener.onError(it.status, it.httpResponseCode, it.errorMessage ?: "") }
    }

    /**
     * Creates a text-to-video task from [request] (JSON POST to /ai/video/generation). The
     * ResponseSTCommon answer goes to callback.onSuccess, an error through callback.onState to
     * its onFailure, while [owner] is alive.
     */
    fun createVideoTask(request: RequestTVCreateTask, callback: ResultCallback<Any?>, owner: LifecycleOwner) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        state.postValue(State.loading())
        val url = "${getHostUrl()}/ai/video/generation"
        // The whole request object is serialized as it stands, and Gson leaves out null fields by
        // default.
        val json = com.google.gson.Gson().toJson(request)
        val builder = app.http.request.StringBodyRequestBuilder(url, app.common.RecCloudUtils.emptyParams(), getHeader())
        // handleRequest may replace the JSON body for this URL. When it returns null, the plain
        // Gson JSON is sent instead.
        builder.content = handleRequest(url, "POST", json) ?: json
        builder.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            ?: app.http.request.StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
        builder.build().execute(
            LiveDataCallback(data, state, ResponseSTCommon::class.java) { data, url ->
                notifyPostData(9017, data, url)
            }
        )
        data.observe(owner) { callback.onSuccess(it) }
        state.observe(owner) { callback.onState(it) }
    }

    /** Response hook of the request with the given id: passes the body through handleResponse. */
    private fun notifyPostData(id: Int, response: Response?, body: String?): String? = handleResponse(response, body)

    /**
     * Download address of the generated video [uniqid] (GET /ai/video/generation/{uniqid}/download,
     * the generation path of this API with the /download step of downloadFont). The
     * ResponseTVUrlCommon goes to callback.onSuccess, a failure to its onError, while [owner] is
     * alive.
     */
    fun getDownloadUrl(owner: LifecycleOwner, uniqid: String, callback: callback.ResultCallback) =
        observeGet("/ai/video/generation/$uniqid/download",
            com.melvovan.reccloud.http.data.textvideo.ResponseTVUrlCommon::class.java, owner, callback::onSuccess) {
            // Loading and other non-error states are ignored. Only State.Error reaches onError,
            // and a null message is sent as an empty string.
            if (it is State.Error) callback.onError(it.status, it.httpResponseCode, it.errorMessage ?: "")
        }

    /**
     * AI writing inspiration: a random subject for the scene [subjectId] of the AI-writing dialog
     * (GET /open/ai/video/generation/subjects/{subjectId}/random, beside the copy-writing
     * /{id}/random request), parsed as ResponseKeyword (id and subject) for [callback].onSuccess;
     * failures go to onError.
     */
    fun aiAutoWriteScene(subjectId: Int, callback: callback.ResultCallback, activity: LifecycleOwner) =
        observeGet("/open/ai/video/generation/subjects/$subjectId/random",
            com.melvovan.reccloud.http.data.textvideo.ResponseKeyword::class.java, activity, callback::onSuccess) {
            // As in getDownloadUrl, only error states are forwarded, with a null message sent as
            // an empty string.
            if (it is State.Error) callback.onError(it.status, it.httpResponseCode, it.errorMessage ?: "")
        }

    /**
     * GET [path] with the language param: the parsed [clazz] goes to [onData] and each request
     * state to [onState] while [owner] is alive.
     */
    private fun observeGet(path: String, clazz: Class<*>, owner: LifecycleOwner, onData: (Any?) -> Unit, onState: (State) -> Unit) {
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        // Loading is posted before the request is enqueued. The observers attached at the end
        // receive the latest value once owner is active, and observe must run on the main thread.
        state.postValue(State.loading())
        val url = "${getHostUrl()}$path"
        val requestHeader = getHeader()
        val requestParams = combineParams(mutableMapOf("language" to language))
        HttpUtils.buildGet(withQuery(url, requestParams), requestParams, requestHeader)
            .enqueue(LiveDataCallback(data, state, clazz, ::handleResponse))
        data.observe(owner) { onData(it) }
        state.observe(owner) { onState(it) }
    }
}
