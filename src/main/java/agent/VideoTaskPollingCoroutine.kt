/*
 * Submits a batch of video generation tasks, then polls their status until no pending task id is
 * left. Creation runs on the IO dispatcher. Each round waits, queries every pending id in one
 * batch call and matches each returned item back to its result by task id. Finished tasks get
 * their video and audio cached before they are marked SUCCEEDED or FAILED. onSubmitted receives
 * the initial list, onPartial receives a fresh snapshot after each status change, and the final
 * list is returned.
 */
package agent

import app.api.AgentService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun VideoGenerationAgent.pollVideoTasks(
    tasks: ArrayList<String>,
    sessionId: String,
    userId: String,
    projectId: String,
    modelName: String,
    onResults: (List<VideoTaskResult>) -> Unit,
    onSubmitted: (List<VideoTaskResult>) -> Unit,
    onPartial: (List<VideoTaskResult>) -> Unit,
): List<VideoTaskResult> =
    coroutineScope {
        // This list is updated in place by index through every later polling round.
        val results: MutableList<VideoTaskResult> = withContext(Dispatchers.IO) {
            createVideoTasks(tasks, onResults, modelName, sessionId, userId, projectId)
        }
        // A copy is passed, so the callback never sees later in-place updates.
        onSubmitted(results.toList())

        // Only results with a taskId are polled. Example: three results, one without a taskId,
        // give two pending ids.
        val pendingTaskIds = results.mapNotNull { it.taskId }.toMutableSet()
        // With nothing to poll, return without any query or wait.
        if (pendingTaskIds.isEmpty()) {
            return@coroutineScope results
        }

        while (pendingTaskIds.isNotEmpty()) {
            // retryDelay is in seconds, so 2 waits 2000 ms, including before the first query.
            delay(retryDelay * 1000L)

            // The order of this snapshot fixes the request order, and response items are matched
            // to ids by the same position.
            val taskIds = pendingTaskIds.toList()
            val completedTaskIds = mutableSetOf<String>()
            val request = AgentVideoV1BatchQueryRequest(taskIds)
            when (val v1Response = AgentService.queryVideoV1Batch(request)) {
                is ApiResult.Success -> {
                    val rawResults = v1Response.data.items
                    taskIds.forEachIndexed { index, taskId ->
                        val rawResult = rawResults.getOrNull(index) ?: return@forEachIndexed
                        // The lookup is by taskId, not position, because results can also hold
                        // entries without an id. An id that is not found stays pending.
                        val currentIndex = results.indexOfFirst { it.taskId == taskId }
                        if (currentIndex < 0) {
                            return@forEachIndexed
                        }
                        val response = rawResult.toV1QueryResponse()
                        // A missing state counts as 0, which does not enter the completion branch
                        // below.
                        val state = response.state ?: 0
                        if (state == 1) {
                            val finishedAt = System.currentTimeMillis()
                            // Cache names are keyed by the result's index. Example: index 3 gives
                            // storyboard_video_3 and storyboard_audio_3.
                            val videoUrl = cacheVideo(response.videoUrl, "storyboard_video_${results[currentIndex].index}")
                            val audioUrl = cacheAudio(response.audioUrl, "storyboard_audio_${results[currentIndex].index}")
                            // A task without a source audio only needs the video
                            val hasNoAudio = response.audioUrl.isNullOrBlank()
                            // A non-blank source audio that fails to cache makes the task fail
                            // even when the video cached.
                            if (!videoUrl.isNullOrBlank() && (hasNoAudio || !audioUrl.isNullOrBlank())) {
                                val updatedResponse = response.copy(videoUrl = videoUrl, audioUrl = audioUrl)
                                currentResultsUpdate@ run {
                                    results[currentIndex] = results[currentIndex].copy(
                                        status = VideoTaskStatus.SUCCEEDED,
                                        videoURL = videoUrl,
                                        queryResponse = updatedResponse,
                                        videoOssUpdatedAt = if (!response.videoOssObject.isNullOrBlank()) {
                                            finishedAt
                                        } else {
                                            results[currentIndex].videoOssUpdatedAt
                                        },
                                        audioOssUpdatedAt = if (!response.audioOssObject.isNullOrBlank()) {
                                            finishedAt
                                        } else {
                                            results[currentIndex].audioOssUpdatedAt
                                        },
                                    )
                                }
                            } else {
                                // A finished task whose files could not be cached is recorded as
                                // failed with the generic video failure message.
                                results[currentIndex] = results[currentIndex].copy(
                                    status = VideoTaskStatus.FAILED,
                                    queryResponse = response,
                                    error = getVideoFailedMessage(),
                                )
                            }
                            // Each completed task publishes its own snapshot, so onPartial can
                            // fire several times in one round.
                            onPartial(results.toList())
                            completedTaskIds += taskId
                        } else if (isV1TaskFailed(rawResult)) {
                            Logger.e(
                                "VideoGenerationAgent",
                                "视频批量查询任务失败: taskId=$taskId, state=$state, response=$response",
                            )
                            results[currentIndex] = results[currentIndex].copy(
                                status = VideoTaskStatus.FAILED,
                                queryResponse = response,
                                error = failureMessageByCode(rawResult.code),
                            )
                            onPartial(results.toList())
                            completedTaskIds += taskId
                        }
                    }
                }

                is ApiResult.Failure -> {
                    logBatchFailure("批量轮询基础视频任务请求失败", taskIds, v1Response)
                    // A non-policy request failure is only logged, so all ids are queried again
                    // next round. A policy failure fails every queried task with one shared
                    // message.
                    if (isPolicyFailure(v1Response)) {
                        taskIds.forEach { taskId ->
                            val currentIndex = results.indexOfFirst { it.taskId == taskId }
                            if (currentIndex >= 0) {
                                results[currentIndex] = results[currentIndex].copy(
                                    status = VideoTaskStatus.FAILED,
                                    error = handleFailure(v1Response).message,
                                )
                                completedTaskIds += taskId
                            }
                        }
                        // One snapshot is published after the whole failed batch has been marked.
                        onPartial(results.toList())
                    }
                }
            }
            // Only completed ids leave the set. Every other id is queried again in the next round.
            pendingTaskIds.removeAll(completedTaskIds)
        }
        return@coroutineScope results
    }
