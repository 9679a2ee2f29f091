/*
 * Sends long-video analytics events: a one-time page exposure, send-button clicks, and success or
 * failure results for tasks. Every event carries the model from modelProvider, and the voice is
 * added only under each method's own conditions. Result reports take the start time out of
 * startTimes by track key, so callers store a System.currentTimeMillis() value there under the
 * same key beforehand. Each Analytics call runs inside runCatching, so a reporting error is logged
 * and never reaches the caller.
 */
package agent.chat

import android.util.Log
import app.analytics.Analytics
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus

internal class LongVideoTracker(
    private val voiceProvider: () -> String,
    private val modelProvider: () -> String
) {
    /**
     * Start time in epoch milliseconds per track key. Each result report removes its entry, so a
     * second report for the same key finds no start time.
     */
    val startTimes = mutableMapOf<String, Long>()
    val trackKeys = linkedSetOf<String>()

    /** Stored user-message count per session id, reported with the page exposure. */
    val pendingResults = mutableMapOf<String, Int>()
    /**
     * Set before the report is sent, so a failed exposure report is not retried either.
     */
    var reportedFlag = false

    /** The params every long-video event carries: the model and the voice label. */
    fun appendCommonParams(params: HashMap<String, String>) {
        putModel(params)
        params["voice"] = voiceProvider()
    }

    /**
     * Reports the chat page exposure once per tracker, with the session's stored user-message
     * count; later calls do nothing.
     */
    fun reportShowPageIfNeeded(sessionId: String?) {
        if (reportedFlag) return
        reportedFlag = true
        runCatching {
            val params = HashMap<String, String>()
            params["session_id"] = sessionId.orEmpty()
            // A null session id, or a session with no stored count, reports 0.
            params["history_count"] = (sessionId?.let { pendingResults[it] } ?: 0).toString()
            appendCommonParams(params)
            Analytics.kv("""Expose_AgentLongVideo""", params)
        }.exceptionOrNull()?.let {
            Log.w("""AgentLongVideoTracker""", """reportShowPage failed""", it)
        }
    }

    /**
     * Reports a tap on send like the screen's other button clicks ("sendMessage"), with the
     * session and the workflow stage; the message text itself is not sent.
     */
    fun reportSendMessageClick(@Suppress("UNUSED_PARAMETER") prompt: String, sessionId: String?, stage: WorkflowStage?) {
        runCatching {
            val params = HashMap<String, String>()
            params["clickButton"] = """sendMessage"""
            params["session_id"] = sessionId.orEmpty()
            params["stage"] = stage?.name.orEmpty()
            appendCommonParams(params)
            // Voice stays only for the basic model; any other model, including "unknown", sends
            // clicks without it.
            if (params["model"] != """basic""") params.remove("voice")
            Analytics.kv("""Expose_AgentLongVideo""", params)
        }.exceptionOrNull()?.let {
            Log.w("""AgentLongVideoTracker""", """reportSendMessageClick failed""", it)
        }
    }

    /** The counts and prices of a cost confirmation card, sent with its accept clicks. */
    fun buildQuoteParams(quote: ChatMessageItem.AI.QuoteConfirm): Map<String, String> = linkedMapOf(
        "screenwriter_count" to quote.screenwriterCount.toString(),
        "character_count" to quote.characterCount.toString(),
        "storyboard_count" to quote.storyboardCount.toString(),
        "video_count" to quote.videoCount.toString(),
        "screenwriter_price" to quote.screenwriterPrice.toString(),
        "character_price" to quote.characterPrice.toString(),
        "storyboard_price" to quote.storyboardPrice.toString(),
        "video_price" to quote.videoPrice.toString(),
        "total_cost" to quote.totalCost.toString(),
    )

    // A blank model name is reported as "unknown".
    fun putModel(params: HashMap<String, String>) {
        params["model"] = modelProvider().takeUnless { it.isBlank() } ?: """unknown"""
    }

    fun reportSuccess(taskType: String, trackKey: String, sessionId: String?) {
        // substringBefore returns the whole key when there is no '#'. For example, "s1#video#3"
        // gives "s1" and "s1" stays "s1".
        val resolvedSessionId = sessionId ?: trackKey.substringBefore("#")
        val startTime = startTimes.remove(trackKey)
        // A missing start time, or a negative difference from a clock change, is reported as 0 ms.
        val durationMs = if (startTime != null) {
            (System.currentTimeMillis() - startTime).takeIf { it >= 0 }
        } else null

        runCatching {
            val params = HashMap<String, String>()
            params["isSuccess"] = """1"""
            params["task_type"] = taskType
            params["session_id"] = resolvedSessionId
            params["duration_ms"] = (durationMs ?: 0L).toString()
            putModel(params)
            // Voice is attached to a result only for a download on the basic model.
            if (taskType == """download""" && params["model"] == """basic""") {
                params["voice"] = voiceProvider()
            }
            Analytics.kv("""Result_AgentLongVideo""", params)
        }.exceptionOrNull()?.let {
            Log.w("""AgentLongVideoTracker""", """reportResultSuccess failed: $taskType""", it)
        }
    }

    /**
     * Reports a failed task. Missing status and HTTP codes are derived from the message by the
     * resolveLongVideoError helpers. The reason text carries normalized values, while the message
     * and status fields carry the raw inputs.
     */
    fun reportResult(
        taskType: String,
        trackKey: String,
        message: String,
        status: String,
        sessionId: String? = null,
        taskId: String? = null,
        statusCode: String? = null,
        httpCode: String? = null
    ) {
        val resolvedSessionId = sessionId ?: trackKey.substringBefore("#")
        // Removing the start time ends tracking for this key, so a later report for it finds none.
        val startTime = startTimes.remove(trackKey)
        val durationMs = if (startTime != null) {
            (System.currentTimeMillis() - startTime)
        } else null

        val computedStatusCode = statusCode ?: resolveLongVideoErrorStatusCode(message)
        val computedHttpCode = httpCode ?: resolveLongVideoErrorHttpCode(message)

        // For example, a blank status, httpCode "503" and no taskId give "resultStatus=-1;
        // status=…; httpCode=503; message=…; taskId=unknown".
        val normalizedStatus = status.ifBlank { "-1" }
        val normalizedHttpCode = computedHttpCode.ifBlank { "-1" }
        val normalizedStatusCode = computedStatusCode.ifBlank { "-1" }
        val normalizedMessage = message.ifBlank { "unknown" }
        // A null taskId and a blank one both become "unknown".
        val normalizedTaskId = taskId?.ifBlank { "unknown" } ?: "unknown"

        val reason =
            "resultStatus=$normalizedStatus; status=$normalizedStatusCode; httpCode=$normalizedHttpCode; message=$normalizedMessage; taskId=$normalizedTaskId"

        runCatching {
            val params = HashMap<String, String>()
            params["isSuccess"] = """0"""
            params["task_type"] = taskType
            params["session_id"] = resolvedSessionId
            params["reason"] = reason
            params["message"] = message
            params["status"] = status
            putModel(params)
            if (taskType == """download""" && params["model"] == """basic""") {
                params["voice"] = voiceProvider()
            }
            Analytics.kv("""Result_AgentLongVideo""", params)
        }.exceptionOrNull()?.let {
            Log.w("""AgentLongVideoTracker""", """reportResultFailure failed: $taskType""", it)
        }
    }

    companion object {
        /**
         * True only when the task is not loading, has status SUCCEEDED and has no error text. It
         * also needs a video URL on the result, or a URL or OSS object on its query response.
         */
        fun hasPlayableVideo(result: VideoTaskResult): Boolean {
            val hasUrl = !result.videoURL.isNullOrBlank()
            val queryResponse = result.queryResponse
            val hasQueryUrl = !queryResponse?.videoUrl.isNullOrBlank()
            val hasQueryOssObject = !queryResponse?.videoOssObject.isNullOrBlank()
            val hasVideo = hasUrl || hasQueryUrl || hasQueryOssObject
            return !result.isLoading &&
                    result.status == VideoTaskStatus.SUCCEEDED &&
                    result.error.isNullOrBlank() &&
                    hasVideo
        }
    }
}
