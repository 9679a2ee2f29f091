/*
 * Sends the text-to-speech HTTP calls: task polling, equity, history, voice lists, renaming,
 * multiple synthesis and cancelling. Most methods create their own pair of LiveData objects and
 * post State.loading(). They then send the request with a LiveDataCallback that parses the body
 * into the given class through handleResponse, and observe both LiveData objects. The parsed value
 * goes to listener.onSuccess and a State.Error to listener.onFailure. GET calls carry the
 * parameters merged by combineParams in the query string, while PUT and POST calls put them in the
 * request. Calls share no state beyond the constant paths and APP_LANG.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseARCreateTranTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseMulSTCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseTSMultipleCreateTaskJob
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListRep
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse
import com.zhy.http.okhttp.model.State
import net.rentarex.ApiRequest
import app.common.HttpRequests
import app.http.factory.HttpManager
import callback.ResultCallback
import app.util.LanguageUtils
import api.http.LiveDataCallback
import json.JsonSerializer as JsonConverter
import okhttp3.FormBody

/**
 * getHostUrl, getHeader, combineParams and handleResponse are not declared in this object. The
 * host, headers, extra parameters and body parsing of every request are therefore decided outside
 * it.
 */
object TextSpeechApi : ApiRequest() {

    // ai配音
    @JvmField
    val AUDIO_PATH = "/ai/audio"

    @JvmField
    val DOCUMENTS_PATH = "/ai/audio/recognition/automatic/documents"

    // 应用语言
    @JvmField
    val APP_LANG: String = LanguageUtils.getTranslationLanguage()

    /**
     * @Description 校验ai文本合成配音
     **/
    fun querySpeechTask(taskId: String, listener: ResultCallback, owner: LifecycleOwner) {
        // A fresh pair per call, so observers from an earlier call never see this call's results.
        // responseModel receives the parsed ResponseARCreateTaskJob and loadingState the request
        // state.
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val path = "/ai/audio/speech/$taskId"
        // postValue delivers later on the main thread rather than at once. Only State.Error is
        // acted on below, so this loading value reaches no listener.
        loadingState.postValue(State.loading())
        // The URL is the host followed by the path, e.g. taskId "t1" gives getHostUrl() +
        // "/ai/audio/speech/t1". taskId is inserted as is, so a slash in it changes the path.
        var url = StringBuilder().append(getHostUrl()).append(path).toString()
        val header = getHeader()
        // With null, params holds only what combineParams adds by itself. The check below covers
        // it being null or empty, in which case the URL keeps no query string.
        val params = combineParams(null)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                // Uri.Builder encodes each key and value as it appends them, so a value containing
                // spaces or & stays inside one parameter.
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        // The params map is passed to HttpRequests.get as well as being in the URL.
        // LiveDataCallback fills responseModel and loadingState and hands body parsing to
        // handleResponse.
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, ResponseARCreateTaskJob::class.java) { r, b -> handleResponse(r, b) })
        val dispatcher = listener
        // observe ties delivery to owner: nothing is delivered while it is below STARTED, and the
        // observers are removed once it is destroyed. A result that arrives after that never
        // reaches the listener.
        responseModel.observe(owner) { dispatcher.onSuccess(it) }
        // Only State.Error reaches the listener. Loading and any other state are ignored, so apart
        // from onSuccess the listener gets no completion call.
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                val msg = "querySpeechTask, taskId=" + taskId + ", code=" + state.status + ", errorInfo=" + state.errorMessage
                Logger.e("TextSpeechApi", msg)
                dispatcher.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }

    /**
     * @Description 校验ai文本字幕翻译任务创建
     **/
    fun queryTranslationTask(taskId: String, listener: ResultCallback, owner: BaseFragment<*>) {
        // Same flow as querySpeechTask, but it reads the translations path and parses into
        // ResponseARCreateTranTaskJob. The fragment passed as owner is the lifecycle the observers
        // follow.
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        // e.g. taskId "t1" gives /ai/audio/speech/translations/t1.
        val path = "/ai/audio/speech/translations/$taskId"
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append(path).toString()
        val header = getHeader()
        val params = combineParams(null)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, ResponseARCreateTranTaskJob::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                val msg = "queryTranslationTask, taskId=" + taskId + ", code=" + state.status + ", errorInfo=" + state.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }

    /**
     * @Description ai合集配音
     **/
    fun queryMultipleTask(taskId: String, listener: ResultCallback, owner: LifecycleOwner) {
        // Same flow as querySpeechTask against /ai/audio/speech/multiple/{taskId}, parsed into
        // ResponseTSMultipleCreateTaskJob. renameMultipleTask sends its PUT to this same path.
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val path = "/ai/audio/speech/multiple/$taskId"
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append(path).toString()
        val header = getHeader()
        val params = combineParams(null)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, ResponseTSMultipleCreateTaskJob::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                val msg = "queryMultipleTask, taskId=" + taskId + ", code=" + state.status + ", errorInfo=" + state.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }

    /**
     * @Description 获取配音权益
     **/
    fun getSpeechEquity(type: Int, listener: ResultCallback) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        // Four fixed keys: source, type, app_lang and version. With type 2 the query gains type=2
        // next to source=android and version=1.
        val param = mutableMapOf<String, String>().apply {
            put("source", "android")
            put("type", type.toString())
            // APP_LANG is read once, when this object is first initialised. A later change of app
            // language is not reflected in requests until the process restarts.
            put("app_lang", APP_LANG)
            put("version", "1")
        }
        val path = "$AUDIO_PATH/speech/equity"
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append(path).toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, TSUserInfo::class.java) { r, b -> handleResponse(r, b) })
        // observeForever needs no owner, so results reach the listener even when no screen is
        // started. This is the only method in this object that does not tie its observers to a
        // lifecycle.
        responseModel.observeForever { listener.onSuccess(it) }
        loadingState.observeForever { state ->
            if (state is State.Error) {
                // As in observeSpeechEquity, failures are forwarded without being logged.
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }

    /**
     * Sends the same equity request as getSpeechEquity, with the same four keys added in a
     * different order. It observes with owner, so delivery follows that lifecycle.
     */
    fun observeSpeechEquity(type: Int, listener: ResultCallback, owner: LifecycleOwner) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>().apply {
            put("type", type.toString())
            put("source", "android")
            put("app_lang", APP_LANG)
            put("version", "1")
        }
        val path = "$AUDIO_PATH/speech/equity"
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append(path).toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, TSUserInfo::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }


    /**
     * @Description 获取ai配音历史列表
     **/
    fun getSpeechHistory(
        historyListRep: TextSpeechHistoryListRep,
        listener: ResultCallback,
        owner: LifecycleOwner
    ) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>().apply {
            // e.g. page 2 and perPage 20 give page=2&per_page=20. order_by is always updated_at.
            put("page", historyListRep.page.toString())
            put("per_page", historyListRep.perPage.toString())
            put("order_by", "updated_at")
            // search is always added, even when blank, so the query always carries that key.
            put("search", historyListRep.search)
            // task_ids is left out for an empty list. Otherwise the ids are joined with commas,
            // e.g. [7, 9] gives "7,9", which the URI builder then encodes.
            if (historyListRep.taskIds.isNotEmpty()) {
                put("task_ids", historyListRep.taskIds.joinToString(","))
            }
        }
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append("$AUDIO_PATH/speech/multiple").toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, TextSpeechHistoryListResponse::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                // The failure log keeps the page and search that were asked for, so a failed page
                // can be matched to its request.
                val msg = "getSpeechHistory, page=" + historyListRep.page + ", search=" + historyListRep.search + ", code=" + state.status + ", errorInfo=" + state.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }

    /**
     * @Description 音色列表
     **/
    fun getVoiceList(req: RequestTimbre, listener: ResultCallback, owner: LifecycleOwner) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>().apply {
            // language and category are added only when non-null, while search and type are always
            // sent.
            req.language?.let {
                put("language", it)
            }
            put("search", req.search)
            req.category?.let {
                put("category", it)
            }
            put("type", req.type.toString())
        }
        loadingState.postValue(State.loading())
        // This path is written out in full instead of being built from AUDIO_PATH, so changing
        // AUDIO_PATH does not move it.
        var url = StringBuilder().append(getHostUrl()).append("/ai/audio/speech/voice/v2/voices").toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, ResponseTimbre::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { value -> //获取音色错误日志
            if (value is State.Error) {
                val msg =
                    "getVoice, lang=" + req.language + ", type=" + req.type + ", code=" + value.status + ", errorInfo=" + value.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(value.status, value.httpResponseCode, value.errorMessage)
            }
        }
    }

    /**
     * @Description 获取音色专栏
     **/
    fun getVoiceCategories(chooseLang: String, listener: ResultCallback, owner: LifecycleOwner) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>().apply {
            // chooseLang and APP_LANG go under separate keys, so the requested voice language can
            // differ from the app language.
            put("language", chooseLang)
            put("app_lang", APP_LANG)
        }
        loadingState.postValue(State.loading())
        var url = StringBuilder().append(getHostUrl()).append("/ai/audio/speech/voice/v2/categories").toString()
        val header = getHeader()
        val params = combineParams(param)
        if (params != null && params.isNotEmpty()) {
            // 把参数拼接到url上
            val uriBuilder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                uriBuilder.appendQueryParameter(key, params[key])
            }
            url = uriBuilder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(responseModel, loadingState, ResponseVoiceList::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { value -> //获取音色错误日志
            if (value is State.Error) {
                val msg =
                    "getVoiceCategories, chooseLang=$chooseLang, code=" + value.status + ", errorInfo=" + value.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(value.status, value.httpResponseCode, value.errorMessage)
            }
        }
    }

    /**
     * @Description 重命名
     **/
    fun renameMultipleTask(
        owner: LifecycleOwner,
        taskId: String,
        title: String,
        listener: ResultCallback
    ) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>().apply {
            put("title", title)
        }
        val path = "/ai/audio/speech/multiple/$taskId"
        loadingState.postValue(State.loading())
        val url = StringBuilder().append(getHostUrl()).append(path).toString()
        // A PUT to the path queryMultipleTask reads, unlike the GET and POST calls in this object.
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(param)
        // 参数以表单形式提交
        val formBuilder = FormBody.Builder()
        // Each merged parameter becomes a form field, e.g. title "Intro" is sent as title=Intro in
        // the body rather than in the query string.
        for ((key, value) in params) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        request.build().execute(
            LiveDataCallback(responseModel, loadingState, Boolean::class.javaObjectType) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) {
            if (it is State.Error) {//重命名错误日志
                val msg =
                    "renameTimbre, multipleTaskId=" + taskId + ", title=" + title + ", code=" + it.status + ", errorInfo=" + it.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(it.status, it.httpResponseCode, it.errorMessage)
            }
        }
    }

    /**
     * @Description 创建合集配音
     **/
    fun createMultipleSynthesis(
        taskParam: RequestMulARCreateTask,
        listener: ResultCallback,
        owner: LifecycleOwner
    ) {
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        val param = mutableMapOf<String, String>()
        // contents, characters and background_music are each serialised to one JSON string and
        // sent as a single field, not as separate keys.
        val converter = JsonConverter()
        param.apply {
            put("task_id", taskParam.task_id.toString())
            taskParam.synthesis?.let {
                // synthesis is sent as the string form of its toInt() value and is left out when
                // null.
                put("synthesis", it.toInt().toString())
            }
            taskParam.title?.let {
                put("title", it)
            }
            put("version", "1")
            // format, app_lang and return_prohibited_words are added only when contents is
            // present, so a request without contents carries none of them.
            taskParam.contents?.let {
                put("contents", converter.toJson(it))
                put("format", "mp3")
                put("app_lang", APP_LANG)
                put("return_prohibited_words", "1")
            }
            taskParam.characters?.let {
                put("characters", converter.toJson(it))
            }
            taskParam.background_music?.let {
                put("background_music", converter.toJson(it))
            }
            put("source", "android")
        }
        loadingState.postValue(State.loading())
        val url = StringBuilder().append(getHostUrl()).append("$AUDIO_PATH/speech/multiple/synthesis").toString()
        // A POST whose params map is set directly, where renameMultipleTask builds its FormBody by
        // hand. How these params are encoded is left to the request builder.
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(param)
        request.build().execute(
            LiveDataCallback(responseModel, loadingState, ResponseMulSTCommon::class.java) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                val msg = "createMultipleSynthesis, taskId=" + taskParam.task_id + ", code=" + state.status + ", errorInfo=" + state.errorMessage
                Logger.e("TextSpeechApi", msg)
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
            }
        }
    }


    /** Polls a created dubbing task (created by POST /ai/audio/speech): the same query as
     * [querySpeechTask]; the task id and the owner must be present. */
    fun queryCreateTaskResult(taskId: String?, listener: ResultCallback, owner: LifecycleOwner?) =
        querySpeechTask(requireNotNull(taskId) { "taskId" }, listener, requireNotNull(owner) { "owner" })

    /**
     * Cancels the running multiple-dubbing task [taskId] (POST
     * AUDIO_PATH/speech/multiple/{taskId}/cancel, the …/{id}/cancel form of the picture-dancing
     * cancel under the multiple-task path). The Boolean answer goes to [listener].onSuccess, a
     * failure to onFailure.
     */
    fun cancelTask(taskId: String, owner: LifecycleOwner, listener: ResultCallback) {
        // Same LiveData pair and observer flow as the query methods, but the Boolean answer comes
        // from a POST.
        val responseModel = MutableLiveData<Any?>()
        val loadingState = MutableLiveData<State>()
        loadingState.postValue(State.loading())
        // e.g. taskId "t1" gives host + /ai/audio/speech/multiple/t1/cancel.
        val url = StringBuilder().append(getHostUrl()).append("$AUDIO_PATH/speech/multiple/")
            .append(taskId).append("/cancel").toString()
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        // The request has no parameters of its own and carries only what combineParams adds.
        request.params = combineParams(null)
        request.build().execute(
            LiveDataCallback(responseModel, loadingState, Boolean::class.javaObjectType) { r, b -> handleResponse(r, b) })
        responseModel.observe(owner) { listener.onSuccess(it) }
        loadingState.observe(owner) { state ->
            if (state is State.Error) {
                // Failures are logged at debug level, with the task id written after the listener
                // has been told.
                Logger.d("cancelJob", "status: ${state.status}, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                listener.onFailure(state.status, state.httpResponseCode, state.errorMessage)
                Logger.d("cancelJob", "task_id:$taskId,")
            }
        }
    }
}
