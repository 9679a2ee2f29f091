/*
 * Groups the text-to-speech network calls: creating a speech task, translating text, fetching
 * voice lists and polling task status. The create and translate calls each build a parameter map
 * and post it through HttpManager with TextSpeechApi headers. The parsed response and the request
 * state go into two fresh MutableLiveData objects, observed with the caller's lifecycle owner, so
 * the handlers stop once that owner is destroyed. Polling posts a DispatchTask runnable to a
 * main-looper Handler. pollCount and retryCount are mutable fields shared by every caller of the
 * singleton.
 */
package app.upload

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.api.LogSuccessCallback
import app.api.StateErrorHandler
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.dispatch3.DispatchTask
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.callback4.ActionDispatcher2
import app.textspeech.ActionCallback
import app.textvideo.MultiCallback
import androidx.room.support.c as CallbackFunction
import api.http.LiveDataCallback
import com.google.gson.Gson
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.http.data.textspeech.BgMusic
import com.melvovan.reccloud.http.data.textspeech.RequestARCreateTask
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
import com.zhy.http.okhttp.model.State
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

object SpeechTaskHelper {

    /**
     * Read once when the object is first used, so later locale changes are not seen. It is null
     * when no locale is available.
     */
    private val lang = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.language

    /**
     * 轮询任务状态
     */
    @JvmField
    var pollCount = 0

    /**
     * Each call makes its own Handler and runnable, so two calls run two independent polls. Unlike
     * startPolling, this does not reset pollCount first.
     */
    fun queryTaskStatus(
        taskId: String,
        callback: TSMultipleCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        // 创建 Handler 来处理轮询任务
        val handler = Handler(Looper.getMainLooper())
        // 先声明为 null
        val pollTaskRef = Ref.ObjectRef<Runnable>()
        // 使用一个单独的 Runnable 任务来执行轮询
        val pollTask = DispatchTask(
            taskId,
            lifecycleOwner,
            callback,
            handler,
            pollTaskRef,
            5
        )
        // Filled before posting, so pollTaskRef is never null when the runnable reads it.
        pollTaskRef.element = pollTask
        // 立即开始第一次轮询
        handler.post(pollTask)
    }

    /**
     * 创建文本转语音任务
     */
    fun createSpeechTask(
        requestBody: RequestARCreateTask,
        callback: ARCreateTaskCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        // Fires synchronously before any request work, so the caller hears of the start even if
        // building the request then throws.
        callback.onStart()

        val api = TextSpeechApi
        val lifecycleHandler = ActionDispatcher2(callback, requestBody, 4, lifecycleOwner)
        val liveData = MutableLiveData<ResponseSTCommon>()
        val stateLiveData = MutableLiveData<State>()
        val params = UrlBuilder.newParams("version", "1")
        params["text"] = requestBody.text.toString()
        params["voice"] = requestBody.voice.toString()
        // Only the value "origin" is replaced by an empty voice_language; any other value is sent
        // as given.
        if (requestBody.voice_language != "origin") {
            params["voice_language"] = requestBody.voice_language.toString()
        } else {
            params["voice_language"] = ""
        }
        params["title"] = requestBody.title.toString()
        params["format"] = requestBody.format.toString()
        // Optional fields are added only when non-null, so the server gets no key at all rather
        // than an empty value.
        requestBody.truncation_at?.let { params["truncation_at"] = it.toString() }
        params["language"] = requestBody.textLange
        params["app_lang"] = TextSpeechApi.APP_LANG
        requestBody.volume?.let { params["volume"] = it.toString() }
        requestBody.rate?.let { params["rate"] = it.toString() }
        requestBody.background_music?.let {
            // The whole background music object goes as one JSON string field.
            params["background_music"] = Gson().toJson(
                it
            )
        }
        // These two values are the same on every request.
        params["source"] = "android"
        params["return_prohibited_words"] = "1"

        val url = UrlBuilder.buildUrl(api, UrlBuilder.postLoading(stateLiveData, State.loading()), "/ai/audio/speech")
        val request = HttpManager.newRequest()
        request.url = url
        request.tag = null
        request.headers = api.getHeader()
        request.params = api.combineParams(params)
        // Observers are attached after execute. This still works because LiveData delivers its
        // latest value to a newly active observer.
        request.build().execute(
            LiveDataCallback(liveData, stateLiveData, ResponseSTCommon::class.java, TertiaryResponseHandlerAdapter(api, 17))
        )
        // Successful responses and state errors both reach the same ActionDispatcher2, which holds
        // the callback and request body.
        liveData.observe(lifecycleOwner, ObserverAdapter(14, LogSuccessCallback(21, lifecycleHandler)))
        stateLiveData.observe(lifecycleOwner, ObserverAdapter(14, StateErrorHandler(1, lifecycleHandler, requestBody)))
    }

    /**
     * 创建音频任务
     */
    fun createAudioTask(
        title: String,
        voice_language: String,
        textLang: String,
        voice: String,
        text: String,
        isVip: Boolean,
        volume: Int?,
        rate: Float?,
        backgroundMusic: BgMusic?,
        callback: ARCreateTaskCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        // The two branches differ only in the final constructor argument, 10 for VIP and null
        // otherwise. The format is mp3 in both.
        if (isVip) {
            createSpeechTask(
                RequestARCreateTask(
                    title,
                    textLang,
                    voice_language,
                    "mp3",
                    voice,
                    text,
                    volume,
                    rate,
                    backgroundMusic,
                    10
                ), callback, lifecycleOwner
            )
        } else {
            createSpeechTask(
                RequestARCreateTask(
                    title,
                    textLang,
                    voice_language,
                    "mp3",
                    voice,
                    text,
                    volume,
                    rate,
                    backgroundMusic,
                    null
                ), callback, lifecycleOwner
            )
        }
    }

    /**
     * 翻译文本到语音
     */
    fun translateSpeech(
        content: String,
        language: String,
        mergeCallback: ARTranCallback,
        fragment: BaseFragment<*>
    ) {
        // As in createSpeechTask, the start callback runs before the request is built.
        mergeCallback.onStart()

        val api = TextSpeechApi
        val lifecycleHandler = ActionCallback(4, mergeCallback, fragment)
        val liveData = MutableLiveData<ResponseARTaskIdCommon>()
        val stateLiveData = MutableLiveData<State>()
        // Only content and language are put in the map before combineParams merges it.
        val params = LinkedHashMap<String, String>()
        params["content"] = content.toString()
        params["language"] = language.toString()

        val url = UrlBuilder.buildUrl(
            api,
            UrlBuilder.postLoading(stateLiveData, State.loading()),
            "/ai/audio/speech/translations"
        )
        val request = HttpManager.newRequest()
        request.url = url
        request.tag = null
        request.headers = api.getHeader()
        request.params = api.combineParams(params)
        request.build().execute(
            LiveDataCallback(liveData, stateLiveData, ResponseARTaskIdCommon::class.java, TertiaryResponseHandlerAdapter(api, 18))
        )
        liveData.observe(fragment, ObserverAdapter(14, LogSuccessCallback(23, lifecycleHandler)))
        // The state handler gets the same ActionCallback as the success path, plus the original
        // content and language.
        stateLiveData.observe(
            fragment,
            ObserverAdapter(14, CallbackFunction(13, lifecycleHandler, content, language))
        )
    }

    /**
     * Because pollCount is a single shared field, this reset also applies to any poll that is
     * still running.
     */
    fun startPolling(
        taskId: String,
        callback: ARCreateTaskCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        pollCount = 0

        // 创建 Handler 来处理轮询任务
        val handler = Handler(Looper.getMainLooper())

        // 先声明为 null
        val pollTaskRef = Ref.ObjectRef<Runnable>()
        // 使用一个单独的 Runnable 任务来执行轮询
        val pollTask = DispatchTask(
            taskId,
            lifecycleOwner,
            callback,
            handler,
            pollTaskRef,
            6
        )
        // Set before the first post, as in queryTaskStatus.
        pollTaskRef.element = pollTask

        // 立即开始第一次轮询
        handler.post(pollTask)
    }

    /**
     * 查询当前系统支持的音色列表
     */
    fun fetchTimbres(language: String, callback: Any, fragment: BaseFragment<*>) {
        // The voice list is requested with an empty second argument. The untyped callback is
        // wrapped in MultiCallback together with the fragment.
        TextSpeechApi.getVoiceList(
            RequestTimbre(language, ""),
            MultiCallback(3, fragment, callback),
            fragment
        )

    }


    /**
     * Shared across all callers, and no method in this object sets or resets it.
     */
    @JvmField
    var retryCount = 0

}
