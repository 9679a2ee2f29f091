/*
 * Drives character image generation from start to finish. It seeds one loading placeholder per
 * character and creates all generation tasks in one batch through the service. It then reports any
 * prompt-policy violations and the initial outcome, and polls every four seconds until each
 * created task has finished or failed. The results list is the shared state, and every onComplete
 * and onProgress call receives a snapshot copy of it rather than the live list. A map from task id
 * to list index tracks which tasks still need polling, and it shrinks as tasks settle.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.delay

internal class GenerateCharacterImagesJob(
    private val characters: List<AgentCharacter>,
    private val service: ImageGenerationAgent,
    private val concurrency: Int,
    private val onFirstResults: (List<ImagePromptPolicyViolation>) -> Unit,
    private val onComplete: (List<CharacterImageResult>) -> Unit,
    private val onProgress: (List<CharacterImageResult>) -> Unit,
    private val stylePrompt: String?
) {
    // 为角色列表中的每个角色创建图片生成任务并轮询结果，完成后通过回调返回
    suspend fun run(): List<CharacterImageResult> {
        // Empty input returns at once without calling any callback, including onComplete.
        if (characters.isEmpty()) {
            return emptyList()
        }

        // Results keep the same order as characters, so a list index identifies a character
        // throughout; every later update replaces the element with a copy instead of mutating it.
        val results = characters.map { c ->
            CharacterImageResult(
                name = c.name,
                prompt = c.appearancePrompt,
                isLoading = true,
                id = c.id
            )
        }.toMutableList()

        // Holds only tasks still waiting for a final state; the polling loop below runs until this
        // map is empty.
        val tempTaskIdIndexMap = mutableMapOf<String, Int>()

        // 构建批量创建任务的输入列表
        val creationInputs = characters.mapIndexed { index, character ->
            ImageTaskCreateInput(
                listIndex = index,
                request = AgentImageGenerationRequest(
                    prompt = service.applyStylePrompt(character.appearancePrompt, stylePrompt),
                    watermark = false,
                    size = service.sizeForAspectRatio("16:9"),
                    model = service.modelName
                )
            )
        }
        // Each outcome carries its own listIndex, so the code below does not depend on outcomes
        // coming back in input order.
        val creationOutcomes = service.createBatchTasks(creationInputs, concurrency)

        // Violations are reported before onComplete, and only when at least one exists.
        val createdImagePromptPolicyViolations = creationOutcomes.mapNotNull { it.promptPolicyViolation }
        if (createdImagePromptPolicyViolations.isNotEmpty()) {
            onFirstResults(createdImagePromptPolicyViolations)
        }

        // 将任务ID与对应角色索引建立映射关系，便于后续轮询时更新结果
        for (creationOutcome in creationOutcomes) {
            val index = creationOutcome.listIndex
            when (val apiResult = creationOutcome.result) {
                is ApiResult.Success -> {
                    // 任务创建成功，记录任务ID
                    val taskId = apiResult.data
                    tempTaskIdIndexMap[taskId] = index
                    results[index] = results[index].copy(
                        taskId = taskId,
                        isLoading = true,
                        error = null
                    )
                }
                is ApiResult.Failure -> {
                    // 任务创建失败
                    Logger.e(
                        "ImageGenerationAgent",
                        "创建角色图片任务失败: responseCode=${apiResult.responseCode}, status=${apiResult.status}, message=${apiResult.message}"
                    )
                    // A failed creation is final: the character never enters the polling map, so
                    // this error stays in results.
                    results[index] = results[index].copy(
                        isLoading = false,
                        error = apiResult.message
                    )
                }
            }
        }
        // Fires once after creation and before any polling, so callers see which characters are
        // queued and which have already failed.
        onComplete(results.toList())

        // 当仍有任务未完成时，周期性地批量查询任务状态，直到所有任务都变为完成/失败
        if (tempTaskIdIndexMap.isEmpty()) {
            // If every creation failed, no polling happens and the returned list matches what
            // onComplete just received.
            return results.toList()
        }
        while (tempTaskIdIndexMap.isNotEmpty()) {
            delay(4000L)
            // The entries are snapshotted, and query results are paired by position: element i of
            // the response is matched with entry i of this list, so the response order must follow
            // the ids sent.
            val processingTaskEntries = tempTaskIdIndexMap.entries.toList()
            // Ids settled in this round are collected here and removed from the map only after the
            // whole response has been handled.
            val processedTaskIds = mutableListOf<String>()

            when (
                val queryOutcome = service.queryBatchTasks(
                    processingTaskEntries.map { it.key }
                )
            ) {
                is ApiResult.Success -> {
                    for ((queryIndex, taskInfo) in queryOutcome.data.withIndex()) {
                        // 通过索引从 processingTaskEntries 中获取对应的 taskId 和 characterIndex
                        val (taskId, characterIndex) = processingTaskEntries[queryIndex]
                        // 任务完成：直接下载远程图片
                        if (taskInfo.state == 1) {
                            // Only the first returned file is used; if the file list is empty,
                            // both values below are null and the task is marked failed.
                            val finalImageData = taskInfo.data.files.firstOrNull()
                            val imageFileOss = finalImageData?.file
                            val fileOss = finalImageData?.ossObject
                            // 任务成功但未返回图片地址：标记失败
                            if (imageFileOss.isNullOrBlank()) {
                                results[characterIndex] = results[characterIndex].copy(
                                    isLoading = false,
                                    error = service.getFailedMessage()
                                )
                                // Each settled task triggers its own onProgress call, so one
                                // polling round can call it several times.
                                onProgress(results.toList())
                                processedTaskIds.add(taskId)
                                continue
                            }

                            // 任务成功且返回图片地址：下载图片
                            var downloadedImageUri =
                                service.fetchOnIoDispatcher(imageFileOss, "character_${results[characterIndex].name}")
                            // 根据 downloadedImageUri 是否为空处理结果
                            if (downloadedImageUri.isNullOrBlank()) {
                                // 下载失败：标记失败
                                results[characterIndex] = results[characterIndex].copy(
                                    isLoading = false,
                                    error = service.getFailedMessage()
                                )
                            } else {
                                // 下载成功：存储结果 Uri 和远程图片地址
                                results[characterIndex] = results[characterIndex].copy(
                                    imageURL = downloadedImageUri,
                                    remoteImageURL = imageFileOss,
                                    isLoading = false,
                                    error = null,
                                    imageOssObject = fileOss,
                                    imageOssUpdatedAt = if (fileOss.isNullOrBlank()) null else System.currentTimeMillis()
                                )
                            }
                            // A successful or failed download both settle the task, and the
                            // download is not retried.
                            onProgress(results.toList())
                            processedTaskIds.add(taskId)
                            continue
                        }

                        // 任务失败：标记失败
                        if (service.isTaskFailed(taskInfo)) {
                            results[characterIndex] = results[characterIndex].copy(
                                isLoading = false,
                                error = service.errorMessageForCode(taskInfo.code)
                            )
                            onProgress(results.toList())
                            processedTaskIds.add(taskId)
                            continue
                        }

                        // 任务仍在进行中，保留在批量查询集合中等待下一轮轮询
                    }
                }

                is ApiResult.Failure -> {
                    // A throttled query fails every task still pending at once with the policy
                    // message, which ends polling; any other query failure only logs one line per
                    // task and keeps all of them for the next round.
                    if (service.isThrottledFailure(queryOutcome)) {
                        for ((taskId, taskIndex) in processingTaskEntries) {
                            results[taskIndex] = results[taskIndex].copy(
                                isLoading = false,
                                error = service.getPolicyFailedMessage()
                            )
                            processedTaskIds.add(taskId)
                        }
                        // Called once for the whole throttled batch rather than once per task.
                        onProgress(results.toList())
                    } else {
                        for ((taskId, taskIndex) in processingTaskEntries) {
                            Logger.e(
                                "ImageGenerationAgent",
                                "批量轮询角色任务请求失败，继续等待接口状态: $taskId, responseCode=${queryOutcome.responseCode}, status=${queryOutcome.status}, message=${queryOutcome.message}"
                            )
                        }
                    }
                }
            }

            // 已完成或已失败的任务从待处理集合中移除
            processedTaskIds.forEach { hasFailed ->
                tempTaskIdIndexMap.remove(hasFailed)
            }
        }

        // Reached only when the map is empty, so every entry here has isLoading false.
        return results.toList()
    }

}
