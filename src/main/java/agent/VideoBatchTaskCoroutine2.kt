/*
 * Submits a batch of video generation tasks in one create call, then polls them until each reaches
 * a final state, keeping a result list ordered by source index. Sources are sorted and turned into
 * plans that carry subjects and a preview image. Each plan is copied into a pending result whose
 * position matches the plan's listIndex. Create-time outcomes mark items running or failed and
 * report policy violations, and polling then updates items by task ID. onProgress fires after
 * creation and onBatchProgress after each polled change; the same list is returned at the end.
 */
package agent

import app.api.AgentService
import app.api.AgentVideoBatchQueryV2Call
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateItem
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryRequest
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchQueryResponse

// Each planned item is an AdvancedVideoRegenerateInput (agent/AdvancedVideoRegenerateInput.kt): its position in the result list, the source task, resolved subjects and preview image.
suspend fun VideoGenerationAgent.runVideoBatchTask(
    sourceItems: List<VideoTaskResult>,
    allScenes: List<AgentScene>,
    allCharacterResults: List<CharacterImageResult>,
    onPolicyViolation: (List<PromptPolicyViolation>) -> Unit,
    onProgress: (List<VideoTaskResult>) -> Unit,
    onBatchProgress: (List<VideoTaskResult>) -> Unit,
    modelType: Int,
    userId: String,
    style: String,
    scale: String,
): List<VideoTaskResult> {
    // Sorting by index fixes the output order: sources with index 3, 1, 2 become 1, 2, 3, and
    // their plans get listIndex 0, 1, 2.
    val orderedSources = sourceItems.sortedBy { it.index }
    if (orderedSources.isEmpty()) return emptyList()

    // associateBy keeps the last entry per key, so a repeated scene index or character name
    // resolves to the later item.
    val sceneMap = allScenes.associateBy { it.index }

    val characterResultMap = allCharacterResults.associateBy { it.name }

    val plans = orderedSources.mapIndexed { outputIndex: Int, source: VideoTaskResult ->
        val scene = sceneMap[source.index]
        // Only resolved character names that have a matching result become subjects; unmatched
        // names are dropped.
        val subjects = buildSubjects(ArrayList(scene?.resolvedCharacters().orEmpty().mapNotNull { name ->
            characterResultMap[name]
        }))
        // The preview comes from the first resolved character with any of imageURL, remoteImageURL
        // or imageOssObject, checked in that order. If none has one, it falls back to the source's
        // storyboard URL when not blank, and otherwise to null.
        val sourceImageRef =
            scene?.resolvedCharacters().orEmpty().firstNotNullOfOrNull { name ->
                val result = characterResultMap[name]
                result?.imageURL ?: result?.remoteImageURL ?: result?.imageOssObject
            } ?: source.storyboardImageURL?.takeIf { it.isNotBlank() }
        AdvancedVideoRegenerateInput(
            listIndex = outputIndex,
            source = source,
            subjects = subjects,
            previewImageRef = sourceImageRef,
        )
    }

    // Each result starts as a copy of its source, reset to PENDING with no task, video or error.
    // Because plans are in listIndex order, taskResults[plan.listIndex] is always that plan's own
    // entry.
    val taskResults: MutableList<VideoTaskResult> = plans.map { plan ->
        plan.source.copy(
            taskId = null,
            duration = modelType,
            storyboardImageURL = plan.previewImageRef.orEmpty(),
            status = VideoTaskStatus.PENDING,
            videoURL = null,
            queryResponse = null,
            batchQueryResponse = null,
            error = null,
        )
    }.toMutableList()

    // Request items follow plan order, and an empty subject list is sent as null. modelType fills
    // duration both here and in the results.
    val createRequest = AgentVideoBatchCreateRequest(
        items = plans.map {
            AgentVideoBatchCreateItem(
                prompt = it.source.fullPrompt,
                model = style,
                subjects = it.subjects.takeIf { it.isNotEmpty() },
                audio = true,
                duration = modelType,
                aspectRatio = scale,
                resolution = normalizeResolution(userId),
            )
        },
    )
    // A failed create call marks every item FAILED with the same message, reports once through
    // onProgress and returns without any polling.
    val createResponse = when (val response = AgentService.instance.createVideoBatch(createRequest)) {
        is ApiResult.Success<*> -> response.data as AgentVideoBatchCreateResponse
        is ApiResult.Failure -> {
            val failed = handleFailure(response)
            taskResults.indices.forEach { index ->
                taskResults[index] = taskResults[index].copy(
                    status = VideoTaskStatus.FAILED,
                    error = failed.message
                )
            }
            onProgress(taskResults.toList())
            return taskResults
        }
    }

    val violations = mutableListOf<PromptPolicyViolation>()
    // Response entries are paired with plans by position, so a missing entry passes null to both
    // isPolicyViolationCode and toSubmitResult.
    plans.forEachIndexed { index: Int, plan: AdvancedVideoRegenerateInput ->
        val responseItem = createResponse.taskIds.getOrNull(index)
        // The violation is recorded under the plan's listIndex so the caller can locate the result
        // row. The item still goes through the submit check below.
        if (isPolicyViolationCode(responseItem?.code)) {
            violations += PromptPolicyViolation(
                itemIndex = plan.listIndex,
                prohibitedWords = responseItem?.prohibitedWords.orEmpty(),
            )
        }
        // Success yields the task ID and RUNNING; only items that received a taskId are polled
        // later.
        when (val result = responseItem.toSubmitResult()) {
            is ApiResult.Success -> {
                taskResults[plan.listIndex] = taskResults[plan.listIndex].copy(
                    taskId = result.data,
                    status = VideoTaskStatus.RUNNING,
                )
            }

            is ApiResult.Failure -> {
                Logger.e(
                    "VideoGenerationAgent",
                    "视频V2批量创建任务失败: index=$index, request=${
                        createRequest.items.getOrNull(
                            index
                        )
                    }, responseItem=${createResponse.taskIds.getOrNull(index)}, message=${result.message}"
                )
                taskResults[plan.listIndex] = taskResults[plan.listIndex].copy(
                    status = VideoTaskStatus.FAILED,
                    error = result.message,
                )
            }
        }
    }

    // Violations are reported before the progress update that follows.
    if (violations.isNotEmpty()) {
        onPolicyViolation(violations)
    }
    onProgress(taskResults.toList())

    // Poll the created tasks until every one has finished or failed.
    val pending =
        taskResults.mapNotNull { item -> item.taskId }.toMutableSet()
    // Each round waits retryDelay seconds first, so even the first query happens after a delay.
    while (pending.isNotEmpty()) {
        delay(retryDelay * 1000L)
        val ids = pending.toList()
        val completedIds = mutableSetOf<String>()
        val response = AgentService.sendRequest(
            AgentVideoBatchQueryV2Call(AgentVideoBatchQueryRequest(taskIds = ids), null) as suspend () -> Any
        )
        when (response) {
            is ApiResult.Success -> {
                val queryResponse = response.data as AgentVideoBatchQueryResponse
                // Query items are matched to the queried IDs by position. An ID whose item is
                // missing, or whose result can no longer be found, stays pending for the next
                // round.
                ids.forEachIndexed { index: Int, taskId: String ->
                    val itemResponse = queryResponse.items.getOrNull(index) ?: return@forEachIndexed

                    val resultIndex = taskResults.indexOfFirst { item -> item.taskId == taskId }
                    if (resultIndex == -1) return@forEachIndexed

                    // A null state counts as 0, which goes to the non-completion branch.
                    val state: Int = itemResponse.state ?: 0

                    when (state) {
                        // State 1 means the task finished. The video is copied into videoCacheDir
                        // on the IO dispatcher under a name built from the result's index.
                        1 -> {
                            val updatedAt: Long = System.currentTimeMillis()
                            val remoteVideoUrl = itemResponse.videoUrl
                            val localVideoUrl = withContext(Dispatchers.IO) {
                                cacheMediaToSandbox(
                                    remoteVideoUrl,
                                    "advanced_video_regen_${taskResults[resultIndex].index}",
                                    ".mp4",
                                    videoCacheDir,
                                    setOf("mp4", "mov", "m4v", "webm"),
                                )
                            }
                            // A non-blank local path means success. videoOssUpdatedAt is set to
                            // the current time only when the response names an OSS object;
                            // otherwise the old value stays.
                            taskResults[resultIndex] = if (!localVideoUrl.isNullOrBlank()) {
                                taskResults[resultIndex].copy(
                                    status = VideoTaskStatus.SUCCEEDED,
                                    videoURL = localVideoUrl,
                                    queryResponse = itemResponse.toQueryResponse(localVideoUrl),
                                    batchQueryResponse = itemResponse,
                                    videoOssUpdatedAt = if (!itemResponse.videoOssObject.isNullOrBlank()) updatedAt else taskResults[resultIndex].videoOssUpdatedAt,
                                    error = null,
                                )
                            } else {
                                // A finished task whose video could not be cached counts as failed
                                // with the generic video failure message.
                                taskResults[resultIndex].copy(
                                    status = VideoTaskStatus.FAILED,
                                    queryResponse = itemResponse.toQueryResponse(null),
                                    error = getVideoFailedMessage(),
                                    batchQueryResponse = itemResponse,
                                )
                            }
                            onBatchProgress(taskResults.toList())
                            completedIds += taskId
                        }

                        else -> if (isTaskFailed(itemResponse)) {
                            // Any other state is final only when isTaskFailed says so. Otherwise
                            // the ID stays pending and is queried again next round.
                            Logger.e(
                                "VideoGenerationAgent",
                                "视频批量查询任务失败: taskId=$taskId, state=$state, response=$itemResponse",
                            )
                            taskResults[resultIndex] = taskResults[resultIndex].copy(
                                status = VideoTaskStatus.FAILED,
                                queryResponse = itemResponse.toQueryResponse(null),
                                error = failureMessageByCode(itemResponse.code),
                                batchQueryResponse = itemResponse,
                            )
                            onBatchProgress(taskResults.toList())
                            completedIds += taskId
                        }
                    }
                }
            }

            is ApiResult.Failure -> {
                // A failed query round is always logged. Only a policy failure ends the queried
                // tasks; any other failure leaves them pending for retry.
                logBatchFailure(
                    "批量轮询高级视频重生成任务请求失败",
                    ids,
                    response,
                )
                if (isPolicyFailure(response)) {
                    val failed = handleFailure(response)
                    ids.forEach { taskId ->
                        val resultIndex = taskResults.indexOfFirst { item -> item.taskId == taskId }
                        if (resultIndex >= 0) {
                            taskResults[resultIndex] = taskResults[resultIndex].copy(
                                status = VideoTaskStatus.FAILED,
                                error = failed.message,
                            )
                            completedIds += taskId
                        }
                    }
                    onBatchProgress(taskResults.toList())
                }
            }
        }
        // Finished IDs are removed after the round, so the loop ends once every submitted task is
        // SUCCEEDED or FAILED.
        pending.removeAll(completedIds)
    }
    // The returned list is the same one whose copies were passed to the callbacks.
    return taskResults
}
