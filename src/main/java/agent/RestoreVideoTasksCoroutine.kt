/*
 * Polls a batch query endpoint until every loading video task with a task id has either succeeded
 * or failed, then returns the updated list. Loading tasks without an id are failed at once, and
 * the remaining ids form a pending set that is re-queried after each delay. Finished videos and
 * audio are cached locally through the helper before a task is marked succeeded. Every change is
 * pushed to onUpdate as a fresh list copy, while pending ids are only removed at the end of each
 * pass.
 */
package agent

import app.api.AgentService
import app.api.AgentVideoV1BatchQueryCall
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 恢复视频任务：轮询未完成任务状态，成功则下载视频和音频，并写入本地文件路径。
 */
@Suppress("CyclomaticComplexMethod")
suspend fun restoreVideoTasks(
    initialList: List<VideoTaskResult>,
    onUpdate: (List<VideoTaskResult>) -> Unit,
    helper: VideoGenerationAgent
): List<VideoTaskResult> {
    // Empty input returns at once, and onUpdate is never called.
    if (initialList.isEmpty()) return emptyList()

    // Works on a copy, so every change goes to currentList rather than to initialList.
    val currentList = initialList.toMutableList()
    // Being a set, duplicate ids are queried once, and later lookups update only the first entry
    // with that id.
    val pendingTaskIds =
        currentList
            .filter { it.isLoading }
            .mapNotNull { it.taskId.takeIf { id -> !id.isNullOrBlank() } }
            .toMutableSet()

    var hasChanges = false
    // A loading task with no id can never be polled, so it is failed now. A prompt-policy error is
    // kept, and any other error becomes the generic video failure message.
    currentList.forEachIndexed { index, result ->
        if (result.isLoading && result.taskId.isNullOrBlank()) {
            currentList[index] =
                result.copy(
                    status = VideoTaskStatus.FAILED,
                    error =
                        result.error.takeIf { it == VideoGenerationAgent.promptPolicyFailedMessage }
                            ?: VideoGenerationAgent.videoFailedMessage
                )
            hasChanges = true
        }
    }

    // A single callback covers all of the id-less failures at once.
    if (hasChanges) {
        onUpdate(currentList.toList())
    }

    // With nothing to poll, the early failures above are the whole result.
    if (pendingTaskIds.isEmpty()) return currentList

    while (pendingTaskIds.isNotEmpty()) {
        // retryDelay 以秒为单位
        delay(helper.retryDelay * 1000L)

        // Snapshots the ids, so completedTaskIds can be removed from the set after the pass
        // without touching the list being iterated.
        val batchTaskIds = pendingTaskIds.toList()
        val completedTaskIds = mutableSetOf<String>()

        val apiResult = AgentService.queryVideoV1Batch(AgentVideoV1BatchQueryRequest(batchTaskIds))

        when (apiResult) {
            is ApiResult.Success -> {
                // Each requested id is paired with the response item at the same position. An id
                // with no item stays pending for the next pass.
                batchTaskIds.forEachIndexed { itemIndex, taskId ->
                    val item = apiResult.data.items.getOrNull(itemIndex) ?: return@forEachIndexed
                    val resultIndex = currentList.indexOfFirst { it.taskId == taskId }
                    if (resultIndex < 0) return@forEachIndexed

                    val response = with(helper) { item.toV1QueryResponse() }
                    // A null state counts as 0, and only state 1 is handled as finished.
                    when (val state = response.state ?: 0) {
                        1 -> {
                            // Both OSS timestamps share this single value.
                            val now = System.currentTimeMillis()
                            // Cache file names use the entry's index, so index 2 gives
                            // "storyboard_video_2" with ".mp4". The set lists the extensions the
                            // helper is given to accept.
                            val localVideoPath = withContext(Dispatchers.IO) {
                                helper.cacheMediaToSandbox(
                                    response.videoUrl,
                                    "storyboard_video_${currentList[resultIndex].index.toString()}",
                                    ".mp4",
                                    helper.videoCacheDir,
                                    setOf("mp4", "mov", "m4v", "webm"),
                                )
                            }
                            val localAudioPath = withContext(Dispatchers.IO) {
                                helper.cacheMediaToSandbox(
                                    response.audioUrl,
                                    "storyboard_audio_${currentList[resultIndex].index.toString()}",
                                    ".mp3",
                                    helper.audioCacheDir,
                                    setOf("mp3", "m4a", "aac", "wav", "ogg", "flac"),
                                )
                            }
                            // Success needs a cached video, plus a cached audio whenever an audio
                            // URL was returned. For example, if the video is cached but the audio
                            // URL is non-blank and caching it returns null, the task fails.
                            currentList[resultIndex] =
                                if (
                                    !localVideoPath.isNullOrBlank() &&
                                        (response.audioUrl.isNullOrBlank() ||
                                            !localAudioPath.isNullOrBlank())
                                ) {
                                    // The stored response points at the local files instead of the
                                    // remote URLs.
                                    val localResponse =
                                        response.copy(
                                            videoUrl = localVideoPath,
                                            audioUrl = localAudioPath
                                        )
                                    currentList[resultIndex]
                                        .copy(
                                            status = VideoTaskStatus.SUCCEEDED,
                                            videoURL = localVideoPath,
                                            queryResponse = localResponse,
                                            videoOssUpdatedAt =
                                                if (!response.videoOssObject.isNullOrBlank()) {
                                                    // Timestamps are refreshed only when the response
                                                    // names an OSS object. Otherwise the earlier value
                                                    // is kept.
                                                    now
                                                } else {
                                                    currentList[resultIndex].videoOssUpdatedAt
                                                },
                                            audioOssUpdatedAt =
                                                if (!response.audioOssObject.isNullOrBlank()) {
                                                    now
                                                } else {
                                                    currentList[resultIndex].audioOssUpdatedAt
                                                },
                                            error = null
                                        )
                                } else {
                                    currentList[resultIndex].copy(
                                        status = VideoTaskStatus.FAILED,
                                        queryResponse = response,
                                        error = VideoGenerationAgent.videoFailedMessage
                                    )
                                }
                            // The caller sees each finished task immediately instead of waiting
                            // for the end of the pass.
                            onUpdate(currentList.toList())
                            // Both the success and the failure branch count as done, so the id is
                            // never queried again.
                            completedTaskIds += taskId
                        }

                        else -> {
                            // States that are neither 1 nor failed by helper.isV1TaskFailed leave
                            // the task pending.
                            if (helper.isV1TaskFailed(item)) {
                                Logger.e(
                                    "VideoGenerationAgent",
                                    "视频批量查询任务失败: taskId=$taskId, state=$state, response=$response"
                                )
                                currentList[resultIndex] =
                                    currentList[resultIndex].copy(
                                        status = VideoTaskStatus.FAILED,
                                        queryResponse = response,
                                        error = VideoGenerationAgent.failureMessage(item.code)
                                    )
                                onUpdate(currentList.toList())
                                completedTaskIds += taskId
                            }
                        }
                    }
                }
            }

            is ApiResult.Failure -> {
                // Only policy failures end tasks. For any other failure, every id in the batch
                // stays pending and is requested again after the next delay.
                helper.logBatchFailure("恢复基础视频任务请求失败", batchTaskIds, apiResult)
                if (VideoGenerationAgent.isPolicyFailure(apiResult)) {
                    val failure = VideoGenerationAgent.handleFailure(apiResult)
                    batchTaskIds.forEach { taskId ->
                        val resultIndex = currentList.indexOfFirst { it.taskId == taskId }
                        if (resultIndex >= 0) {
                            currentList[resultIndex] =
                                currentList[resultIndex].copy(
                                    status = VideoTaskStatus.FAILED,
                                    error = failure.message
                                )
                            completedTaskIds += taskId
                        }
                    }
                    onUpdate(currentList.toList())
                }
            }
        }

        // Ids are removed once, after the whole batch has been processed.
        pendingTaskIds.removeAll(completedTaskIds)
    }

    // Holds every status change made while polling, in the original order.
    return currentList
}
