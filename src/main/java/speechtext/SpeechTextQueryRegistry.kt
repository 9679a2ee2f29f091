package speechtext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.api.SpeechTextRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls the detail of speech-to-text tasks until they finish. Each task id holds one token: a
 * newer [start] (or [cancel]) replaces it, and a poll whose token is no longer registered stops.
 * Results go through the kind-2 Analytics request callback, which schedules the next
 * [pollQuery] (in progress) or [retryQuery] (request failed) and records the job here.
 */
object SpeechTextQueryRegistry {
    const val POLL_INTERVAL_MS = 3000L
    const val RETRY_INTERVAL_MS = 5000L

    // SpeechTaskManager's session registry, which the kind-2 callbacks check (SpeechTaskManager.
    // queryTaskResult hands them its session key and marker).
    @JvmField
    val lock: Any = app.upload.SpeechTaskManager.taskLock
    @JvmField
    val tokens: MutableMap<String, Any> = app.upload.SpeechTaskManager.pendingTasks
    @JvmField
    val jobs: MutableMap<String, Job> = app.upload.SpeechTaskManager.activeJobs

    /** Starts polling [taskId] at once, replacing any earlier query for it; returns the new token. */
    @JvmStatic
    fun start(taskId: String, type: String, callback: SpeechTextQueryCallback, owner: LifecycleOwner, extra: String): Any {
        val token = QueryToken()
        synchronized(lock) {
            jobs.remove(taskId)?.cancel()
            tokens[taskId] = token
        }
        val job = owner.lifecycleScope.launch { query(taskId, token, type, callback, owner, extra) }
        synchronized(lock) {
            if (tokens[taskId] === token) jobs[taskId] = job
        }
        return token
    }

    /** Stops polling [taskId]. */
    @JvmStatic
    fun cancel(taskId: String) {
        synchronized(lock) {
            tokens.remove(taskId)
            jobs.remove(taskId)?.cancel()
        }
    }

    /** The token of a query begun by [start]; SpeechTaskManager's session markers are plain objects. */
    private class QueryToken

    suspend fun pollQuery(taskId: String, token: Any, type: String, callback: SpeechTextQueryCallback, owner: LifecycleOwner, extra: String) {
        delay(POLL_INTERVAL_MS)
        query(taskId, token, type, callback, owner, extra)
    }

    suspend fun retryQuery(taskId: String, token: Any, type: String, callback: SpeechTextQueryCallback, owner: LifecycleOwner, extra: String) {
        delay(RETRY_INTERVAL_MS)
        query(taskId, token, type, callback, owner, extra)
    }

    private suspend fun query(taskId: String, token: Any, type: String, callback: SpeechTextQueryCallback, owner: LifecycleOwner, extra: String) {
        if (synchronized(lock) { tokens[taskId] } !== token) return
        // From a SpeechTaskManager query (its marker, not a [start] token) the key is its session,
        // type the task id and extra the uniqid: the detail is asked again as that query asked it.
        if (token !is QueryToken) {
            SpeechTextRepository.loadDocumentInfo(owner, type, extra, Analytics(callback, token, taskId, owner, type, extra))
            return
        }
        val result = withContext(Dispatchers.IO) { runCatching { SpeechTextRepository.getDocumentInfo(taskId) } }
        val handler = Analytics(callback, token, taskId, owner, type, extra)
        val detail = result.getOrNull()
        if (detail != null) {
            handler.onSuccess(detail)
        } else {
            handler.onError(-1, 0, result.exceptionOrNull()?.message ?: "")
        }
    }
}
