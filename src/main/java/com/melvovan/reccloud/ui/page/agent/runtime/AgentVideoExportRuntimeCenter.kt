/*
 * A process-wide, in-memory registry of video export tasks, held in an insertion-ordered map and
 * published as immutable snapshots through a StateFlow. enqueue stores a new ENQUEUED task and
 * returns its key; the update methods then replace that entry with a copy carrying a new status
 * (POLLING, DOWNLOADING, SUCCESS or FAILED) and republish. A separate set of keys lets one worker
 * claim a task with tryAcquireProcessing and free it with releaseProcessing. All map and set
 * access shares one lock, and each mutation publishes while still holding it, so flow emissions
 * follow mutation order.
 */
package com.melvovan.reccloud.ui.page.agent.runtime

import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object AgentVideoExportRuntimeCenter {
    enum class TaskStatus {
        ENQUEUED,
        POLLING,
        DOWNLOADING,
        SUCCESS,
        FAILED
    }

    data class RuntimeTask(
        val taskKey: String,
        val sessionId: String,
        val videos: List<VideoTaskResult>,
        val request: AgentVideoExportRequest,
        val exportFileName: String,
        val status: TaskStatus,
        val exportTaskId: String? = null,
        val playbackUri: String? = null,
        val albumUri: String? = null,
        val errorMessage: String? = null,
        val updatedAt: Long = System.currentTimeMillis()
    )

    private val lock = Any()
    private val runtimeTaskMap = linkedMapOf<String, RuntimeTask>()
    /**
     * Tracks keys currently claimed by a worker; independent of runtimeTaskMap, so a key can be
     * claimed whether or not a task exists for it.
     */
    private val processingTaskKeys = linkedSetOf<String>()
    /**
     * Makes keys unique even when two enqueue calls land in the same millisecond.
     */
    private val taskSequence = AtomicLong(0)

    private val _tasksFlow = MutableStateFlow<Map<String, RuntimeTask>>(emptyMap())
    val tasksFlow = _tasksFlow.asStateFlow()

    /**
     * Returns true only for the first caller per key until releaseProcessing is called; later
     * callers get false.
     */
    fun tryAcquireProcessing(taskKey: String): Boolean {
        return synchronized(lock) {
            if (processingTaskKeys.contains(taskKey)) {
                false
            } else {
                processingTaskKeys.add(taskKey)
                true
            }
        }
    }

    fun releaseProcessing(taskKey: String) {
        synchronized(lock) {
            processingTaskKeys.remove(taskKey)
        }
    }

    fun activeProcessingCount(): Int = synchronized(lock) { processingTaskKeys.size }

    /**
     * Each call creates a new entry, because the key carries a timestamp and sequence number, so
     * enqueueing the same videos twice yields two tasks.
     */
    fun enqueue(
        sessionId: String,
        videos: List<VideoTaskResult>,
        request: AgentVideoExportRequest,
        exportFileName: String
    ): String {
        val taskKey = buildTaskKey(sessionId, videos)
        synchronized(lock) {
            runtimeTaskMap[taskKey] = RuntimeTask(
                taskKey = taskKey,
                sessionId = sessionId,
                videos = videos.map { it.copy() },
                request = request,
                exportFileName = exportFileName,
                status = TaskStatus.ENQUEUED
            )
            publishLocked()
        }
        return taskKey
    }

    fun getTask(taskKey: String): RuntimeTask? = synchronized(lock) { runtimeTaskMap[taskKey] }

    fun updateTaskPayload(
        taskKey: String,
        request: AgentVideoExportRequest,
        videos: List<VideoTaskResult>
    ) {
        synchronized(lock) {
            // Updates for an unknown key are silently ignored; the same holds for every update
            // method below.
            val current = runtimeTaskMap[taskKey] ?: return
            runtimeTaskMap[taskKey] = current.copy(
                request = request,
                videos = videos.map { it.copy() },
                updatedAt = System.currentTimeMillis()
            )
            publishLocked()
        }
    }

    /**
     * Status moves are not checked, so any update method may follow any other.
     */
    fun updatePolling(taskKey: String, exportTaskId: String?) {
        synchronized(lock) {
            val current = runtimeTaskMap[taskKey] ?: return
            runtimeTaskMap[taskKey] = current.copy(
                status = TaskStatus.POLLING,
                exportTaskId = exportTaskId ?: current.exportTaskId,
                errorMessage = null,
                updatedAt = System.currentTimeMillis()
            )
            publishLocked()
        }
    }

    fun updateDownloading(taskKey: String, exportTaskId: String?) {
        synchronized(lock) {
            val current = runtimeTaskMap[taskKey] ?: return
            runtimeTaskMap[taskKey] = current.copy(
                status = TaskStatus.DOWNLOADING,
                exportTaskId = exportTaskId ?: current.exportTaskId,
                errorMessage = null,
                updatedAt = System.currentTimeMillis()
            )
            publishLocked()
        }
    }

    fun updateSuccess(taskKey: String, playbackUri: String, albumUri: String?) {
        synchronized(lock) {
            val current = runtimeTaskMap[taskKey] ?: return
            runtimeTaskMap[taskKey] = current.copy(
                status = TaskStatus.SUCCESS,
                playbackUri = playbackUri,
                albumUri = albumUri,
                errorMessage = null,
                updatedAt = System.currentTimeMillis()
            )
            publishLocked()
        }
    }

    /**
     * Keeps exportTaskId, playbackUri and albumUri from earlier states; only status, message and
     * timestamp change.
     */
    fun updateFailed(taskKey: String, errorMessage: String?) {
        synchronized(lock) {
            val current = runtimeTaskMap[taskKey] ?: return
            runtimeTaskMap[taskKey] = current.copy(
                status = TaskStatus.FAILED,
                errorMessage = errorMessage,
                updatedAt = System.currentTimeMillis()
            )
            publishLocked()
        }
    }

    // Caller must hold the lock; emits a snapshot copy of the task map.
    private fun publishLocked() {
        // toMap copies the map so collectors never see later mutations of runtimeTaskMap.
        _tasksFlow.value = runtimeTaskMap.toMap()
    }

    private fun buildTaskKey(sessionId: String, videos: List<VideoTaskResult>): String {
        // Sorting by index makes the hash independent of list order; for example, videos with
        // index 2 then 1 hash the same as 1 then 2.
        val normalized = videos.sortedBy { it.index }.joinToString(separator = "|") { video ->
            "${video.index}_${video.taskId.orEmpty()}_${video.videoURL.orEmpty()}_${video.storyboardImageURL}"
        }
        // For session "s1" the first key looks like "s1#" plus 32 hex digits, then "#", the
        // current millis, "_1".
        return "$sessionId#${normalized.md5()}#${System.currentTimeMillis()}_${taskSequence.incrementAndGet()}"
    }

    private fun String.md5(): String {
        val digest = MessageDigest.getInstance("MD5").digest(toByteArray())
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
        // string.
        return digest.joinToString(separator = "") { "%02x".format(it) }
    }
}
