/*
 * Sends speech-to-text requests and tracks repeated requests with per-session markers.
 * submitTranslationTask POSTs a transcription job, and success and error observers tied to the
 * owner receive the reply. queryTaskResult and requestAudioTranslation build a session key from
 * the task and the identity hash of the owner or activity. Under taskLock they store a fresh
 * marker in pendingTasks and cancel any Job for that key, then hand both the marker and the key to
 * their callbacks. audioPollSuspend retries a translation only while the marker it holds is still
 * the stored one.
 */
package app.upload

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.CreateDocumentsCallback
import app.api.LogSuccessCallback
import app.api.ResponseForwarder
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.api.TextSpeechApi
import app.events.StringBuilderUtils
import app.common.RecCloudUtils
import app.gesture.TranslateProgressCallback
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.speechtext.TranslateResultCallback
import app.textspeech.ActionCallback
import agent.chat.ToolsChatTaskCallback
import api.http.LiveDataCallback
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailedTranslate
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

object SpeechTaskManager {
    /**
     * Maps a session key to the marker of its latest locked request. Each such request replaces it
     * with a new Any(), which equals only itself.
     */
    val pendingTasks = ConcurrentHashMap<String, Any>()
    /**
     * Jobs keyed by session; each locked request cancels and removes the entry for its key.
     */
    val activeJobs = ConcurrentHashMap<String, Job>()
    /**
     * Guards the marker swap and the job cancel, so two requests for the same key cannot
     * interleave those steps.
     */
    val taskLock = Any()

    var requestCounter = 0

    // 提交语音转写任务
    fun submitTranslationTask(uniqid: String, title: String, languageCode: String, enableSpeaker: Boolean, callback: TranscribeCallback, owner: LifecycleOwner) {
        val repository = SpeechTextRepository
        val actionCallback = ActionCallback(6, callback, owner)
        val data = MutableLiveData<ResponseARTaskIdCommon>()
        val errorData = MutableLiveData<Any>()
        val map: MutableMap<String, String> = LinkedHashMap()
        map["uniqid"] = uniqid
        map["title"] = title
        // For "origin" the language field is left out of the request entirely.
        if (languageCode != "origin") {
            map["language"] = languageCode
        }
        map["speaker_identification"] = 0.toString()
        map["source"] = "android"
        map["type"] = "4"
        map["return_type"] = "0"  // 返回类型
        map["content_type"] = "1"
        // truncation_at is sent only when enableSpeaker is true, while speaker_identification is
        // always sent as "0".
        if (enableSpeaker) {
            map["truncation_at"] = 0.toString()
        }
        // errorHandler is given errorData, the same LiveData the error observer below watches.
        val url = UrlBuilder.buildUrl(repository, RecCloudUtils.errorHandler(errorData), TextSpeechApi.DOCUMENTS_PATH)
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = repository.getHeader()
        request.params = repository.combineParams(map)
        // If a value is already set when the observers attach, LiveData still delivers the latest
        // one once the owner is active.
        request.build().execute(
            LiveDataCallback(data, errorData, ResponseARTaskIdCommon::class.java, ResponseMapper(repository, 0))
        )
        // Both observers are bound to owner. The error observer also receives uniqid,
        // languageCode, enableSpeaker and title.
        val successObserver = LogSuccessCallback(5, actionCallback)
        data.observe(owner, ObserverAdapter(13, successObserver))
        val errorObserver = CreateDocumentsCallback(actionCallback, uniqid, languageCode, enableSpeaker, title)
        errorData.observe(owner, ObserverAdapter(13, errorObserver))
    }


    // 查询任务结果
    fun queryTaskResult(
        taskId: String,
        speechTextTaskCallback: TranscribeCallback,
        owner: LifecycleOwner,
        uniqid: String,
        skipPending: Boolean
    ) {
        // 1. 生成唯一会话标识符
        val session = StringBuilder().apply {
            // An empty taskId falls back to uniqid. For example, taskId "" with uniqid "u1" and an
            // owner hash of 42 gives the key "u1_42".
            append(taskId.takeIf { it.isNotEmpty() } ?: uniqid)
            append("_")
            // The owner's identity hash keeps the same task viewed from two owners in separate
            // sessions.
            append(System.identityHashCode(owner))
        }.toString()

        // 2. 会话锁（prevent multiple concurrent calls for the same session）
        if (!skipPending) {
            // With skipPending the marker and jobs are left untouched, and the callback below gets
            // a null marker.
            synchronized(taskLock) {
                pendingTasks[session] = Any() // 标记进行中

                // 取消之前的连接
                activeJobs[session]?.cancel(null) // 取消之前的协程作业
                activeJobs.remove(session)
            }
        }

        // 3. 取出会话标记（skipPending 时为 null），供回调判断会话是否仍有效
        val finalSession = if (!skipPending) pendingTasks[session] else null

        // 4. 查询文档结果
        SpeechTextRepository.loadDocumentInfo(
            owner,
            taskId,
            uniqid,
            Analytics(
                TranscribeQueryCallback(speechTextTaskCallback),
                finalSession,   // 将 finalSession 传递给回调函数
                session,        // 将 session 标识符传递给回调函数
                owner,
                taskId,
                uniqid
            )
        )
    }

    /**
     * Always takes the session lock. uniqid defaults to "", so an empty taskId gives a key of "_"
     * followed by the owner hash.
     */
    fun queryTaskResultDefault(
        taskId: String,
        callback: TranscribeCallback,
        owner: LifecycleOwner,
        uniqid: String = ""
    ) {
        queryTaskResult(
            taskId = taskId,
            speechTextTaskCallback = callback,
            owner = owner,
            uniqid = uniqid,
            skipPending = false
        )
    }

    /**
     * Requests the translation of document taskId. The session key for task "abc", language "en",
     * type 2 and activity hash 42 is "cl_abc_en_2_42".
     */
    fun requestAudioTranslation(
        taskId: String,
        language: String,
        selectedType: Int,
        speechTextTaskCallback: TranslateResultCallback,
        activity: AudioRecordResultActivity,
        skipPending: Boolean
    ) {
        // 唯一会话标识符
        val session = "cl_${taskId}_${language}_${selectedType}_${System.identityHashCode(activity)}"

        // 会话锁（只有在不跳过挂起任务时才应用锁）
        if (!skipPending) {
            // Performs the same marker swap and job cancel as queryTaskResult, under the same
            // lock.
            synchronized(taskLock) {
                pendingTasks[session] = Any() // 标记进行中

                // 取消之前的连接
                activeJobs[session]?.cancel(null) // 取消之前的协程作业
                activeJobs.remove(session)
            }
        }

        // 取出会话标记（skipPending 时为 null），供回调判断会话是否仍有效
        val finalSession = if (!skipPending) pendingTasks[session] else null

        // 组装翻译结果回调
        val callback = TranslateProgressCallback().apply {
            // Copies the task, language, type and activity onto the callback, together with the
            // session key and its marker.
            this@apply.view = speechTextTaskCallback
            this@apply.sessionMarker = finalSession  // 使用 finalSession
            this@apply.sessionKey = session
            this@apply.paint = activity
            this@apply.taskId = taskId
            this@apply.language = language
            this@apply.selectedType = selectedType
        }

        val repository = SpeechTextRepository
        val data = MutableLiveData<SpeechTextInfoDetailedTranslate>()
        val errorData = MutableLiveData<Any>()
        val map: MutableMap<String, String> = LinkedHashMap()
        map["language"] = language
        map["selected_type"] = selectedType.toString()
        // The path already ends in "?". For example, task "abc" gives
        // /ai/audio/recognition/automatic/documents/abc/translations? before any parameters are
        // added.
        val path = StringBuilderUtils.concatThree("/ai/audio/recognition/automatic/documents/", taskId, "/translations?")
        var url = UrlBuilder.buildUrl(repository, RecCloudUtils.errorHandler(errorData), path)
        val header = repository.getHeader()
        val params = repository.combineParams(map)
        // 将参数拼接到 GET 请求地址上
        if (params != null && url != null && params.isNotEmpty()) {
            // Uri.Builder encodes each appended value. If params is null or empty, or the URL is
            // null, the URL is used as built.
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        RecCloudUtils.getRequest(url, params, header).execute(
            LiveDataCallback(data, errorData, SpeechTextInfoDetailedTranslate::class.java, ResponseForwarder(repository, 16))
        )
        val successObserver = LogSuccessCallback(7, callback)
        // Both observers follow the activity's lifecycle rather than a separate owner.
        data.observe(activity, ObserverAdapter(13, successObserver))
        // The error observer holds the same callback as the success path, along with the request's
        // type, task and language.
        val errorObserver = ToolsChatTaskCallback(selectedType, 4, taskId, language, callback)
        errorData.observe(activity, ObserverAdapter(13, errorObserver))
    }

}
