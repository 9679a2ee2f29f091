/*
 * Wraps the realtime speech-recognition endpoints under BASE_PATH on the host from getHostUrl.
 * Methods that take liveData and state run asynchronously: beginRequest first posts State.loading,
 * then the request is enqueued with a LiveDataCallback that parses the body into the given class.
 * The other methods execute synchronously, block the caller until the response is read, and return
 * ResponseParser's result. Every response passes through route, that is handleResponse, before it
 * is parsed. getSpeechTextAIAnswerTry alone posts straight on the shared OkHttp client, and
 * AnswerStreamCallback reads its streamed answer line by line.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import api.http.ResponseParser
import app.http.HttpUtils
import app.http.factory.HttpManager
import app.http.request.MethodRequest
import app.http.request.StringBodyRequest
import app.log.Logger2
import com.melvovan.reccloud.http.data.speechtext.RealTimeSTTHistory
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteReq
import com.melvovan.reccloud.http.data.speechtext.RealtimeBatchDeleteResult
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPointsResult
import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskUpdateReq
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskResp
import com.google.gson.Gson as m_2
import com.zhy.http.okhttp.model.State
import net.rentarex.ApiRequest
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * 实时语音文字识别API
 */
object RealtimeSttApi : ApiRequest() {

    /** The same object, for callers that reach it through an instance accessor. */
    @JvmStatic
    val instance: RealtimeSttApi get() = this

    /** Every response of this API passes through handleResponse before it is parsed. */
    private fun route(response: Response?, body: String?): String? = handleResponse(response, body)

    /** Posts loading on state before the URL is built; returns the builder for the URL. */
    @Suppress("UNCHECKED_CAST")
    private fun beginRequest(state: MutableLiveData<*>): StringBuilder {
        (state as MutableLiveData<State>).postValue(State.loading())
        // A fresh, empty builder is returned on each call for the caller to append host and path
        // to. Loading is posted before any URL work, so observers see it even if building the
        // request then throws.
        return StringBuilder()
    }

    /** A plain GET with params and headers, executed synchronously. */
    private fun executeGet(url: String, params: Map<String, String?>?, header: Map<String, String?>?): Response? =
        HttpManager.get(url, params, header).execute()
    /**
     * Every endpoint path below starts here. For example, getKeyPoints(3, "abc") requests
     * BASE_PATH/abc/points with sequence_id=3 among its query params.
     */
    @JvmField
    val BASE_PATH = "/ai/audio/recognition/realtime"

    /**
     * 获取权益信息
     * @param liveData 结果监听
     * @param state 状态监听
     */
    fun loadEquity(
        liveData: MutableLiveData<*>,
        state: MutableLiveData<*>
    ) {
        val path = "$BASE_PATH/equity"
        var url = beginRequest(state).append(getHostUrl()).append(path).toString()
        val header = getHeader()
        // combineParams(null) supplies the only query params. When it returns any, they are
        // appended to the URL; otherwise the URL stays as host plus path.
        val params = combineParams(null)
        if (params != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        // The request is enqueued, not executed, so loadEquity returns before any answer. The
        // parsed RealtimeEquityResponse reaches liveData and the request state reaches state
        // later.
        HttpUtils.buildGet(url, params, header).enqueue(
            LiveDataCallback(
                liveData as MutableLiveData<Any?>, state as MutableLiveData<State>,
                RealtimeEquityResponse::class.java, ::route
            )
        )
    }

    /**
     * 获取任务详情 (the task resource that updateTask writes with PUT), parsed as RealtimeTaskDetail.
     */
    fun getTaskDetail(
        taskId: String,
        liveData: MutableLiveData<*>,
        state: MutableLiveData<*>
    ) {
        // No params of its own. It follows the enqueueGet path: loading is posted, then the common
        // params are merged.
        enqueueGet("$BASE_PATH/$taskId", null, liveData, state, RealtimeTaskDetail::class.java)
    }

    /**
     * 获取实时语音文字识别列表
     * @param page 当前页数
     * @param per 每页数量
     * @param keywords 当前搜索的关键词
     */
    fun getHistoryList(
        page: Int,
        per: Int,
        keywords: String?
    ): RealTimeSTTHistory {
        val params = LinkedHashMap<String, String>()
        // A null keywords is sent as an empty value rather than left out. For example, page 2, per
        // 20 and no keywords give keywords=, page=2 and per_page=20 before combineParams adds its
        // own.
        params["keywords"] = keywords ?: ""
        params["page"] = page.toString()
        params["per_page"] = per.toString()
        val path = "$BASE_PATH/list"
        var url = getHostUrl() + path
        val header = getHeader()
        val combined = combineParams(params)
        if (combined != null && combined.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in combined.keys) {
                builder.appendQueryParameter(key, combined[key])
            }
            url = builder.build().toString()
        }
        // Synchronous: the calling thread waits here for the response.
        val response = executeGet(url, combined, header)
        val result = ResponseParser.parse(
            response, RealTimeSTTHistory::class.java, ::route
        ) as RealTimeSTTHistory
        return result
    }

    /**
     * 场景化摘要任务
     * @param force 对应 retry 参数
     * @param taskId task_uuid
     */
    fun fetchCardSummary(force: Int, taskId: String): Any? {
        val path = "$BASE_PATH/translations/card-summary"
        val params = linkedMapOf("task_id" to taskId)
        // force is sent as a string under retry, so force 1 gives retry=1 beside task_id.
        params["retry"] = force.toString()
        val url = getHostUrl() + path
        val builder = HttpManager.newRequest()
        builder.url = url
        builder.tag = null
        builder.headers = getHeader()
        // The params travel in the builder's params field, not in the URL, and no tag is set.
        builder.params = combineParams(params)
        val response = builder.build().execute()
        // Returned uncast, so callers get whatever parse yields for STTCardTaskResp.
        return ResponseParser.parse(response, STTCardTaskResp::class.java, ::route)
    }

    /**
     * 场景化摘要查询
     * @param summaryUuid 摘要 uuid
     */
    fun getCardSummaryDetail(summaryUuid: String): Any? {
        val path = "$BASE_PATH/translations/card-summary/$summaryUuid"
        var url = getHostUrl() + path
        val header = getHeader()
        // As in loadEquity, only the common params from combineParams are added to the URL.
        val params = combineParams(null)
        if (params != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        val response = executeGet(url, params, header)
        return ResponseParser.parse(response, STTCardTaskDetail::class.java, ::route)
    }

    /**
     * 保存文稿分段
     * @param data 提交参数
     */
    fun saveSegments(data: RealtimeSegmentsSaveReq): Boolean {
        // An empty taskId returns false without any network call, and callers cannot tell this
        // apart from a false answer from the server.
        if (data.taskId.isEmpty()) return false
        // The whole request object is serialised by a new Gson, so field names follow Gson's rules
        // for RealtimeSegmentsSaveReq.
        val json = m_2().toJson(data)
        val path = "$BASE_PATH/segments"
        val url = getHostUrl() + path
        // handleRequest receives the URL, the method and the JSON, and its return value becomes
        // the body content that is sent.
        val content = handleRequest(url, "POST", json)
        val params = HashMap<String, String?>()
        val header = getHeader()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The params map stays empty, so all the data goes in the JSON body.
        val request = StringBodyRequest(url, params, header)
        request.content = content
        request.mediaType = mediaType
        if (content == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (mediaType == null) {
            request.mediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE
        }
        // Synchronous. The parsed answer is cast to Boolean and returned.
        val response = request.build().execute()
        return ResponseParser.parse(
            response, Boolean::class.javaObjectType, ::route
        ) as Boolean
    }

    /**
     * 更新转写任务
     */
    fun updateTask(
        taskId: String,
        data: RealtimeTaskUpdateReq,
        liveData: MutableLiveData<*>,
        state: MutableLiveData<*>
    ) {
        // The update object is serialised the same way as in saveSegments, then passed through
        // handleRequest with method PUT.
        val json = m_2().toJson(data)
        val path = "$BASE_PATH/$taskId"
        // Loading is posted before the URL is built. The path is the same task resource that
        // getTaskDetail reads.
        val url = beginRequest(state).append(getHostUrl()).append(path).toString()
        val content = handleRequest(url, "PUT", json)
        val params = HashMap<String, String?>()
        val header = getHeader()
        val request = MethodRequest(url, params, header)
        // No ready-made body is set; the request carries the handleRequest output as content, with
        // method PUT.
        request.requestBody = null
        request.method = "PUT"
        request.content = content
        // Enqueued: the Boolean outcome reaches liveData and the request state reaches state.
        request.build().enqueue(
            LiveDataCallback(
                liveData as MutableLiveData<Any?>, state as MutableLiveData<State>,
                Boolean::class.javaObjectType, ::route
            )
        )
    }

    /**
     * 更新任务标题
     */
    fun updateTaskTitle(taskId: String, title: String?, uniqid: String?): Boolean {
        val params = LinkedHashMap<String, String>()
        if (title != null) params["title"] = title
        // A null title or uniqid is left out. For example, updateTaskTitle(id, "New", null) sends
        // only title=New, plus the common params.
        if (uniqid != null) params["uniqid"] = uniqid
        val path = "$BASE_PATH/$taskId"
        val url = getHostUrl() + path
        val builder = HttpManager.putRequest()
        builder.url = url
        builder.headers = getHeader()
        val combined = combineParams(params)
        val formBuilder = FormBody.Builder()
        // Each merged param becomes a form field of the PUT body, and nothing is put in the query
        // string.
        for ((key, value) in combined) {
            formBuilder.add(key, value)
        }
        builder.requestBody = formBuilder.build()
        val response = builder.build().execute()
        return ResponseParser.parse(
            response, Boolean::class.javaObjectType, ::route
        ) as Boolean
    }

    /**
     * 批量删除
     */
    fun batchDelete(data: RealtimeBatchDeleteReq): RealtimeBatchDeleteResult {
        // The same JSON POST flow as saveSegments, but with no pre-check, so any request object is
        // sent.
        val json = m_2().toJson(data)
        val path = "$BASE_PATH/batch-delete"
        val url = getHostUrl() + path
        val content = handleRequest(url, "POST", json)
        val params = HashMap<String, String?>()
        val header = getHeader()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = StringBodyRequest(url, params, header)
        request.content = content
        request.mediaType = mediaType
        if (content == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        if (mediaType == null) {
            request.mediaType = StringBodyRequest.DEFAULT_MEDIA_TYPE
        }
        // Synchronous. The parse result must be a RealtimeBatchDeleteResult for the cast.
        val response = request.build().execute()
        val result = ResponseParser.parse(
            response, RealtimeBatchDeleteResult::class.java, ::route
        ) as RealtimeBatchDeleteResult
        return result
    }

    /**
     * 获取关键要点
     */
    fun getKeyPoints(
        sequenceId: Int,
        taskId: String
    ): RealtimeKeyPointsResult {
        val params = LinkedHashMap<String, String>()
        // sequenceId goes in the query, while taskId goes into the path.
        params["sequence_id"] = sequenceId.toString()
        val path = "$BASE_PATH/$taskId/points"
        var url = getHostUrl() + path
        val header = getHeader()
        val combined = combineParams(params)
        if (combined != null && combined.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in combined.keys) {
                builder.appendQueryParameter(key, combined[key])
            }
            url = builder.build().toString()
        }
        // Synchronous GET with the merged params, used both in the URL and as the request params.
        val response = executeGet(url, combined, header)
        val result = ResponseParser.parse(
            response, RealtimeKeyPointsResult::class.java, ::route
        ) as RealtimeKeyPointsResult
        return result
    }

    /**
     * 获取摘要模板列表
     */
    fun getSummaryTemplates(): List<*> {
        // The type param is fixed to "2" for every call.
        val params = linkedMapOf("type" to "2")
        val path = "$BASE_PATH/summaries/templates"
        var url = getHostUrl() + path
        val header = getHeader()
        val combined = combineParams(params)
        if (combined != null && combined.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in combined.keys) {
                builder.appendQueryParameter(key, combined[key])
            }
            url = builder.build().toString()
        }
        val response = executeGet(url, combined, header)
        // The generic list type comes from RealtimeSttListType, because a plain class cannot carry
        // the element type.
        val type = RealtimeSttListType().type
        val result = ResponseParser.parse(
            response,
            type,
            ::route
        ) as List<*>
        return result
    }

    /** GET [path] under this API's host with [params] merged into the common params. */
    @Suppress("UNCHECKED_CAST")
    private fun enqueueGet(path: String, params: Map<String, String>?, liveData: MutableLiveData<*>, state: MutableLiveData<*>, clazz: Class<*>) {
        // Posts loading, then builds host plus path. The merged params are passed both to
        // withQuery for the URL and to buildGet.
        val url = beginRequest(state).append(getHostUrl()).append(path).toString()
        val header = getHeader()
        val requestParams = combineParams(params)
        HttpUtils.buildGet(withQuery(url, requestParams), requestParams, header).enqueue(
            LiveDataCallback(liveData as MutableLiveData<Any?>, state as MutableLiveData<State>, clazz, ::route)
        )
    }

    /**
     * Token of a realtime recognition session in [language] (GET BASE_PATH/token): the request
     * state goes to [state] (passed first) and the RealtimeSTTToken (app key, token, task id,
     * expiry) to [liveData], which RealTimeSTTActivity observes as its kind-0 answer.
     */
    fun getRealtimeToken(language: String, state: MutableLiveData<*>, liveData: MutableLiveData<*>) {
        // language is the only param of its own. liveData and state are passed to enqueueGet in
        // its order, not in this method's order.
        enqueueGet("$BASE_PATH/token", mapOf("language" to language), liveData, state,
            com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken::class.java)
    }

    /**
     * Translated contents of the realtime task [taskId] (GET BASE_PATH/translations/{taskId}, beside
     * the translations/card-summary requests), parsed as STTTransTaskResp.
     */
    fun getTranslateContents(liveData: MutableLiveData<*>, state: MutableLiveData<*>, taskId: String) {
        // taskId is placed in the path, and no params of its own are added.
        enqueueGet("$BASE_PATH/translations/$taskId", null, liveData, state,
            com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp::class.java)
    }

    /**
     * Streamed AI answer for the realtime task [taskId] made with the summary template [promptId]
     * (POST BASE_PATH/qaq, the realtime sibling of the recognition tasks' automatic/qaq stream;
     * same JSON body). The "data:" lines of the answer reach [callback] (onStart, onMessage per
     * text piece, onData with the last SpeechTextAnswer, onError4); setting [canceled] closes
     * the stream.
     */
    fun getSpeechTextAIAnswerTry(
        taskId: String?,
        promptId: Int,
        callback: app.api.TaskListener,
        canceled: java.util.concurrent.atomic.AtomicBoolean
    ) {
        // The JSON body holds task_id and summary_type, with promptId as a string, so promptId 5
        // gives "summary_type":"5".
        val params = mapOf("task_id" to taskId, "summary_type" to promptId.toString())
        val url = getHostUrl() + "$BASE_PATH/qaq"
        val content = m_2().toJson(params)
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The params map is empty, so everything travels in the JSON body with the common headers.
        val requestBody = app.http.request.RequestBuilder2(url, HashMap<String, String>(), getHeader())
        requestBody.content = content
        requestBody.mediaType = type ?: app.http.request.RequestBuilder2.DEFAULT_MEDIA_TYPE
        // When no request comes back, onError4 is called with an IOException and the method
        // returns. Nothing is enqueued and onStart is never called.
        val request = requestBody.build().request.generateRequest(null)
        if (request == null) {
            callback.onError4(java.io.IOException("request could not be built"))
            return
        }
        com.pelnemex.common.logger.Logger.d("getSpeechTextAIAnswerTry", "taskId:$taskId,promptId:$promptId")
        // Enqueued on the shared client, so this method returns at once. The callback reads
        // canceled while the stream is being read.
        net.rentarex.NetworkConfig.client.newCall(request).enqueue(AnswerStreamCallback(callback, canceled))
    }

    /** Reads the "data:" lines of a streamed answer into a TaskListener. */
    private class AnswerStreamCallback(
        private val listener: app.api.TaskListener,
        private val canceled: java.util.concurrent.atomic.AtomicBoolean
    ) : okhttp3.Callback {
        override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
            // A failure after canceled is set is not reported, so a caller-closed stream ends
            // silently.
            if (!canceled.get()) listener.onError4(e)
        }

        override fun onResponse(call: okhttp3.Call, response: Response) {
            // On a non-2xx response the body is closed and an error is reported even when canceled
            // is set, and onStart is never called.
            if (!response.isSuccessful) {
                response.close()
                listener.onError4(java.io.IOException("HTTP ${response.code}"))
                return
            }
            // onStart fires only once a successful response has arrived, before any line is read.
            listener.onStart()
            var last: com.melvovan.reccloud.bean.SpeechTextAnswer? = null
            try {
                val source = response.body?.source() ?: throw java.io.IOException("empty body")
                val gson = m_2()
                while (true) {
                    // Checked before each line. Returning here still runs finally, which closes
                    // the response, and neither onData nor onError4 follows.
                    if (canceled.get()) return
                    // A null line means the stream has ended, so the loop stops and the last
                    // answer is reported.
                    val line = source.readUtf8Line() ?: break
                    // Both bare JSON lines and "data:" lines become the payload, so "data:
                    // {\"state\":0}" gives "{\"state\":0}".
                    val data = line.trim().removePrefix("data:").trim()
                    // "[DONE]" ends the loop normally, so the last answer parsed so far goes to
                    // onData.
                    if (data == "[DONE]") break
                    // Lines that are not JSON objects, such as blank lines, are skipped.
                    if (!data.startsWith("{")) continue
                    // A null parse result is skipped. Malformed JSON throws and ends the stream
                    // through the catch block.
                    val answer = gson.fromJson(data, com.melvovan.reccloud.bean.SpeechTextAnswer::class.java) ?: continue
                    last = answer
                    // A negative state reports an error and stops, and onData is not called even
                    // if earlier pieces were sent.
                    if (answer.state < 0) {
                        listener.onError4(java.io.IOException("answer failed, state ${answer.state}"))
                        return
                    }
                    // Only non-empty text is forwarded, so pieces without text are silent.
                    answer.text?.takeIf { it.isNotEmpty() }?.let { listener.onMessage(it) }
                    // State 1 marks the final piece, so reading stops after it.
                    if (answer.state == 1) break
                }
            } catch (e: Exception) {
                // Exceptions are reported only while not canceled. The return skips the final
                // report.
                if (!canceled.get()) listener.onError4(e)
                return
            } finally {
                // Runs on every exit path, including the early returns, so the response is always
                // closed.
                response.close()
            }
            val result = last
            // For example, the lines "data: {\"state\":0,\"text\":\"Hi\"}" and "data:
            // {\"state\":1}" give onStart, then onMessage("Hi"), then onData with the second
            // answer. A stream with no JSON lines gives a "no answer" error.
            if (result == null) listener.onError4(java.io.IOException("no answer")) else listener.onData(result)
        }
    }
}
