/*
 * Starts the streamed question-and-answer request for a speech recognition task. streamAnswer
 * serializes the task id, the auto-save flag and the prompt id as JSON and posts them through
 * RequestBuilder2. The reply goes to a TaskCallback, which receives the listener and the shared
 * cancel flag. closeIfCanceled lets the reading side stop once that flag is set.
 */
package app.api

import android.util.Log
import app.http.request.RequestBuilder2
import app.subtitle.TaskCallback
import com.pelnemex.common.logger.Logger
import net.rentarex.ApiRequest
import net.rentarex.NetworkConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import java.util.concurrent.atomic.AtomicBoolean

object SpeechAnswerStreamApi : ApiRequest() {
    const val TAG = "MessageStreamApi"
    fun streamAnswer(
        taskId: String?,
        promptId: Int,
        noAutoSave: Int,
        callback: TaskListener,
        canceled: AtomicBoolean
    ){
        val params = mapOf("task_id" to taskId,
            "no_auto_save" to noAutoSave.toString(),
            "summary_type" to promptId.toString())

        val url = "${getHostUrl()}/ai/audio/recognition/automatic/qaq"
        val content = com.google.gson.Gson().toJson(params)
        // 1. 构建请求体
        val requestParams = HashMap<String, String>()
        val requestHeader = getHeader()
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The parameter map stays empty because every field travels in the JSON body, not as form
        // or query values.
        val requestBody = RequestBuilder2(url, requestParams, requestHeader)
        // 配置 body 和 MediaType
        requestBody.content = content
        requestBody.mediaType = type
        // Falls back to the builder's default type if the JSON media type string cannot be parsed.
        if (type == null) {
            requestBody.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }

        // 2. 构建请求对象
        val request = requestBody.build().request.generateRequest(null)

        val postInfo = "请求信息postMessageStream$content"
        Logger.d(TAG, postInfo)
        Log.d(TAG,"请求信息postMessageStream$content")
        Logger.d(TAG, "请求信息${request!!}")
        Logger.d(TAG,request.body.toString())
        // 3. 异步调用启动流式监听
        NetworkConfig.client.newCall(request).enqueue(TaskCallback(17, callback, canceled))
        Logger.d("postMessageStream","apiPath:/ai/audio/recognition/automatic/qaq,params:${params},")
        Logger.d("getSpeechTextAIAnswerTry","taskId:${taskId},promptId:${promptId},")

    }
    /**
     * Closes the response and returns true when the flag is set, so the caller can stop reading.
     * Otherwise it leaves the response open and returns false.
     */
    fun closeIfCanceled(canceled: AtomicBoolean, response: Response): Boolean {
        if (canceled.get()) {
            response.close()
            return true
        }
        return false
    }
}
