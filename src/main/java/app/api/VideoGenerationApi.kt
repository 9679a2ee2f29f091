package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.common.RecCloudUtils
import app.common.SettingManager
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textvideo.RequestUpdateVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.RequestVideoGenerationExport
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.zhy.http.okhttp.model.State
import jf.ResultCallback
import mb.JsonSerializer
import mi.PutRequest
import net.rentarex.ApiRequest

object VideoGenerationApi : ApiRequest() {

    @JvmStatic
    fun buildExportRequest(taskId: String): RequestVideoGenerationExport {
        // The second flag is true only on the mainland distribution while text-watermark removal
        // is not enabled.
        return RequestVideoGenerationExport(
            taskId,
            AppConfig.distribution().isMainland && !SettingManager.isTextWatermarkRemoveEnabled()
        )
    }

    /**
     * Static helper that takes the instance as self, so it can be called from Java without going
     * through the object.
     */
    @JvmStatic
    fun loadVoices(
        self: VideoGenerationApi,
        language: String,
        voiceStyle: String?,
        callback: ResultCallback?,
        lifecycleOwner: LifecycleOwner
    ) {
        val liveData = MutableLiveData<Any?>()
        val stateLiveData = MutableLiveData<Any?>()
        val paramMap = LinkedHashMap<String, String?>()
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
        stateLiveData.postValue(State.loading())
        var url = UrlBuilder.buildUrl(self, StringBuilder(), "/ai/video/generation/voice/voices")
        val headers = self.getHeader()
        val params = self.combineParams(paramMap)
        // GET request: the combined params go into the query string
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        // Params are passed again alongside the URL that already holds them in its query.
        RecCloudUtils.buildRequest(url, params, headers).enqueue(
            LiveDataCallback(
                liveData,
                stateLiveData,
                ResponseTimbre::class.java,
                ResponseRouter(self, 6)
            )
        )
        // Both observers are tied to lifecycleOwner, so no callback arrives after it is destroyed.
        liveData.observe(lifecycleOwner, ObserverAdapter(21, ApiResponseHandler(27, callback)))
        stateLiveData.observe(
            lifecycleOwner,
            ObserverAdapter(21, BatchDeleteResult(callback, language, voiceStyle, 3))
        )
    }

    /**
     * Unlike fetchScenes, this leaves params out of the query string and parses VideoSceneItem
     * through route 0.
     */
    fun queryScenes(
        taskId: String,
        liveData: MutableLiveData<*>?,
        stateLiveData: MutableLiveData<Any?>?
    ) {
        // postLoading signals loading on stateLiveData while the URL is being built.
        val url = UrlBuilder.buildUrl(this, RecCloudUtils.postLoading(stateLiveData), "/ai/video/generation/scenes/" + taskId)
        val build = HttpManager.newRequest().apply {
            this.url = url
            this.body = null
            this.headers = getHeader()
            this.params = combineParams(null)
        }.build()
        build.enqueue(LiveDataCallback(liveData, stateLiveData, VideoSceneItem::class.java, ResponseRouter(this, 0)))
    }

    /**
     * Same path as queryScenes, but it parses ResponseVideoGenerationScenes through route 8.
     */
    fun fetchScenes(
        taskId: String,
        liveData: MutableLiveData<*>,
        stateLiveData: MutableLiveData<Any?>
    ) {
        var url = UrlBuilder.buildUrl(this, RecCloudUtils.postLoading(stateLiveData), "/ai/video/generation/scenes/" + taskId);
        val headers = getHeader()
        val params = combineParams(null)
        // GET request: the combined params go into the query string
        if (params != null && url != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        RecCloudUtils.buildRequest(url, params, headers).enqueue(LiveDataCallback(liveData, stateLiveData, ResponseVideoGenerationScenes::class.java, ResponseRouter(this, 8)))
    }

    fun updateScript(
        taskId: String,
        script: String,
        liveData: MutableLiveData<*>?,
        stateLiveData: MutableLiveData<Any?>?
    ) {
        val uri = "/ai/video/generation/scenes/" + taskId
        // The body is a single-key JSON object of the form {"script": "..."}.
        val body = JsonSerializer().toJson(mapOf(Pair("script", script)))
        val url = UrlBuilder.buildUrl(this, RecCloudUtils.postLoading(stateLiveData), uri);
        // handleRequest receives the final URL and method so that the body matches the request
        // actually sent.
        val handleRequest = handleRequest(url, "PUT", body)
        val build = PutRequest(url, RecCloudUtils.newHashMap(), getHeader()).apply {
            this.tag = null
            // The method is set again after construction; it must stay PUT to match handleRequest.
            this.method = "PUT"
            this.body = handleRequest
        }.build()
        // The response is parsed as a Boolean success flag.
        build.enqueue(LiveDataCallback(liveData, stateLiveData, Boolean::class.java, ResponseRouter(this, 18)));
    }

    fun updateGeneration(
        taskId: String,
        reqObj: RequestUpdateVideoGeneration?,
        liveData: MutableLiveData<*>,
        stateLiveData: MutableLiveData<Any?>
    ) {
        val uri = "/ai/video/generation/$taskId"
        // A null reqObj is handed to the serializer as is.
        val body = JsonSerializer().toJson(reqObj)
        val url = UrlBuilder.buildUrl(this, RecCloudUtils.postLoading(stateLiveData), uri);
        val handleRequest = handleRequest(url, "PUT", body)
        val build = PutRequest(url, RecCloudUtils.newHashMap(), getHeader()).apply {
            this.tag = null
            this.method = "PUT"
            this.body = handleRequest
        }.build()
        // Route 19 separates this response from updateScript's route 18 on the same Boolean type.
        build.enqueue(LiveDataCallback(liveData, stateLiveData, Boolean::class.java, ResponseRouter(this, 19)));
    }

}
