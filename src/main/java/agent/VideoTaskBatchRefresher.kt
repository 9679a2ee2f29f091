/*
 * Polls the batch video-status API until every loading task that has an id reaches a final state,
 * and reports each change through the handler. refresh fails loading tasks that have no id, then
 * loops. Each round waits, queries all pending ids in one request, replaces matching tasks with
 * updated copies and drops settled ids from the pending set. Every notification passes a fresh
 * copy of the whole list.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import agent.chat.ToolsChatMessageHandler
import app.api.AgentService
import app.api.AgentVideoBatchQueryV2Call
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryResponse

internal class VideoTaskBatchRefresher(
    private val inputTasks: List<VideoTaskResult>,
    private val onResult: ToolsChatMessageHandler,
    private val agentHelper: VideoGenerationAgent
) {
    /**
     * Returns a list of the same size and order as the input, in which tasks are only replaced by
     * updated copies. An empty input returns at once and never calls the handler.
     */
    suspend fun refresh(): List<VideoTaskResult> {
        if (inputTasks.isEmpty()) {
            return emptyList()
        }

        // A working copy, so the caller's list is never modified, and its indices match
        // inputTasks.
        val resultTasks = inputTasks.toMutableList()
        val pendingTaskIds = mutableSetOf<String>()

        resultTasks.forEach { task ->
            val taskId = task.taskId
            if (task.isLoading && !taskId.isNullOrBlank()) {
                pendingTaskIds.add(taskId)
            }
        }

        var changed = false
        // A loading task without an id can never be polled, so it fails now. A prior prompt-policy
        // error is kept, and any other error becomes the generic video failure.
        resultTasks.forEachIndexed { index, task ->
            if (task.isLoading && task.taskId.isNullOrBlank()) {
                val failureMessage = if (task.error == VideoGenerationAgent.promptPolicyFailedMessage) {
                    VideoGenerationAgent.promptPolicyFailedMessage
                } else {
                    VideoGenerationAgent.videoFailedMessage
                }
                resultTasks[index] = task.copy(status = VideoTaskStatus.FAILED, error = failureMessage)
                changed = true
            }
        }
        if (changed) {
            onResult.invoke(resultTasks.toList())
        }

        if (pendingTaskIds.isEmpty()) {
            return resultTasks
        }

        // Poll until every pending task has reached a final state
        while (pendingTaskIds.isNotEmpty()) {
            // retryDelay is in seconds: a value of 3 waits 3000 ms before each query, including
            // the first one.
            delay(agentHelper.retryDelay * 1000L)
            val updatedStatusIds = mutableSetOf<String>()
            // A snapshot of the ids, so that response items can be paired by position while the
            // set stays untouched until the round ends.
            val taskIds = pendingTaskIds.toList()
            when (val batchResponse = AgentService.sendRequest(AgentVideoBatchQueryV2Call(AgentVideoBatchQueryRequest(taskIds), null) as suspend () -> Any)) {
                is ApiResult.Success -> {
                    taskIds.forEachIndexed { index, taskId ->
                        val batchItem = (batchResponse.data as AgentVideoBatchQueryResponse).items.getOrNull(index) ?: return@forEachIndexed
                        // Only the first task with this id is updated. An id that matches no task
                        // is skipped and stays pending.
                        val taskIndex = resultTasks.indexOfFirst { it.taskId == taskId }
                        if (taskIndex < 0) {
                            return@forEachIndexed
                        }

                        // A null state counts as 0. State 1 always settles the task, while any
                        // other state settles it only when isTaskFailed returns true.
                        when (val state = batchItem.state ?: 0) {
                            1 -> {
                                val updatedAt = System.currentTimeMillis()
                                val videoUrl = batchItem.videoUrl
                                // Caching runs on the IO dispatcher, with a key made of the prefix
                                // and the task's index field and with the listed video extensions.
                                val ossObject = withContext(Dispatchers.IO) {
                                    agentHelper.cacheMediaToSandbox(
                                        videoUrl,
                                        "$VIDEO_TASK_BATCH_KEY_PREFIX${resultTasks[taskIndex].index}",
                                        ".mp4",
                                        agentHelper.videoCacheDir,
                                        setOf("mp4", "mov", "m4v", "webm"),
                                    )
                                }
                                // A null or blank cache result turns a state-1 item into a failure
                                // with the generic video message instead of a success.
                                resultTasks[taskIndex] = if (!ossObject.isNullOrBlank()) {
                                    resultTasks[taskIndex].copy(
                                        status = VideoTaskStatus.SUCCEEDED,
                                        videoURL = ossObject,
                                        queryResponse = VideoGenerationAgent.toQueryResponse(batchItem, ossObject),
                                        batchQueryResponse = batchItem,
                                        videoOssUpdatedAt = if (batchItem.videoOssObject.isNullOrBlank()) {
                                            // If the item has no video OSS object, the earlier
                                            // timestamp is kept. Otherwise the time taken before
                                            // caching is used.
                                            resultTasks[taskIndex].videoOssUpdatedAt
                                        } else {
                                            updatedAt
                                        },
                                        error = null
                                    )
                                } else {
                                    resultTasks[taskIndex].copy(
                                        status = VideoTaskStatus.FAILED,
                                        queryResponse = VideoGenerationAgent.toQueryResponse(batchItem, null),
                                        batchQueryResponse = batchItem,
                                        error = VideoGenerationAgent.videoFailedMessage
                                    )
                                }
                                // Each settled task triggers its own notification, so one round
                                // can call the handler several times.
                                onResult.invoke(resultTasks.toList())
                                updatedStatusIds.add(taskId)
                            }

                            else -> {
                                if (agentHelper.isTaskFailed(batchItem)) {
                                    Logger.e("VideoGenerationAgent", "视频批量查询任务失败: taskId=$taskId, state=$state, response=$batchItem")
                                    resultTasks[taskIndex] = resultTasks[taskIndex].copy(
                                        status = VideoTaskStatus.FAILED,
                                        queryResponse = VideoGenerationAgent.toQueryResponse(batchItem, null),
                                        batchQueryResponse = batchItem,
                                        error = VideoGenerationAgent.failureMessage(batchItem.code)
                                    )
                                    onResult.invoke(resultTasks.toList())
                                    updatedStatusIds.add(taskId)
                                }
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // Every failed request is logged, but only a policy failure settles the tasks.
                    // Any other failure leaves all ids pending for another try after the delay.
                    VideoGenerationAgent.logBatchFailure(agentHelper, "恢复高级视频任务请求失败", taskIds, batchResponse)
                    if (VideoGenerationAgent.isPolicyFailure(batchResponse)) {
                        val failureMessage = VideoGenerationAgent.handleFailure(batchResponse).message
                        taskIds.forEach { taskId ->
                            val taskIndex = resultTasks.indexOfFirst { it.taskId == taskId }
                            if (taskIndex >= 0) {
                                val task = resultTasks[taskIndex]
                                resultTasks[taskIndex] = task.copy(status = VideoTaskStatus.FAILED, error = failureMessage)
                                updatedStatusIds.add(taskId)
                            }
                        }
                        onResult.invoke(resultTasks.toList())
                    }
                }
            }

            // Settled ids are removed only after the whole round, so the loop ends once every
            // pending id has been settled.
            pendingTaskIds.removeAll(updatedStatusIds)
        }

        return resultTasks
    }

    companion object {
        /**
         * The prefix of the cache key passed to cacheMediaToSandbox for each finished video.
         */
        private const val VIDEO_TASK_BATCH_KEY_PREFIX = "advanced_video_resume_"
    }
}
