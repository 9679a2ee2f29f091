/*
 * Turns storyboard images into image-to-video tasks: each image, in index order, gets a PENDING
 * result, every image the agent can resolve goes into one batch request, and the response is
 * matched back by position to mark results RUNNING with a task id or FAILED. Policy violations
 * found in the response go to the callback.
 */
package agent

import android.util.Log
import app.api.AgentService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoGenerationRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateRequest
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus

/**
 * 批量提交视频V1任务
 */
class StoryboardVideoBatchCreate(private val inputResults: ArrayList<StoryboardImageResult>, private val agent: VideoGenerationAgent, private val callback: (List<PolicyViolation>) -> Unit, private val sceneId: String, private val voiceStyleInput: String?, private val motionStyle: String?, private val sceneResolution: String) {
    suspend operator fun invoke(): List<VideoTaskResult> {
        val sortedResults = inputResults.sortedBy { it.index }
        // Positions in this list follow sortedResults, and later steps index by position, not by
        // image.index; the image URL falls back to the remote URL, then the OSS object, then an
        // empty string.
        val videoResults = sortedResults.map { image ->
            VideoTaskResult(
                index = image.index,
                storyboardImageURL = image.imageURL ?: image.remoteImageURL ?: image.imageOssObject ?: "",
                prompt = image.prompt,
                subtitleContent = image.voiceover,
                motionPrompt = image.motionPrompt,
                status = VideoTaskStatus.PENDING,
            )
        }.toMutableList()
        // Pairs keep each result position beside its request, since the batch holds only
        // resolvable images and its positions differ.
        val submitItems = mutableListOf<Pair<Int, AgentVideoGenerationRequest>>()
        sortedResults.forEachIndexed { index, image ->
            val imagePayload = agent.resolveStoryboardImage(image)
            val reference = imagePayload.refs
            // Without a reference no request is built and the entry is marked FAILED with the
            // agent's message.
            if (reference == null) {
                videoResults[index] = videoResults[index].copy(
                    status = VideoTaskStatus.FAILED,
                    error = agent.getVideoFailedMessage()
                )
                return@forEachIndexed
            }
            // The resolved key and timestamp are written back, so this mutates the caller's
            // inputResults entries.
            reference.imageKey?.let { image.imageOssObject = it }
            reference.imageUpdatedAt?.let { image.imageOssUpdatedAt = it }
            val motionPrompt = image.motionPrompt
            // With prompt "cat walks" and motion prompt "slow pan", the request prompt joins them
            // with the camera-motion label; a null or empty motion prompt leaves it unchanged.
            val prompt = if (motionPrompt.isNullOrEmpty()) {
                image.prompt
            } else {
                "${image.prompt}。运镜效果：${image.motionPrompt}"
            }
            // Blank voiceover, audio style and motion style are sent as null rather than as
            // blanks.
            submitItems.add(
                Pair(
                    index,
                    AgentVideoGenerationRequest(
                        type = "image_to_video_first_frame",
                        model = "doubao-seedance-1-5-pro-251215",
                        image = reference.imageUrl,
                        duration = sceneResolution,
                        maxRetries = agent.maxRetries,
                        prompt = prompt,
                        includeSceneId = false,
                        includeVoiceover = false,
                        resolution = agent.resolution(sceneId),
                        voiceover = image.voiceover?.takeIf { !it.isBlank() },
                        generateAudio = voiceStyleInput?.takeIf { !it.isBlank() },
                        style = motionStyle?.takeIf { !it.isBlank() })
                )
            )
            videoResults[index] = videoResults[index].copy(storyboardImageURL = reference.imageUrl)
        }
        // With nothing resolvable, including empty input, no request is made and the results
        // return as they stand.
        if (submitItems.isEmpty()) {
            return videoResults
        }
        val batchRequest = AgentVideoV1BatchCreateRequest(items = submitItems.map { it.second })
        val errResult = ArrayList<PolicyViolation>()
        val batchResult = AgentService.createVideoV1Batch(batchRequest)
        when (batchResult) {
            is ApiResult.Success -> {
                // Response entries match requests by batch position; if results 0 and 2 were
                // submitted, taskIds[1] belongs to result 2.
                submitItems.forEachIndexed { batchIndex, txtPair ->
                    val (originIndex, _) = txtPair
                    // A shorter response list gives null here, which is handed on to both agent
                    // checks as is.
                    val existingResult = batchResult.data.taskIds.getOrNull(batchIndex)
                    // A violation is recorded whether or not the item then counts as submitted or
                    // failed.
                    if(agent.isPolicyViolation(existingResult?.code)){
                        errResult.add(PolicyViolation(originIndex, existingResult?.prohibitedWords ?: emptyList()))
                    }
                    when (val submitResult = agent.toV1SubmitResult(existingResult)) {
                        is ApiResult.Success -> {
                            videoResults[originIndex] = videoResults[originIndex].copy(
                                status = VideoTaskStatus.RUNNING,
                                taskId = submitResult.data
                            )
                            Log.d(
                                "VideoGenerationAgent",
                                "视频任务批量创建成功: 第${videoResults[originIndex].index}镜, taskId: ${submitResult.data}"
                            )
                        }
                        is ApiResult.Failure -> {
                            Logger.e(
                                "VideoGenerationAgent",
                                "视频V1批量创建任务失败: index=$batchIndex, request=${batchRequest.items.getOrNull(batchIndex)}, responseItem=${
                                    batchResult.data.taskIds.getOrNull(batchIndex)}, message=${submitResult.message}"
                            )
                            videoResults[originIndex] = videoResults[originIndex].copy(
                                status = VideoTaskStatus.FAILED,
                                error = submitResult.message
                            )
                        }
                    }
                }
            }
            is ApiResult.Failure -> {
                // A failed call fails every submitted entry with one message; entries that failed
                // at image resolution keep their error.
                val failure = agent.handleFailure(batchResult)
                submitItems.forEach { (originIndex, _) ->
                    videoResults[originIndex] = videoResults[originIndex].copy(
                        status = VideoTaskStatus.FAILED,
                        error = failure.message
                    )
                }
                Log.e(
                    "VideoGenerationAgent",
                    "批量创建视频任务失败: responseCode=${batchResult.responseCode}, status=${batchResult.status}, message=${failure.message}"
                )
            }
        }
        // Runs at most once, with all violations, and only after a successful batch call.
        if(errResult.isNotEmpty())callback.invoke(errResult)
        return videoResults
    }
}
