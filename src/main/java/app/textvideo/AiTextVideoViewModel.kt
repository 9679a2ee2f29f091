/*
 * Builds and sends the HTTP requests of the AI text-to-video flow and publishes each outcome
 * through paired MutableLiveData fields: one for the parsed result and one for the request state.
 * Most request methods resolve their URL with RecCloudUtils.buildUrl against VideoApiClient and
 * take headers from api.getHeader. They end by executing a LiveDataCallback that holds the result
 * stream, the state stream, the expected response class and a ResponseRouter with a numeric id.
 * JSON bodies pass through api.handleRequest into a StringBodyRequestBuilder, and form bodies go
 * through FormBody. Some streams are shared: getTextToVideo and regenerateTextToVideo both write
 * videoResult, and sceneResult serves as state for queryTaskJob and as result for
 * getVideoGenerationScenes.
 */
package app.textvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.http.LiveDataCallback
import app.api.ResponseRouter
import app.api.VideoGenerationApi as VideoApiClient
import app.common.RecCloudUtils
import app.events.StringBuilderUtils
import app.http.factory.HttpManager
import app.http.request.MethodRequestBuilder
import app.http.request.StringBodyRequestBuilder
import json.JsonSerializer
import app.log.Logger2
import com.melvovan.reccloud.http.data.textvideo.RequestRegenerateTextToVideo
import com.melvovan.reccloud.http.data.textvideo.RequestTextToImage
import com.melvovan.reccloud.http.data.textvideo.RequestTextToVideo
import com.melvovan.reccloud.http.data.textvideo.RequestVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.delay
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * AI文本转视频的ViewModel，负责维护页面的状态、构建请求以及处理结果回调
 */
class AiTextVideoViewModel : ViewModel() {

    /**
     * Receives the task id response of sendGeneration; polishState holds that request's state.
     */
    val polishResult = MutableLiveData<Any>()
    val polishState = MutableLiveData<Any>()

    /**
     * deleteTask fills deleteResult and deleteState through VideoApiClient.fetchScenes.
     */
    val deleteResult = MutableLiveData<Any>()
    val deleteState = MutableLiveData<State>()

    /** 视频导出结果流 */
    val exportResult = MutableLiveData<Any>()
    /** 视频导出状态流 */
    val exportState = MutableLiveData<Any>()

    /**
     * queryTaskJob writes its ResponseTVCreateTaskJob here.
     */
    val randomResult = MutableLiveData<Any>()

    /**
     * Written by two methods: getVideoGenerationScenes posts its result here, and queryTaskJob
     * uses it as its state stream.
     */
    val sceneResult = MutableLiveData<Any>()
    val sceneState = MutableLiveData<State>()

    val coverResult = MutableLiveData<Any>()
    /** 配图（文生图）生成结果流 */
    val imageResult = MutableLiveData<Any>()
    /** 配图（文生图）生成状态流 */
    val imageState = MutableLiveData<Any>()

    val aspectResult = MutableLiveData<Any>()
    val contentResult = MutableLiveData<Any>()

    /** 场景替换结果流 */
    val replaceResult = MutableLiveData<Any>()
    /** 场景替换状态流 */
    val replaceState = MutableLiveData<Any>()
    /**
     * getScenes writes a Boolean result here and its state to scenesState.
     */
    val scenesResult = MutableLiveData<Any>()
    val scenesState = MutableLiveData<Any>()
    val lockResult = MutableLiveData<Any>()
    val timelineResult = MutableLiveData<Any>()

    /** 视频生成结果流 */
    val videoResult = MutableLiveData<Any>()
    /** 视频生成状态流 */
    val videoState = MutableLiveData<Any>()

    val voiceResult = MutableLiveData<Any>()
    /**
     * Status of a scene-picture task (a ResponseTextToImageResult), read by the scene-picture
     * dialog while it polls; the task query that fills it has no endpoint in the app yet.
     */
    val taskStatus = MutableLiveData<Any>()
    val speechState = MutableLiveData<Any>()

    /**
     * 以表单请求体访问任务的场景接口，结果为 Boolean
     */
    fun getScenes(taskId: String) {
        val api = VideoApiClient
        val liveData = scenesResult
        val state = scenesState
        val path = "/ai/video/generation/scenes/" + taskId
        // params starts empty, so the form body holds only what combineParams adds. Every key and
        // value is cast to String, so a non-String entry throws ClassCastException.
        val params = LinkedHashMap<String, String>()
        val url = RecCloudUtils.buildUrl(api, RecCloudUtils.postLoading(state), path)
        val request = HttpManager.newRequest()
        request.url = url
        request.headers = api.getHeader()
        val combined = api.combineParams(params)
        val formBuilder = FormBody.Builder()
        for (entry in combined.entries) {
            formBuilder.add(entry.key as String, entry.value as String)
        }
        request.requestBody = formBuilder.build()
        // Boolean::class.javaObjectType gives java.lang.Boolean instead of the primitive boolean
        // class, a type that can also hold null.
        request.build().execute(LiveDataCallback(liveData, state, Boolean::class.javaObjectType, ResponseRouter(api, 2)))
    }

    /**
     * 导出视频
     * @param taskId 目标生成任务ID
     */
    fun exportVideo(taskId: String) {
        val api = VideoApiClient
        val liveData = exportResult
        val state = exportState
        // 创建导出请求对象
        val request = VideoApiClient.buildExportRequest(taskId)
        val json = JsonSerializer().toJson(request)
        val url = RecCloudUtils.buildUrl(api, RecCloudUtils.postLoading(state), "/ai/video/generation/export")
        // The body is what handleRequest returns for this URL, method and JSON, not the json
        // string itself.
        val content = api.handleRequest(url, "POST", json)
        val httpManager = HttpManager.instance
        val params = RecCloudUtils.emptyParams()
        val header = api.getHeader()
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val builder = StringBodyRequestBuilder(url, params, header)
        builder.content = content
        builder.mediaType = type
        // The null check runs after the builder is filled. A null body is logged and thrown as
        // NullPointerException before execute, so no callback fires.
        if (content == null) {
            Logger2.fail("the content can not be null !")
            throw NullPointerException()
        }
        // toMediaTypeOrNull returns null only for a string it cannot parse, and the fallback to
        // DEFAULT_MEDIA_TYPE covers that case.
        if (type == null) {
            builder.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
        }
        builder.build().execute(LiveDataCallback(liveData, state, ResponseTVTaskIdCommon::class.java, ResponseRouter(api, 3)))
    }

    /**
     * 删除任务
     * @param taskId 目标生成任务ID
     */
    fun deleteTask(taskId: String) {
        // Delegates to VideoApiClient.fetchScenes with the delete streams, so the outcome lands in
        // deleteResult and deleteState.
        VideoApiClient.fetchScenes(taskId, deleteResult, deleteState)
    }

    /**
     * 替换场景
     * @param taskId 目标生成任务ID
     */
    fun replaceScene(taskId: String) {
        val api = VideoApiClient
        val liveData = replaceResult
        val state = replaceState
        // For a taskId of abc, the path is /ai/video/generation/scenes/abc/replace.
        val path = "/ai/video/generation/scenes/" + taskId + "/replace"
        val url = RecCloudUtils.buildUrl(api, RecCloudUtils.postLoading(state), path)
        // The empty JSON object passes through handleRequest under PUT. requestBody is set to null
        // and content is set, so the builder is left to send content with method PUT.
        val content = api.handleRequest(url, "PUT", "{}")
        val params = RecCloudUtils.emptyParams()
        val header = api.getHeader()
        val builder = MethodRequestBuilder(url, params, header)
        builder.requestBody = null
        builder.method = "PUT"
        builder.content = content
        builder.build().execute(LiveDataCallback(liveData, state, Boolean::class.javaObjectType, ResponseRouter(api, 14)))
    }

    /**
     * 文本直接生成短视频：结果写入 videoResult / videoState（短视频页观察这两个流）。
     */
    fun getTextToVideo(request: RequestTextToVideo) {
        // Shares its path, route id 13 and both streams with regenerateTextToVideo in the
        // companion object, so observers of videoResult see task ids from either call.
        postJson("/ai/video/generation/text-to-video", JsonSerializer().toJson(request), videoResult, videoState, 13)
    }

    /**
     * 创建长视频生成任务：结果写入 polishResult / polishState（长视频页据此进入任务页）。
     */
    fun sendGeneration(request: RequestVideoGeneration) {
        postJson("/ai/video/generation", JsonSerializer().toJson(request), polishResult, polishState, 0)
    }

    /** Posts [json] to [path]; loading goes to [state] first, the task id result to [liveData]. */
    private fun postJson(path: String, json: String?, liveData: MutableLiveData<Any>, state: MutableLiveData<Any>, routeId: Int) {
        val api = VideoApiClient
        // Loading is posted before the URL is built, and buildUrl gets a fresh StringBuilder
        // instead of the postLoading result the other methods pass. postValue delivers on the main
        // thread later, so an observer may see loading after this call returns.
        state.postValue(State.loading())
        val url = RecCloudUtils.buildUrl(api, StringBuilder(), path)
        val content = api.handleRequest(url, "POST", json)
        val builder = StringBodyRequestBuilder(url, RecCloudUtils.emptyParams(), api.getHeader())
        builder.content = content
        // The elvis operator does in one step what exportVideo does with a separate null check on
        // the media type.
        builder.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull() ?: StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
        // A null body throws here, after loading was posted, so the state stream stays at loading
        // and the result stream receives nothing.
        if (content == null) {
            Logger2.fail("the content can not be null !")
            throw NullPointerException()
        }
        builder.build().execute(LiveDataCallback(liveData, state, ResponseTVTaskIdCommon::class.java, ResponseRouter(api, routeId)))
    }

    /**
     * These functions take the view model as an argument and write into its imageResult/imageState
     * and videoResult/videoState, so callers need only the instance.
     */
    companion object {
        /**
         * 按指定的提示词为任务生成图片
         * @param taskId 目标任务ID
         * @param textPrompt 生图提示词文本
         */
        fun generateTextToImage(viewModel: AiTextVideoViewModel, taskId: String, textPrompt: String) {
            // RequestTextToImage carries taskId and textPrompt. The response is parsed as
            // ResponseTVTaskIdCommon, like the other task-creating posts, under route id 16.
            val request = RequestTextToImage(taskId, textPrompt, "")
            val api = VideoApiClient
            val liveData = viewModel.imageResult
            val state = viewModel.imageState
            val json = JsonSerializer().toJson(request)
            state.postValue(State.loading())
            val url = RecCloudUtils.buildUrl(api, StringBuilder(), "/ai/video/generation/text-to-image")
            val content = api.handleRequest(url, "POST", json)
            val httpManager = HttpManager.instance
            val params = RecCloudUtils.emptyParams()
            val header = api.getHeader()
            val type = "application/json; charset=utf-8".toMediaTypeOrNull()
            val builder = StringBodyRequestBuilder(url, params, header)
            builder.content = content
            builder.mediaType = type
            if (content == null) {
                Logger2.fail("the content can not be null !")
                throw NullPointerException()
            }
            if (type == null) {
                builder.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
            }
            builder.build().execute(LiveDataCallback(liveData, state, ResponseTVTaskIdCommon::class.java, ResponseRouter(api, 16)))
        }

        /**
         * 按指定的提示词重新生成视频（文本转视频）
         * @param taskId 生成任务ID
         * @param textPrompt 提示词文本
         */
        fun regenerateTextToVideo(viewModel: AiTextVideoViewModel, taskId: String, textPrompt: String) {
            // Writes to videoResult/videoState with route id 13, exactly as getTextToVideo does,
            // so a regenerate and a fresh create cannot be told apart by stream.
            val request = RequestRegenerateTextToVideo(taskId, textPrompt, "")
            val api = VideoApiClient
            val liveData = viewModel.videoResult
            val state = viewModel.videoState
            val json = JsonSerializer().toJson(request)
            state.postValue(State.loading())
            val url = RecCloudUtils.buildUrl(api, StringBuilder(), "/ai/video/generation/text-to-video")
            val content = api.handleRequest(url, "POST", json)
            val httpManager = HttpManager.instance
            val params = RecCloudUtils.emptyParams()
            val header = api.getHeader()
            val type = "application/json; charset=utf-8".toMediaTypeOrNull()
            val builder = StringBodyRequestBuilder(url, params, header)
            builder.content = content
            builder.mediaType = type
            if (content == null) {
                Logger2.fail("the content can not be null !")
                throw NullPointerException()
            }
            if (type == null) {
                builder.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
            }
            builder.build().execute(LiveDataCallback(liveData, state, ResponseTVTaskIdCommon::class.java, ResponseRouter(api, 13)))
        }
    }

    /**
     * Asks for the state of the text-to-video task [taskId] (GET /ai/video/generation/{taskId}, the
     * task resource TextVideoApi deletes): the ResponseTVCreateTaskJob goes to randomResult and the
     * request state to sceneResult, the two streams the loading dialog observes.
     */
    fun queryTaskJob(taskId: String) {
        val api = VideoApiClient
        val liveData = randomResult
        val state = sceneResult
        // For a taskId of abc, the request is a GET on /ai/video/generation/abc.
        val url = RecCloudUtils.buildUrl(api, RecCloudUtils.postLoading(state), "/ai/video/generation/$taskId")
        val request = HttpManager.newRequest()
        request.url = url
        request.headers = api.getHeader()
        // combineParams of an empty map supplies the query parameters. The route id 2 is the same
        // one getScenes uses.
        request.params = api.combineParams(LinkedHashMap<String, String>())
        request.method = "GET"
        request.build().execute(
            LiveDataCallback(liveData, state, com.melvovan.reccloud.http.data.textvideo.ResponseTVCreateTaskJob::class.java, ResponseRouter(api, 2))
        )
    }

    /**
     * Polls the scenes of generation task [taskId] (GET /ai/video/generation/scenes/{taskId}, as
     * deleteTask reads them): the ResponseVideoGenerationScenes goes to sceneResult and the request
     * state to sceneState. Waits [delayMs] first, the 3 s poll interval when null.
     */
    suspend fun getVideoGenerationScenes(taskId: String, delayMs: Long?) {
        // delay suspends without blocking a thread and throws CancellationException if the
        // caller's scope is cancelled, so a cancelled poll never sends its request. For example, a
        // delayMs of 500 waits half a second before fetching.
        delay(delayMs ?: 3000L)
        VideoApiClient.fetchScenes(taskId, sceneResult, sceneState)
    }
}
