package app.api

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import background.RequestRunnable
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
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import app.callback4.ActionDispatcher
import app.callback4.CarrierLogin
import app.gesture.EventCallback
import com.google.gson.Gson as m_2
import net.rentarex.ApiRequest
import app.observers.ObserverAdapter
import app.database.TaskResultHandler
import app.util.LanguageUtils

object SubtitlesApi : ApiRequest() {
    private val LOG_TAG: String = "AICaptionsApi"

    fun getCaptions(request: RequestGetCaptions, callback: ResultCallback) {
        Log.d(LOG_TAG, "getChangeCaptions: ")
        // LinkedHashMap keeps parameters in insertion order; lang is added only when present.
        val params: MutableMap<String, String> = LinkedHashMap()
        request.lang?.let { params["lang"] = it }
        // The request itself runs on a separate thread
        Thread(RequestRunnable(request, params, 17, callback)).start()
    }

    fun getSubtitleStyles(
        uniqid: String,
        lang: String,
        callback: ResultCallback,
        activity: BaseActivity
    ) {
        // Each request pairs a response LiveData, which receives the parsed body, with a state
        // LiveData, which receives request state and drives error handling.
        val params: MutableMap<String, String?> = LinkedHashMap()
        params.put("lang", lang)
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // Observers are tied to the activity lifecycle, so results arriving after it is destroyed
        // are not delivered.
        responseLiveData.observe(activity,
            ObserverAdapter<Any?>(11, CaptionJobCallback(1, callback))
        )
        stateLiveData.observe(activity,
            ObserverAdapter<Any>(11, CaptionStyleCallback(callback, lang, uniqid, 0))
        )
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
        if (language != null) {
            // The literal "origin" is sent as an empty language value, while a null language omits
            // the key entirely.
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
            ObserverAdapter<Any?>(11, CaptionJobCallback(2, callback))
        )
        stateLiveData.observe(owner,
            ObserverAdapter<Any>(11, CaptionStyleCallback(uniqid, language, callback))
        )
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
        // lang is sent only when set, while state is always sent as its string form.
        captionReq.lang?.let { params["lang"] = it };
        params["state"] = captionReq.state.toString()
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        responseLiveData.observe(activity,
            ObserverAdapter<Any?>(11,  CaptionJobCallback(5, callback))
        )
        stateLiveData.observe(activity,
            ObserverAdapter<Any>(11, TaskResultHandler(17, captionReq, callback))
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
        // The request object is serialized to a JSON string, and the non-null assertion below
        // throws if serialization returns null.
        val gson = m_2()
        val json = gson.toJson(request)
        responseLiveData.observe(owner,
            ObserverAdapter<Any?>(11, CaptionJobCallback(0, callback))
        )
        stateLiveData.observe(owner, ObserverAdapter(11, TaskResultHandler(13, request, callback)))
        performPostRequest("/ai/av/subtitles/recognition/v2", responseLiveData, stateLiveData, json!!, ResponseTaskIdCommon::class.java, 13);
    }

    fun queryRecognitionTask(
        taskId: String,
        callback: ActionDispatcher,
        activity: LifecycleOwner
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        responseLiveData.observe(activity,
            ObserverAdapter<Any?>(11, EventCallback(callback, 24))
        )
        stateLiveData.observe(activity,
            ObserverAdapter<Any>(11, TaskResultHandler(14, taskId, callback))
        )
        performGetRequest(
            "/ai/av/subtitles/recognition/v2/" + taskId, responseLiveData, stateLiveData,
            ResponseCreateTaskJob::class.java, 7
        );
    }

    fun queryTranslationTask(taskId: String, callback: CarrierLogin) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        // These observers are registered with observeForever, so unlike the other calls they are
        // not removed when a lifecycle ends and stay attached to these local LiveData objects.
        responseLiveData.observeForever(
            ObserverAdapter<Any?>(11, EventCallback(callback, 26))
        )
        stateLiveData.observeForever(
            ObserverAdapter<Any>(11, TaskResultHandler(15, taskId, callback))
        )
        performGetRequest(
            "/ai/av/subtitles/translations" + "/" + taskId,
            responseLiveData, stateLiveData, ResponseCreateTranTaskJob::class.java, 8
        );
    }

    fun getUserEquity(callback: ResultCallback, owner: LifecycleOwner?) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        val params: MutableMap<String, String?> = LinkedHashMap()
        val appLang = LanguageUtils.getTranslationLanguage()
        params["app_lang"] = appLang
        params["source"] = "android"
        params["version"] = "1"
        // A view without a lifecycle owner (the language chooser) observes until the answer comes.
        val responseObserver = ObserverAdapter(11, CaptionJobCallback(6, callback))
        val stateObserver = ObserverAdapter(11, EquityStateCallback(callback, appLang, 0))
        if (owner != null) {
            responseLiveData.observe(owner, responseObserver)
            stateLiveData.observe(owner, stateObserver)
        } else {
            responseLiveData.observeForever(responseObserver)
            stateLiveData.observeForever(stateObserver)
        }
        // The trailing "?" is part of the path passed in, with the query parameters supplied
        // separately through params.
        performGetRequest(
            "/ai/av/subtitles/equity" + "?", responseLiveData, stateLiveData,
            VSUserInfo::class.java, params, 12
        )
    }

    fun deleteSubtitles(
        uniqids: ArrayList<String>,
        type: Int,
        callback: ResultCallback,
        owner: LifecycleOwner
    ) {
        val responseLiveData = MutableLiveData<Any>()
        val stateLiveData = MutableLiveData<Any>()
        val builder = StringBuilder()
        // The JSON body is assembled by hand, so ids are inserted without escaping. An empty list
        // yields ["" ] with one empty id rather than an empty array; for example ["a","b"] and
        // type 2 give {"uniqids":["a","b"],"type":2}.
        builder.append("{\"uniqids\":[\"")
        builder.append(uniqids.joinToString("\",\""))
        builder.append("\"],\"type\":").append(type).append("}")
        val paraData = builder.toString()

        responseLiveData.observe(owner,
            ObserverAdapter<Any?>(11, CaptionJobCallback(3, callback))
        )
        // Both LiveData objects here use the same callback with different type codes, 3 for the
        // response and 4 for the state.
        stateLiveData.observe(owner,
            ObserverAdapter<Any>(11, CaptionJobCallback(4, callback))
        )
        performPostRequest("/ai/av/subtitles/delete", responseLiveData, stateLiveData, paraData, Boolean::class.java,0);
    }

}
