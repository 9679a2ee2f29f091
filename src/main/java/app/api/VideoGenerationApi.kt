package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.callback.ResultCallback
import app.common.SettingManager
import app.http.HttpUtils
import app.http.factory.HttpManager
import app.http.request.MethodRequest
import app.http.request.StringBodyRequestBuilder
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.RequestUpdateVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.RequestVideoGenerationExport
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.zhy.http.okhttp.model.State
import json.JsonSerializer
import net.rentarex.ApiRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

object VideoGenerationApi : ApiRequest() {

    /** The same object, for callers that reach it through an instance accessor. */
    @JvmStatic
    val instance: VideoGenerationApi get() = this

    /** Every response of this API passes through handleResponse before it is parsed. */
    private fun route(response: Response?, body: String?): String? = handleResponse(response, body)

    /** Posts loading on the state (when given) and returns the full URL for path. */
    private fun loadingUrl(stateLiveData: MutableLiveData<State>?, path: String): String {
        stateLiveData?.postValue(State.loading())
        return getHostUrl() + path
    }

    /** Reports a request's state to callback: errors become onFailure, other states are ignored. */
    private fun reportState(state: State?, callback: ResultCallback<*>?) {
        callback?.onState(state)
    }

    @JvmStatic
    fun buildExportRequest(taskId: String): RequestVideoGenerationExport {
        // The second flag is true only on the mainland distribution while text-watermark removal
        // is not enabled.
        return RequestVideoGenerationExport(
            taskId,
            AppConfig.distribution().isMainland && !SettingManager.isTextWatermarkRemoveEnabled
        )
    }

    /**
     * Loads the voices of a language (optionally one style/category); the callback gets the list
     * of timbre items, and its state errors as failures. Both are bound to lifecycleOwner.
     */
    @JvmStatic
    fun loadVoices(
        language: String,
        voiceStyle: String?,
        callback: ResultCallback<in List<TimbreItem>?>?,
        lifecycleOwner: LifecycleOwner
    ) {
        val liveData = MutableLiveData<Any?>()
        val stateLiveData = MutableLiveData<State>()
        val paramMap = LinkedHashMap<String, String>()
        // An empty language falls back to "en", so the request always carries a language
        // parameter.
        if (language.isEmpty()) {
            paramMap["language"] = "en"
        } else {
            paramMap["language"] = language
        }
        // category is sent only when a voice style is given; a null style leaves it out.
        if (voiceStyle != null) {
            paramMap["category"] = voiceStyle
        }
        // type is always "0" in this request.
        paramMap["type"] = 0.toString()
        // Loading is posted before the request is built, so observers see it even if building the
        // URL fails.
        var url = loadingUrl(stateLiveData, "/ai/video/generation/voice/voices")
        val headers = getHeader()
        val params = combineParams(paramMap)
        // GET request: the combined params go into the query string
        if (params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        HttpUtils.buildGet(url, params, headers).enqueue(
            LiveDataCallback(liveData, stateLiveData, ResponseTimbre::class.java) { r, b -> route(r, b) }
        )
        // Both observers are tied to lifecycleOwner, so no callback arrives after it is destroyed.
        liveData.observe(lifecycleOwner) { callback?.onSuccess((it as ResponseTimbre?)?.items) }
        stateLiveData.observe(lifecycleOwner) { reportState(it, callback) }
    }

    /** Fetches the scenes of a task and hands the ResponseVideoGenerationScenes to callback. */
    @JvmStatic
    fun getScenes(owner: LifecycleOwner, taskId: String, callback: callback.ResultCallback?) {
        val liveData = MutableLiveData<Any?>()
        val stateLiveData = MutableLiveData<State>()
        fetchScenes(taskId, liveData, stateLiveData)
        liveData.observe(owner) { callback?.onSuccess(it) }
        stateLiveData.observe(owner) { state ->
            when (state) {
                is State.Error -> callback?.onFailure(state.status, state.httpResponseCode, state.errorMessage.toString())
                is State.NetError -> callback?.onFailure(-1, -1, state.message.toString())
                else -> Unit
            }
        }
    }

    /** Starts the export of a generated video; callback gets the ResponseTVTaskIdCommon. */
    @JvmStatic
    fun createExportTask(owner: LifecycleOwner, taskId: String, callback: ResultCallback<ResponseTVTaskIdCommon>?) {
        val liveData = MutableLiveData<Any?>()
        val stateLiveData = MutableLiveData<State>()
        val json = JsonSerializer().toJson(buildExportRequest(taskId))
        val url = loadingUrl(stateLiveData, "/ai/video/generation/export")
        // The body sent is whatever handleRequest returns for this URL, method and JSON.
        val content = handleRequest(url, "POST", json)
        val builder = StringBodyRequestBuilder(url, HashMap(), getHeader())
        builder.content = content
        builder.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            ?: StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
        builder.build().enqueue(
            LiveDataCallback(liveData, stateLiveData, ResponseTVTaskIdCommon::class.java) { r, b -> route(r, b) }
        )
        liveData.observe(owner) { callback?.onSuccess(it as ResponseTVTaskIdCommon) }
        stateLiveData.observe(owner) { reportState(it, callback) }
    }

    /**
     * Unlike fetchScenes, this leaves params out of the query string and parses VideoSceneItem
     * through route 0.
     */
    fun queryScenes(
        taskId: String,
        liveData: MutableLiveData<*>?,
        stateLiveData: MutableLiveData<State>?
    ) {
        // Loading is signalled on stateLiveData while the URL is being built.
        val url = loadingUrl(stateLiveData, "/ai/video/generation/scenes/" + taskId)
        val build = HttpManager.newRequest().apply {
            this.url = url
            this.body = null
            this.headers = getHeader()
            this.params = combineParams(null)
        }.build()
        @Suppress("UNCHECKED_CAST")
        build.enqueue(LiveDataCallback((liveData ?: MutableLiveData<Any?>()) as MutableLiveData<Any?>, stateLiveData ?: MutableLiveData(), VideoSceneItem::class.java) { r, b -> route(r, b) })
    }

    /**
     * Same path as queryScenes, but it parses ResponseVideoGenerationScenes through route 8.
     */
    fun fetchScenes(
        taskId: String,
        liveData: MutableLiveData<*>,
        stateLiveData: MutableLiveData<State>
    ) {
        var url = loadingUrl(stateLiveData, "/ai/video/generation/scenes/" + taskId)
        val headers = getHeader()
        val params = combineParams(null)
        // GET request: the combined params go into the query string
        if (params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        @Suppress("UNCHECKED_CAST")
        HttpUtils.buildGet(url, params, headers).enqueue(LiveDataCallback(liveData as MutableLiveData<Any?>, stateLiveData, ResponseVideoGenerationScenes::class.java) { r, b -> route(r, b) })
    }

    /**
     * The state of generation task [taskId] (GET /ai/video/generation/{taskId}, the task resource
     * that AiTextVideoViewModel.queryTaskJob reads): the ResponseTVCreateTaskJob goes to [liveData].
     */
    fun getTaskInfo(
        taskId: String,
        liveData: MutableLiveData<Any?>,
        stateLiveData: MutableLiveData<State>
    ) {
        val url = loadingUrl(stateLiveData, "/ai/video/generation/" + taskId)
        val params = combineParams(null)
        val builder = Uri.parse(url).buildUpon()
        for (key in params.keys) {
            builder.appendQueryParameter(key, params[key])
        }
        HttpUtils.buildGet(builder.build().toString(), params, getHeader()).enqueue(
            LiveDataCallback(liveData, stateLiveData, ResponseTVCreateTaskJob::class.java) { r, b -> route(r, b) }
        )
    }

    fun updateScript(
        taskId: String,
        script: String,
        liveData: MutableLiveData<*>?,
        stateLiveData: MutableLiveData<State>?
    ) {
        val uri = "/ai/video/generation/scenes/" + taskId
        // The body is a single-key JSON object of the form {"script": "..."}.
        val body = JsonSerializer().toJson(mapOf(Pair("script", script)))
        val url = loadingUrl(stateLiveData, uri)
        // handleRequest receives the final URL and method so that the body matches the request
        // actually sent.
        val handleRequest = handleRequest(url, "PUT", body)
        val build = MethodRequest(url, HashMap(), getHeader()).apply {
            this.tag = null
            // The body is cleared so the content string is what is sent; the method must stay PUT
            // to match handleRequest.
            this.requestBody = null
            this.method = "PUT"
            this.content = handleRequest
        }.build()
        // The response is parsed as a Boolean success flag.
        @Suppress("UNCHECKED_CAST")
        build.enqueue(LiveDataCallback((liveData ?: MutableLiveData<Any?>()) as MutableLiveData<Any?>, stateLiveData ?: MutableLiveData(), Boolean::class.javaObjectType) { r, b -> route(r, b) })
    }

    fun updateGeneration(
        taskId: String,
        reqObj: RequestUpdateVideoGeneration?,
        liveData: MutableLiveData<*>,
        stateLiveData: MutableLiveData<State>
    ) {
        val uri = "/ai/video/generation/$taskId"
        // A null reqObj is handed to the serializer as is.
        val body = JsonSerializer().toJson(reqObj)
        val url = loadingUrl(stateLiveData, uri)
        val handleRequest = handleRequest(url, "PUT", body)
        val build = MethodRequest(url, HashMap(), getHeader()).apply {
            this.tag = null
            this.requestBody = null
            this.method = "PUT"
            this.content = handleRequest
        }.build()
        // Route 19 separates this response from updateScript's route 18 on the same Boolean type.
        @Suppress("UNCHECKED_CAST")
        build.enqueue(LiveDataCallback(liveData as MutableLiveData<Any?>, stateLiveData, Boolean::class.javaObjectType) { r, b -> route(r, b) })
    }

}
