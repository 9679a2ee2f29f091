/*
 * Builds the subtitle service's HTTP requests and routes their answers back to callers. Most
 * public methods fill a parameter map or a JSON body and create a fresh pair of LiveData: one for
 * the parsed response, one for request state. They attach observers bound to a lifecycle owner or
 * registered forever, then call a private perform helper. Those helpers prefix the host URL, drop
 * null parameter values, set the HTTP method and pass everything to enqueue. enqueue posts the
 * loading state and enqueues the call with the expected response class. getCaptions alone skips
 * this path and runs a Runnable on a new thread.
 */
package app.api

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.exportfile.ChooseAudioDialog
import callback.ResultCallback
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyleMul
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.http.data.captions.LanguageType
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import callbacks.ActionDispatcher
import app.callback4.CarrierLogin
import app.gesture.EventCallback
import com.google.gson.Gson as m_2
import net.rentarex.ApiRequest
import app.observers.ObserverAdapter
import app.database.TaskResultHandler
import app.util.LanguageUtils
import app.http.RequestBuilder2
import api.http.LiveDataCallback
import com.zhy.http.okhttp.model.State
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object SubtitlesApi : ApiRequest() {
    /**
     * Tag for the Log.d calls in getCaptions, syncCaptions and postSaveCaptionsStyleMul.
     */
    val LOG_TAG: String = "AICaptionsApi"

    fun getCaptions(request: RequestGetCaptions, callback: ResultCallback) {
        Log.d(LOG_TAG, "getChangeCaptions: ")
        val params: MutableMap<String, String> = LinkedHashMap()
        // A null lang leaves the map empty; LinkedHashMap keeps keys in insertion order.
        request.lang?.let { params["lang"] = it }
        // The request itself runs on a separate thread
        Thread(ChooseAudioDialog(request, params, 17, callback)).start()
    }

    fun getSubtitleStyles(
        uniqid: String,
        lang: String,
        callback: ResultCallback,
        activity: BaseActivity<*>
    ) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        params.put("lang", lang)
        // A fresh pair per call: responseLiveData receives the parsed
        // ResponseCheckCaptionsStyleMul, and stateLiveData receives the loading and error states.
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // Both observers follow the activity's lifecycle, so delivery pauses while it is not
        // started and ends once it is destroyed.
        responseLiveData.observe(activity,
            ObserverAdapter(11, CaptionJobCallback(1, callback))
        )
        stateLiveData.observe(activity,
            ObserverAdapter(11, CaptionStyleCallback(callback, lang, uniqid, 0))
        )
        // Example: uniqid "v1" gives the path /ai/av/subtitles/styles/videos/v1, with lang in the
        // params map.
        performGetRequest(
            "/ai/av/subtitles/styles/videos" + "/" + uniqid, responseLiveData,
            stateLiveData, ResponseCheckCaptionsStyleMul::class.java, params,6
        );
    }

    fun createTranslationTask(
        owner: LifecycleOwner,
        uniqid: String,
        language: String?,
        callback: ResultCallback
    ) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["uniqid"] = uniqid
        // language maps three ways: null sends no language key, "origin" sends an empty language,
        // and any other code is sent as is, e.g. "en" gives language=en.
        if (language != null) {
            if (language == "origin") {
                params["language"] = ""
            } else {
                params["language"] = language
            }
        }
        params["source"] = "android"
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        responseLiveData.observe(owner,
            ObserverAdapter(11, CaptionJobCallback(2, callback))
        )
        // The state callback gets the language as passed, so "origin" stays "origin" there, not
        // the empty string sent.
        stateLiveData.observe(owner,
            ObserverAdapter(11, CaptionStyleCallback(uniqid, language, callback))
        )
        // Form POST through the params overload; the response is parsed as ResponseTaskIdCommon.
        performPostRequest(
            "/ai/av/subtitles/translations",
            responseLiveData,
            stateLiveData,
            ResponseTaskIdCommon::class.java,
            params,  15
        );
    }

    fun updateCaptions(
        captionReq: RequestChangeCaptions,
        callback: ResultCallback,
        activity: LifecycleOwner
    ) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // Only lang is optional; state is always sent, converted with toString.
        captionReq.lang?.let { params["lang"] = it };
        params["state"] = captionReq.state.toString()
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        responseLiveData.observe(activity,
            ObserverAdapter(11,  CaptionJobCallback(5, callback))
        )
        // TaskResultHandler receives the whole captionReq, not just the parameters sent.
        stateLiveData.observe(activity,
            ObserverAdapter(11, TaskResultHandler(17, captionReq, callback))
        )
        // Sends the parameters as a form body
        performFormRequest(
            "/ai/av/subtitles/videos" + "/" + captionReq.uniqid, responseLiveData, stateLiveData,
            Boolean::class.java, params, 18
        )
    }

    /**
     * 处理音视频识别任务
     */
    fun createRecognitionTask(
        request: RequestSubtitlesCreateTask,
        callback: ResultCallback,
        owner: LifecycleOwner
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // Gson serializes the non-null fields of the request into the JSON body; no params map is
        // used here.
        val gson = m_2()
        val json = gson.toJson(request)
        responseLiveData.observe(owner,
            ObserverAdapter(11, CaptionJobCallback(0, callback))
        )
        // The same TaskResultHandler type as in updateCaptions, created with a different first
        // argument and the request object.
        stateLiveData.observe(owner, ObserverAdapter(11, TaskResultHandler(13, request, callback)))
        // JSON overload of performPostRequest: the body is set through handleRequest and the media
        // type is application/json.
        performPostRequest("/ai/av/subtitles/recognition/v2", responseLiveData, stateLiveData, json!!, ResponseTaskIdCommon::class.java, 13);
    }

    fun queryRecognitionTask(
        taskId: String,
        callback: ActionDispatcher,
        activity: LifecycleOwner
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // callback is an ActionDispatcher here, wrapped in EventCallback instead of
        // CaptionJobCallback.
        responseLiveData.observe(activity,
            ObserverAdapter(11, EventCallback(callback, 24))
        )
        stateLiveData.observe(activity,
            ObserverAdapter(11, TaskResultHandler(14, taskId, callback))
        )
        // No params map: the task id is only in the path, e.g. taskId "t9" gives
        // /ai/av/subtitles/recognition/v2/t9.
        performGetRequest(
            "/ai/av/subtitles/recognition/v2/" + taskId, responseLiveData, stateLiveData,
            ResponseCreateTaskJob::class.java, 7
        );
    }

    fun queryTranslationTask(taskId: String, callback: CarrierLogin) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // Without a lifecycle owner both observers are registered with observeForever, so they
        // stay active regardless of any screen state; nothing here removes them.
        responseLiveData.observeForever(
            ObserverAdapter(11, EventCallback(callback, 26))
        )
        stateLiveData.observeForever(
            ObserverAdapter(11, TaskResultHandler(15, taskId, callback))
        )
        // The response is parsed as ResponseCreateTranTaskJob.
        performGetRequest(
            "/ai/av/subtitles/translations" + "/" + taskId,
            responseLiveData, stateLiveData, ResponseCreateTranTaskJob::class.java, 8
        );
    }

    fun getUserEquity(callback: ResultCallback, owner: LifecycleOwner?) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        val params: MutableMap<String, String?> = LinkedHashMap()
        // The same language value is sent as app_lang and given to EquityStateCallback.
        val appLang = LanguageUtils.getTranslationLanguage()
        params["app_lang"] = appLang
        params["source"] = "android"
        params["version"] = "1"
        // A view without a lifecycle owner (the language chooser) observes until the answer comes.
        val responseObserver = ObserverAdapter(11, CaptionJobCallback(6, callback))
        val stateObserver = ObserverAdapter(11, EquityStateCallback(callback, appLang, 0))
        // A null owner switches both LiveData to observeForever; with an owner, delivery follows
        // its lifecycle.
        if (owner != null) {
            responseLiveData.observe(owner, responseObserver)
            stateLiveData.observe(owner, stateObserver)
        } else {
            responseLiveData.observeForever(responseObserver)
            stateLiveData.observeForever(stateObserver)
        }
        performGetRequest(
            "/ai/av/subtitles/equity" + "?", responseLiveData, stateLiveData,
            VSUserInfo::class.java, params, 12
        )
    }

    /**
     * Saves the edited captions of every language of video [request].uniqid: a JSON post to the
     * same video path that getCaptions reads and updateCaptions posts to ("postSaveCaption").
     */
    fun syncCaptions(request: RequestSaveCaptions, callback: ResultCallback, owner: LifecycleOwner) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        responseLiveData.observe(owner, ObserverAdapter(11, CaptionJobCallback(5, callback)))
        // Only State.Error is forwarded; loading, NetError and any other state never reach
        // callback here.
        stateLiveData.observe(owner) { state ->
            if (state is State.Error) {
                Log.d(LOG_TAG, "postSaveCaption: ${state.status}, ${state.httpResponseCode}, uniqid:${request.uniqid}")
                callback.onError(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
        // Serialized with a new Gson instance; the uniqid in the path is read from the same
        // request.
        val json = m_2().toJson(request)
        performPostRequest(
            "/ai/av/subtitles/videos" + "/" + request.uniqid, responseLiveData, stateLiveData, json!!,
            Boolean::class.java, 16
        )
    }

    /** Languages AI subtitles can be generated in; [callback] gets a List of LangBeanVT. */
    fun getSubtitleLanguages(callback: ResultCallback, owner: LifecycleOwner?) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // The response class is an array type, so requestList turns the parsed array into a List
        // before callback sees it.
        params["app_lang"] = LanguageUtils.getTranslationLanguage()
        requestList("/open/ai/av/subtitles/languages" + "?", params, Array<LangBeanVT>::class.java, callback, owner)
    }

    /** Languages video [uniqid] already has subtitles in; [callback] gets a List of LanguageType. */
    fun getVideoLanguages(uniqid: String, callback: ResultCallback, owner: LifecycleOwner?) =
        requestList("/ai/av/subtitles/videos/$uniqid/languages", null, Array<LanguageType>::class.java, callback, owner)

    /** GET of a JSON array; the items reach [callback] as a List, failures as onError. */
    private fun requestList(
        path: String,
        params: Map<String, String?>?,
        clazz: Class<*>,
        callback: ResultCallback,
        owner: LifecycleOwner?,
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // The transform turns an Array into a List, e.g. an Array of three LanguageType becomes a
        // List of three; any other value passes unchanged.
        observeFor(owner, responseLiveData, stateLiveData, callback) { (it as? Array<*>)?.toList() ?: it }
        // params may be null, as getVideoLanguages passes.
        performGetRequest(path, responseLiveData, stateLiveData, clazz, params, 0)
    }

    fun deleteSubtitles(
        uniqids: ArrayList<String>,
        type: Int,
        callback: ResultCallback,
        owner: LifecycleOwner
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // The JSON body is built by hand: uniqids ["a","b"] and type 2 give
        // {"uniqids":["a","b"],"type":2}.
        val builder = StringBuilder()
        builder.append("{\"uniqids\":[\"")
        builder.append(uniqids.joinToString("\",\""))
        builder.append("\"],\"type\":").append(type).append("}")
        val paraData = builder.toString()

        responseLiveData.observe(owner,
            ObserverAdapter(11, CaptionJobCallback(3, callback))
        )
        // Both observers are CaptionJobCallback, told apart only by the first argument: 3 for the
        // response, 4 for the state.
        stateLiveData.observe(owner,
            ObserverAdapter(11, CaptionJobCallback(4, callback))
        )
        // The response is parsed as Boolean, which javaObjectType swaps for java.lang.Boolean
        // inside enqueue.
        performPostRequest("/ai/av/subtitles/delete", responseLiveData, stateLiveData, paraData, Boolean::class.java,0);
    }


    // ---- request helpers: each posts loading to the state LiveData, then enqueues the call; the
    // parsed body goes to liveData and errors to state. Every kind is parsed by handleResponse
    // (see SecondaryResponseHandlerAdapter). ----

    @Suppress("UNCHECKED_CAST")
    private fun enqueue(
        builder: RequestBuilder2,
        liveData: MutableLiveData<*>,
        state: MutableLiveData<*>,
        clazz: Class<*>,
    ) {
        // Unchecked cast: callers pass MutableLiveData<Any>, which generic erasure lets stand as
        // MutableLiveData<State>.
        val stateData = state as MutableLiveData<State>
        // postValue may be called from any thread and delivers on the main thread later; the
        // loading state is queued before the call is enqueued.
        stateData.postValue(State.loading())
        // LiveDataCallback gets the response LiveData, the state LiveData, the boxed target class
        // and handleResponse as the parser.
        builder.build().enqueue(
            LiveDataCallback(liveData as MutableLiveData<Any?>, stateData, javaObjectType(clazz), ::handleResponse)
        )
    }

    /** Boolean::class.java is the primitive class; the parser needs the boxed one. */
    private fun javaObjectType(clazz: Class<*>): Class<*> =
        if (clazz == java.lang.Boolean.TYPE) java.lang.Boolean::class.java else clazz

    private fun performGetRequest(
        path: String, liveData: MutableLiveData<*>, state: MutableLiveData<*>, clazz: Class<*>,
        params: Map<String, String?>?, @Suppress("UNUSED_PARAMETER") kind: Int,
    ) {
        // Null values are dropped first, so the !! cannot fail; e.g. {lang=null, page=1} leaves
        // {page=1}. A null map stays null and goes to combineParams as is.
        val query = combineParams(params?.filterValues { it != null }?.mapValues { it.value!! })
        // The builder takes the full URL, the query map and the headers; the method is set
        // afterwards.
        val builder = RequestBuilder2(getHostUrl() + path, query, getHeader())
        builder.method = "GET"
        enqueue(builder, liveData, state, clazz)
    }

    /**
     * Overload for requests whose only input is the path; it passes a null params map.
     */
    private fun performGetRequest(
        path: String, liveData: MutableLiveData<*>, state: MutableLiveData<*>, clazz: Class<*>, kind: Int,
    ) = performGetRequest(path, liveData, state, clazz, null, kind)

    /** A form POST of [params] (with the common parameters). */
    private fun performPostRequest(
        path: String, liveData: MutableLiveData<*>, state: MutableLiveData<*>, clazz: Class<*>,
        params: Map<String, String?>?, @Suppress("UNUSED_PARAMETER") kind: Int,
    ) {
        // Same null filtering as the GET helper, with the filtered map as the builder's second
        // argument; only the method differs.
        val builder = RequestBuilder2(getHostUrl() + path, combineParams(params?.filterValues { it != null }?.mapValues { it.value!! }), getHeader())
        builder.method = "POST"
        enqueue(builder, liveData, state, clazz)
    }

    /** A POST with a JSON [json] body. */
    private fun performPostRequest(
        path: String, liveData: MutableLiveData<*>, state: MutableLiveData<*>, json: String, clazz: Class<*>,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) {
        val url = getHostUrl() + path
        // An empty HashMap instead of a params map: all data travels in the JSON body.
        val builder = RequestBuilder2(url, HashMap(), getHeader())
        builder.method = "POST"
        // handleRequest receives the URL, the method and the raw JSON; its result becomes the body
        // content.
        builder.content = handleRequest(url, "POST", json)
        // toMediaTypeOrNull yields null only for an unparsable string, in which case
        // RequestBuilder2.DEFAULT_MEDIA_TYPE is used.
        builder.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull() ?: RequestBuilder2.DEFAULT_MEDIA_TYPE
        enqueue(builder, liveData, state, clazz)
    }

    /** A PUT of [params] as a form body (with the common parameters). */
    private fun performFormRequest(
        path: String, liveData: MutableLiveData<*>, state: MutableLiveData<*>, clazz: Class<*>,
        params: Map<String, String?>?, @Suppress("UNUSED_PARAMETER") kind: Int,
    ) {
        val builder = RequestBuilder2(getHostUrl() + path, combineParams(params?.filterValues { it != null }?.mapValues { it.value!! }), getHeader())
        // Built like the params overload of performPostRequest; only the method is PUT.
        builder.method = "PUT"
        enqueue(builder, liveData, state, clazz)
    }

    /** Caption styles of one video in one language: the same request as [getSubtitleStyles]. */
    fun getCaptionsStyle(uniqid: String, lang: String, callback: ResultCallback, activity: BaseActivity<*>) =
        getSubtitleStyles(uniqid, lang, callback, activity)

    /** Deletes subtitle history records: the same request as [deleteSubtitles]. */
    fun deleteHistories(uniqids: ArrayList<String>, type: Int, callback: ResultCallback, owner: LifecycleOwner) =
        deleteSubtitles(uniqids, type, callback, owner)

    /** Observes one request's two LiveData for [callback], while [owner] lives or forever without one. */
    private fun observeFor(
        owner: LifecycleOwner?, liveData: MutableLiveData<Any>, state: MutableLiveData<Any>, callback: ResultCallback,
        transform: (Any) -> Any? = { it },
    ) {
        // transform runs on each response value before onSuccess; by default the value passes
        // unchanged.
        val responseObserver = androidx.lifecycle.Observer<Any> { callback.onSuccess(transform(it)) }
        // State.Error forwards its status, code and message; State.NetError becomes onError(-1,
        // -1, message); loading and any other state are ignored.
        val stateObserver = androidx.lifecycle.Observer<Any> { state ->
            when (state) {
                is State.Error -> callback.onError(state.status, state.httpResponseCode, state.errorMessage)
                is State.NetError -> callback.onError(-1, -1, state.message)
            }
        }
        if (owner != null) {
            liveData.observe(owner, responseObserver)
            state.observe(owner, stateObserver)
        } else {
            liveData.observeForever(responseObserver)
            state.observeForever(stateObserver)
        }
    }

    /**
     * One page of the user's subtitle videos matching [keywords] (GET /ai/av/subtitles/videos, the
     * collection of the per-video caption resources); the SubtitleHistoryListResp goes to [callback].
     */
    fun search(owner: LifecycleOwner, keywords: String, page: Int, pageSize: Int, callback: ResultCallback) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // An empty keywords string sends no keywords key; page and per_page are always sent, e.g.
        // page 2 and pageSize 20 give page=2, per_page=20.
        if (keywords.isNotEmpty()) params["keywords"] = keywords
        params["page"] = page.toString()
        params["per_page"] = pageSize.toString()
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // No transform: the parsed SubtitleHistoryListResp reaches onSuccess as is.
        observeFor(owner, responseLiveData, stateLiveData, callback)
        performGetRequest("/ai/av/subtitles/videos", responseLiveData, stateLiveData,
            com.melvovan.reccloud.http.data.captions.SubtitleHistoryListResp::class.java, params, 0)
    }

    /**
     * State of the caption-merge job [taskId] (GET /ai/av/subtitles/merge/{taskId}, named like the
     * recognition and translation task queries); the ResponseCaptionsMergeJob goes to [callback].
     */
    fun getCaptionsMergeJob(owner: LifecycleOwner, taskId: String, callback: ResultCallback) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // Bound to owner, so results that arrive after it is destroyed are not delivered.
        observeFor(owner, responseLiveData, stateLiveData, callback)
        performGetRequest("/ai/av/subtitles/merge/$taskId", responseLiveData, stateLiveData,
            com.melvovan.reccloud.http.data.captions.ResponseCaptionsMergeJob::class.java, 0)
    }

    /**
     * Saves the caption styles of every language of [taskId] ("postSaveCaptionsStyleMul": a POST to
     * the styles resource getSubtitleStyles reads, the whole style as one JSON form field as
     * QuaveNiaApi.saveCaptionsStyle sends it). [onResult] gets the Boolean answer.
     */
    fun postSaveCaptionsStyleMul(
        taskId: Int,
        styleData: com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran,
        onResult: (Any?) -> Unit,
        owner: LifecycleOwner
    ) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // The whole style object is serialized to one JSON string and sent as the subtitle_styles
        // form field.
        params["subtitle_styles"] = m_2().toJson(styleData)
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // onResult runs only for a response value; errors reach only the log, so onResult is not
        // called on failure.
        responseLiveData.observe(owner) { onResult(it) }
        stateLiveData.observe(owner) { state ->
            if (state is State.Error) {
                Log.d(LOG_TAG, "postSaveCaptionsStyleMul: ${state.status}, ${state.httpResponseCode}, ${state.errorMessage}")
            }
        }
        // taskId is an Int written into the path in decimal, e.g. 42 gives
        // /ai/av/subtitles/styles/videos/42.
        performPostRequest("/ai/av/subtitles/styles/videos/$taskId", responseLiveData, stateLiveData,
            Boolean::class.java, params, 0)
    }

    /**
     * Saves the caption style of one language of video [uniqid] ("postSaveCaptionsStyle": a POST to
     * the styles resource getSubtitleStyles reads, the style as one JSON form field as
     * postSaveCaptionsStyleMul sends it, with its language).
     */
    fun saveCaptionsStyle(uniqid: String, lang: String, style: Any, callback: ResultCallback, owner: LifecycleOwner) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        params["lang"] = lang
        // style is typed Any; Gson serializes it by its runtime class.
        params["subtitle_styles"] = m_2().toJson(style)
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        observeFor(owner, responseLiveData, stateLiveData, callback)
        performPostRequest("/ai/av/subtitles/styles/videos/$uniqid", responseLiveData, stateLiveData,
            Boolean::class.java, params, 0)
    }

    /**
     * Saves the default caption style of a file uploaded before it has an owner
     * ("postSaveCaptionsStyleUnLogin": the styles resource under the open prefix of the requests
     * that need no login, such as the language list), with the file's [title].
     */
    fun postSaveCaptionsStyleUnLogin(title: String?, uniqid: String, callback: ResultCallback, owner: LifecycleOwner) {
        val params: MutableMap<String, String?> = LinkedHashMap()
        // title may be null; the helper drops null values, so a null title sends no title field.
        params["title"] = title
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        observeFor(owner, responseLiveData, stateLiveData, callback)
        // The path differs from saveCaptionsStyle's only by the /open prefix.
        performPostRequest("/open/ai/av/subtitles/styles/videos/$uniqid", responseLiveData, stateLiveData,
            Boolean::class.java, params, 0)
    }
}
