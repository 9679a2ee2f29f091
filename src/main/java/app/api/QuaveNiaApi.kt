/*
 * Wraps the server's video translation endpoints in a singleton: most calls build a URL from the
 * host and a path, merge their arguments with combineParams, and send a GET, a POST or a PUT. GET
 * requests also carry the params in the query string; PUT requests send a form body or JSON
 * content. LiveDataCallback parses each response into the class it is given and fills two
 * MutableLiveData: one for the parsed result and one for State values. Both are observed through
 * the caller's LifecycleOwner, so the ResultCallback only hears from a request while that owner is
 * alive. Most calls post State.loading() before the request goes out.
 */
package app.api

import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import net.rentarex.ApiRequest
import api.http.LiveDataCallback
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.quavenia.RequestSaveCaptionsMergeQuaveNia
import com.melvovan.reccloud.http.data.quavenia.RequestVTranExport
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.quavenia.ResponseVTTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.zhy.http.okhttp.model.State
import app.common.HttpRequests
import app.http.factory.HttpManager
import json.JsonSerializer
import callback.ResultCallback
import app.observers.ObserverAdapter
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject
import app.http.request.MethodRequest
import app.util.LanguageUtils

/**
 * Apart from language, the object holds no mutable state. Each call creates its own result and
 * error LiveData, so two calls in flight never share or overwrite each other's results.
 */
object QuaveNiaApi : ApiRequest() {

    /** Appends the host and path to builder and returns the full URL. */
    fun buildUrl(builder: StringBuilder, path: String): String =
        builder.append(getHostUrl()).append(path).toString()
    const val TAG = "AITextSpeechApi"

    @JvmField
    val language: String = LanguageUtils.getAppLanguage()

    /**
     * Fetches the export record of taskId with a GET request and parses it as
     * RequestSaveCaptionsMergeQuaveNia. The result goes to ApiResponseHandler; failure states go
     * to ApiErrorLogCallback along with taskId.
     */
    fun queryExportResult(
        taskId: String,
        resultCallBack: ResultCallback,
        owner: LifecycleOwner,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // Posted before the request starts, so the error observer begins from a loading state.
        // postValue is delivered later on the main thread. Because LiveData keeps its latest
        // value, observers attached after execute still receive this value and anything posted
        // after it.
        error.postValue(State.loading())
        var url = buildUrl(StringBuilder(), "/ai/av/translations/export/${taskId}")
        val header = getHeader()
        // combineParams gets null here, so the request carries only the params that combineParams
        // adds on its own.
        val params = combineParams(null)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            // Each param is appended as an encoded query parameter on the parsed URL; for example,
            // {a=1} turns host/path into host/path?a=1. When the params are empty, the URL is sent
            // unchanged. The same block repeats in the other GET calls.
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        //发起网络请求
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                result,
                error,
                RequestSaveCaptionsMergeQuaveNia::class.java,
                ::handleResponse
            )
        )
        // LiveData delivers to this observer only while owner is at least started and removes it
        // when owner is destroyed. A response that arrives while the screen is stopped is
        // delivered when it restarts; after destruction it is dropped.
        result.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    3,
                    resultCallBack
                )
            ))
        // On failure, taskId is handed to the logger, so each error report is tied to the task.
        error.observe(owner, ObserverAdapter( //错误日志记录
            16,
            ApiErrorLogCallback(
                resultCallBack,
                taskId,
                7
            )
        ))
    }

    /**
     * Reads the translation task resource with a GET to the task's own path and parses it as
     * ResponseVTCreateTaskJobInfo.
     */
    fun getTaskInfo(
        taskId: String,
        resultCallBack: ResultCallback,
        activity: LifecycleOwner,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        error.postValue(State.loading())
        var url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        val header = getHeader()
        val params = combineParams(null)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                result,
                error,
                ResponseVTCreateTaskJobInfo::class.java,
                ::handleResponse
            )
        )
        result.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    1,
                    resultCallBack
                )
            ))
        error.observe(activity, ObserverAdapter( //错误日志记录
            16,
            ApiErrorLogCallback(
                resultCallBack,
                taskId,
                5
            )
        ))
    }

    /**
     * Sends the same GET as getTaskInfo but parses the response as
     * ResponseVTCreateTaskJobInfoMore. It needs a FragmentActivity as owner, and it uses its own
     * handler selectors.
     */
    fun getTaskInfoMore(
        taskId: String,
        resultCallBack: ResultCallback,
        activity: FragmentActivity,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        error.postValue(State.loading())
        var url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        val header = getHeader()
        val params = combineParams(null)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                result,
                error,
                ResponseVTCreateTaskJobInfoMore::class.java,
                ::handleResponse
            )
        )
        result.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    2,
                    resultCallBack
                )
            ))
        error.observe(activity, ObserverAdapter( //错误日志记录
            16,
            ApiErrorLogCallback(
                resultCallBack,
                taskId,
                6
            )
        ))
    }

    fun getTimbreList(timbre: RequestTimbre, resultCallBack: ResultCallback, owner: LifecycleOwner) {
        val resultX = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        val mParams = LinkedHashMap<String, String>()
        // language is sent only when the request has one. search and category are always put in,
        // and type is sent as its decimal string. The LinkedHashMap keeps that insertion order.
        timbre.language?.let {
            mParams["language"] = it
        }

        mParams["search"] = timbre.search
        mParams["category"] = timbre.category
        mParams["type"] = timbre.type.toString()

        error.postValue(State.loading())
        // Voice lists come from an open path with a v2 version segment, unlike the task endpoints.
        var url = buildUrl(StringBuilder(), "/open/ai/av/translations/voice/v2/voices")
        val header = getHeader()
        val params = combineParams(mParams)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                resultX,
                error,
                ResponseTimbre::class.java,
                ::handleResponse
            )
        )

        // Both the success path and the error path use TimbreRequestCallback, which is told apart by
        // its constructor arguments, so the request object stays available for either outcome.
        resultX.observe(owner, ObserverAdapter(16, TimbreRequestCallback(timbre, resultCallBack)))

        error.observe(owner, ObserverAdapter(16, TimbreRequestCallback(resultCallBack, timbre, 2)))
    }

    fun getVoiceCategories(chooseLang: String, resultCallBack: ResultCallback, owner: LifecycleOwner) {
        val resultX = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // chooseLang is the only call-specific param. It is also handed to the error logger, in
        // the place where the task calls pass taskId.
        val mParams = linkedMapOf("language" to chooseLang)

        error.postValue(State.loading())
        var url = buildUrl(StringBuilder(), "/open/ai/av/translations/voice/v2/categories") //语音列表分类
        val header = getHeader()
        val params = combineParams(mParams)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        //发起网络请求
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                resultX,
                error,
                ResponseVoiceList::class.java,
                ::handleResponse
            )
        )
        //处理结果
        resultX.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    12,
                    resultCallBack
                )
            ))
        //处理异常错误
        error.observe(owner, ObserverAdapter(
            16,
            ApiErrorLogCallback(
                resultCallBack,
                chooseLang,
                12
            )
        ))
    }

    fun createExportTask(
        taskId: String,
        type: Int?,
        subtitleType: Int?,
        synthesis: Boolean?,
        resultCallBack: ResultCallback,
        activity: LifecycleOwner,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        val mParams = LinkedHashMap<String, String>()
        mParams["task_id"] = taskId.toString()
        // type is required even though it is declared nullable: a null type throws
        // NullPointerException here, before any LiveData is posted or any request is sent.
        mParams["type"] = type!!.toString()
        // subtitle_type is omitted when null; otherwise it is sent as digits, for example 2
        // becomes "2".
        subtitleType?.let {
            mParams["subtitle_type"] = it.toString()
        }
        synthesis?.let {
            // The Boolean maps to a string: true is sent as "0" and false as "1". A null synthesis
            // leaves the field out entirely.
            val synthesis = if (synthesis) {
                "0"
            } else {
                "1"
            }
            mParams["synthesis"] = synthesis
        }
        // source and version are fixed on every export request, whatever the caller passes.
        mParams["source"] = "android"
        mParams["version"] = "2"
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/export")
        // This POST hands the combined params to the request object instead of appending them to
        // the URL.
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(mParams)
        // The server's reply is parsed as ResponseVTTaskIdCommon, so success yields a task id
        // object for the export job.
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                ResponseVTTaskIdCommon::class.java,
                ::handleResponse
            )
        )
        result.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    4,
                    resultCallBack
                )
            ))
        error.observe(activity, ObserverAdapter( //错误日志记录
            16,
            ApiErrorLogCallback(
                resultCallBack,
                taskId,
                8
            )
        ))
    }

    fun updateExportTask(type: Int, owner: LifecycleOwner, taskId: String, resultCallBack: ResultCallback) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // The request body is built from a RequestVTranExport object instead of a param map.
        val reqData = RequestVTranExport(taskId, type)
        // The non-null assertion throws if the serializer returns null, so a serialization failure
        // surfaces as an exception before the loading state is posted.
        val mParams = JsonSerializer().serialize(reqData)!!

        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        // handleRequest receives the URL, the method and the JSON, and returns the content that
        // becomes the PUT body. The query param map stays empty.
        val content = handleRequest(url, "PUT", mParams)
        val params = HashMap<String, String?>()
        val header = getHeader()
        //以JSON内容发起PUT请求
        val request = MethodRequest(url, params, header)
        request.requestBody = null
        request.method = "PUT"
        request.content = content
        // The reply is parsed as a boxed Boolean, because a primitive Class would not match the
        // object that LiveDataCallback posts.
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )

        result.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    5,
                    resultCallBack
                )
            ))
        // Failures here go to VideoSlowDownCallback, which receives both taskId and the requested
        // type.
        error.observe(owner,
            ObserverAdapter(
                16,
                VideoSlowDownCallback(
                    resultCallBack,
                    taskId,
                    type
                )
            ))
    }

    /**
     * 更新字幕
     * taskId 翻译任务id
     * textType 为1时取main_text，否则取secondary_text
     * req 字幕集合
     */
    fun updateSubtitles(
        addSpeed: Boolean,
        taskId: String,
        textType: Int,
        req: ArrayList<CaptionsMul>,
        rp: ArrayList<Speakers>?,
        resultCallBack: ResultCallback,
        activity: BaseActivity<*>,
    ) {
        val mParams = LinkedHashMap<String, String>()

        // The speakers array is sent only when rp is non-null. An empty list still sends "[]",
        // which differs from leaving the field out.
        if (rp != null) {

            val speakers = JSONArray()
            for (speaker in rp) {
                val speakerJson = JSONObject()
                // Each speaker becomes {speaker, voice, title, volume}. org.json's put with a null
                // value removes the key, so null fields are simply absent.
                speakerJson.put("speaker", speaker.speaker)
                speakerJson.put("voice", speaker.voice)
                speakerJson.put("title", speaker.title)
                speakerJson.put("volume", speaker.volume)
                speakers.put(speakerJson)
            }
            mParams["speakers"] = speakers.toString()
        }

        val subtitles = JSONArray()
        for (subtitle in req) {
            val subtitleJson = JSONObject()
            // For example, a caption with main_text "Hi" and secondary_text "Hola" gives text "Hi"
            // when textType is 1, and "Hola" for 2 or any other value. If the chosen text is null,
            // the object has no "text" key.
            if (textType == 1) {
                subtitleJson.put("start", subtitle.start)
                subtitleJson.put("end", subtitle.end)
                subtitleJson.put("text", subtitle.main_text)
            } else {
                subtitleJson.put("start", subtitle.start)
                subtitleJson.put("end", subtitle.end)
                subtitleJson.put("text", subtitle.secondary_text)
            }
            // When addSpeed is true, each caption also carries its own speaker, voice and volume,
            // so per-line voice settings reach the server.
            if (addSpeed) {
                subtitleJson.put("speaker", subtitle.speaker)
                subtitleJson.put("voice", subtitle.voice)
                subtitleJson.put("volume", subtitle.volume)
            }
            subtitles.put(subtitleJson)
        }

        mParams["subtitles"] = subtitles.toString()
        // textType is sent as "type" as well, so the server knows which text column the captions
        // came from.
        mParams["type"] = textType.toString()

        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // Here the observers are attached before the request is built. The ordering does not
        // matter for delivery, because LiveData replays the latest value either way.
        result.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    6,
                    resultCallBack
                )
            ))

        // The error handler gets the submitted caption list, so a failure can be reported together
        // with the captions that were sent.
        error.observe(activity,
            ObserverAdapter( //处理异常错误
                16,
                StateErrorHandler(
                    10,
                    req,
                    resultCallBack
                )
            ))

        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/subtitles/${taskId}")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(mParams)
        // The merged params become a form-encoded PUT body; FormBody.Builder encodes each key and
        // value. The JSON arrays travel as ordinary form fields.
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
    }

    //保存字幕样式
    fun saveCaptionsStyle(
        task_id: String, req: ResponseStyleDataVTran,
        resultCallBack: ResultCallback, owner: LifecycleOwner,
    ) {
        val mParams = LinkedHashMap<String, String>()
        // The whole style object is serialized into one JSON string and sent as the single field
        // subtitle_styles.
        mParams["subtitle_styles"] = JsonSerializer().serialize(req)
        // Logs the full param map, including the serialized style JSON.
        Log.d("putSaveCaptionsStyle", mParams.toString())
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        result.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    11,
                    resultCallBack
                )
            ))

        error.observe(owner,
            ObserverAdapter( //处理异常错误
                16,
                androidx.room.support.c(
                    resultCallBack,
                    req,
                    task_id,
                    15,
                )
            ))

        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/subtitles/${task_id}/styles")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(mParams)
        // As in updateSubtitles, the merged params are sent as a form-encoded PUT body to the
        // styles sub-path of the task.
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
    }

    fun updateBgmType(bgmType: Int, activity: LifecycleOwner, taskId: String, resultCallBack: ResultCallback) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        val mParams = LinkedHashMap<String, String>()
        // A single-field PUT to the task resource. updateSubtitleType and updateTitle use the same
        // pattern with a different field.
        mParams["bgm_type"] = bgmType.toString()
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(mParams)
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
        result.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    7,
                    resultCallBack
                )
            ))
        error.observe(activity,
            ObserverAdapter( //处理异常错误
                16,
                ApiErrorLogCallback(
                    resultCallBack,
                    taskId,
                    9
                )
            ))
    }

    fun updateSubtitleType(
        taskId: String,
        subtitleType: Int,
        resultCallBack: ResultCallback,
        activity: BaseActivity<*>,
    ) {
        val resultX = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // Only subtitle_type is changed. The server receives it as a string, for example 1 becomes
        // "1".
        val mParams = mutableMapOf<String, String>("subtitle_type" to subtitleType.toString())
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(mParams)
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                resultX,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
        resultX.observe(activity,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    9,
                    resultCallBack
                )
            ))
        error.observe(activity,
            ObserverAdapter( //处理异常错误
                16,
                ApiErrorLogCallback(
                    resultCallBack,
                    taskId,
                    11
                )
            ))
    }

    fun updateTitle(
        owner: LifecycleOwner,
        taskId: String,
        title: String,
        resultCallBack: ResultCallback,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // The title goes in a form body, so spaces and non-ASCII characters are encoded by
        // FormBody and need no escaping here.
        val mParams = linkedMapOf<String, String>("title" to title)
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/${taskId}")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val params = combineParams(mParams)
        val builder = FormBody.Builder()
        for ((key, value) in params) {
            builder.add(key, value)
        }
        request.body = builder.build()
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
        result.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    8,
                    resultCallBack
                )
            ))
        error.observe(owner,
            ObserverAdapter( //处理异常错误
                16,
                ApiErrorLogCallback(
                    resultCallBack,
                    taskId,
                    10
                )
            ))
    }

    fun retryTask(
        taskId: String,
        truncationAt: Int?,
        resultCallBack: ResultCallback,
        owner: LifecycleOwner,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        // Retries always send version "2" together with task_id.
        val mParams = mutableMapOf<String, String>("version" to "2")
        mParams["task_id"] = taskId


        // truncation_at is sent only when non-null; for example, 30 becomes "30". With null, the
        // field is omitted.
        truncationAt?.let {
            mParams["truncation_at"] = truncationAt.toString()
        }
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), "/ai/av/translations/retry")
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(mParams)
        // The reply is parsed as a Boolean, so success carries only a flag.
        request.build().execute(
            LiveDataCallback(
                result,
                error,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )
        //处理结果
        result.observe(owner,
            ObserverAdapter(
                16,
                ApiResponseHandler(
                    10,
                    resultCallBack
                )
            ))
        error.observe(owner,
            ObserverAdapter( //处理异常错误
                16,
                androidx.room.support.c(
                    14,
                    taskId,
                    resultCallBack,
                    truncationAt,
                )
            ))
    }

    //权益相关
    fun getTaskEquity(
        taskId: String?,
        resultCallBack: ResultCallback,
        owner: LifecycleOwner,
    ) {
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        val mParams = mutableMapOf<String, String>()
        // task_id is optional: with a null taskId, only version "1" and the common params are sent
        // to the equity endpoint.
        taskId?.let {
            mParams["task_id"] = it
        }
        mParams["version"] = "1"
        error.postValue(State.loading())
        var url = buildUrl(StringBuilder(), "/ai/av/translations/equity/v2")
        val header = getHeader()
        val params = combineParams(mParams)
        //将参数拼接到URL
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        HttpRequests.get(url, params, header).execute(
            LiveDataCallback(
                result,
                error,
                QuaveNiaGenerationInfoNew::class.java,
                ::handleResponse
            )
        )
        result.observe(owner, ObserverAdapter(16, ApiResponseHandler(13, resultCallBack)))
        // Unlike the task calls, failures here go to ApiResponseHandler with a different selector,
        // not to an error logger, so the caller's handler decides how to report them.
        error.observe(owner, ObserverAdapter(16, ApiResponseHandler(0, resultCallBack)))
    }

    /** Subtitle export with video merge: the same export request as [createExportTask]. */
    fun mergeVideo(
        taskId: String,
        type: Int?,
        subtitleType: Int?,
        synthesis: Boolean?,
        resultCallBack: ResultCallback,
        activity: LifecycleOwner,
    ) = createExportTask(taskId, type, subtitleType, synthesis, resultCallBack, activity)

    /** Saves edited captions (and speakers); the same request as [updateSubtitles]. */
    fun saveCaptions(
        addSpeed: Boolean,
        taskId: String,
        textType: Int,
        req: ArrayList<CaptionsMul>,
        rp: ArrayList<Speakers>?,
        resultCallBack: ResultCallback,
        activity: BaseActivity<*>,
    ) = updateSubtitles(addSpeed, taskId, textType, req, rp, resultCallBack, activity)

    /** Updates captions after an edit; the same request as [updateSubtitles]. */
    fun updateCaptions(
        addSpeed: Boolean,
        taskId: String,
        textType: Int,
        req: ArrayList<CaptionsMul>,
        rp: ArrayList<Speakers>?,
        resultCallBack: ResultCallback,
        activity: BaseActivity<*>,
    ) = updateSubtitles(addSpeed, taskId, textType, req, rp, resultCallBack, activity)

    /** Creates one video translation task (POST /ai/av/translations/batch/, [CreateVideoTranslationTask]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun createTask(task: com.melvovan.reccloud.http.data.quavenia.RequestVTranCreateTask): com.melvovan.reccloud.http.data.ApiResult<ResponseVTTaskIdCommon> =
        sendRequest(CreateVideoTranslationTask(task, null) as suspend () -> Any)
            as com.melvovan.reccloud.http.data.ApiResult<ResponseVTTaskIdCommon>

    /** GET [path] with [params] merged into the common params, as getTaskInfo sends it. */
    private fun getInto(path: String, params: Map<String, String>?, result: MutableLiveData<Any?>, error: MutableLiveData<State>, clazz: Class<*>) {
        // As in the inline GET calls, the loading state is posted first, before the request is
        // built.
        error.postValue(State.loading())
        val url = buildUrl(StringBuilder(), path)
        val header = getHeader()
        val requestParams = combineParams(params)
        // requestParams are passed both to withQuery with the URL and to the request itself.
        HttpRequests.get(withQuery(url, requestParams), requestParams, header).execute(LiveDataCallback(result, error, clazz, ::handleResponse))
    }

    /**
     * One page of the user's video translations (GET /ai/av/translations/list, named like the
     * generation and realtime list requests); the VTListResp or the failure goes to [callback]
     * through VideoTranslationListCallback.
     */
    fun getTranslations(owner: LifecycleOwner, req: com.melvovan.reccloud.http.data.quavenia.VTListReq, callback: app.history.HistoryListCallback) {
        val params = LinkedHashMap<String, String>()
        // The language comes from the object field, which is read once at startup.
        params["language"] = language
        params["page"] = req.page.toString()
        params["per_page"] = req.perPage.toString()
        // An empty search is left out instead of being sent as an empty value.
        if (req.search.isNotEmpty()) params["search"] = req.search
        // Task ids are joined with commas; for example, ["t1","t2"] becomes "t1,t2". An empty list
        // omits the field.
        if (req.taskIds.isNotEmpty()) params["task_ids"] = req.taskIds.joinToString(",")
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        getInto("/ai/av/translations/list", params, result, error,
            com.melvovan.reccloud.http.data.quavenia.VTListResp::class.java)
        // Two instances of the same callback class are told apart by their second argument: 0
        // handles parsed data and 1 handles State values.
        val onData = VideoTranslationListCallback(callback, 0)
        val onState = VideoTranslationListCallback(callback, 1)
        // Null values are skipped and return Unit, so the callbacks receive only non-null data.
        result.observe(owner, ObserverAdapter(16) { if (it != null) onData(it) else Unit })
        error.observe(owner, ObserverAdapter(16) { if (it != null) onState(it) else Unit })
    }

    /**
     * Progress and state of the pending translations [taskIds] (GET /ai/av/translations/progress
     * with task_ids, as the text-to-video progress request); the VTTasksProgressResp goes to
     * [callback].onSuccess, a failure to its onError.
     */
    fun loadProgress(taskIds: List<String>, callback: ResultCallback, owner: LifecycleOwner) {
        val params = LinkedHashMap<String, String>()
        // Ids are joined with commas; for example, ["a","b"] becomes "a,b".
        params["task_ids"] = taskIds.joinToString(",")
        val result = MutableLiveData<Any?>()
        val error = MutableLiveData<State>()
        getInto("/ai/av/translations/progress", params, result, error,
            com.melvovan.reccloud.http.data.quavenia.VTTasksProgressResp::class.java)
        // Every value posted to result is passed straight to onSuccess, with no selector or
        // adapter in between.
        result.observe(owner) { callback.onSuccess(it) }
        error.observe(owner) {
            // Only State.Error reaches onError. The loading state posted by getInto, and any other
            // non-error state, is ignored.
            if (it is State.Error) callback.onError(it.status, it.httpResponseCode, it.errorMessage)
        }
    }
}
