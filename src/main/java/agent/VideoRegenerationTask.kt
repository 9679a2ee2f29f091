/*
 * Regenerates one segment by creating a video task on the IO dispatcher, then polling the service
 * at a fixed delay until the task reports completion or failure. On completion, the video and any
 * audio are cached through the service. The returned result carries the cached object names, the
 * final status and the last query response. The onUpdate callback is only handed to the creation
 * action.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Creates a single-segment regeneration task, polls it until it finishes and uploads the resulting video and audio. */
internal class VideoRegenerationTask(private val service: VideoGenerationAgent, private val inputResult: VideoTaskResult, private val sessionId: String?, private val modelName: String, private val styleName: String?, private val promptText: String?, private val negativePrompt: String?, private val aspectRatio: String?, private val resolution: String?, private val duration: String?, private val onUpdate: (List<PromptPolicyViolation>) -> Unit, private val variant: String) {
    suspend fun run(): VideoTaskResult {
        val index = inputResult.index
        var create = withContext(Dispatchers.IO) { CreateVideoTaskAction(promptText, modelName, styleName, negativePrompt, aspectRatio, service, duration, index, sessionId, styleName, resolution, onUpdate).run() }
        val taskId = create.taskId
        // Without a task id there is nothing to poll, so the creation error is kept, with a fixed
        // fallback message if it is missing.
        if (taskId.isNullOrBlank()) return create.copy(status = VideoTaskStatus.FAILED, error = create.error  ?: "创建视频任务失败")
        var imageCompleted = 0L
        var queryResponse: AgentVideoTaskQueryResponse
        var videoOss: String?
        while (true) {
            // The wait comes before every query, including the first. With retryDelay 3, each poll
            // is 3000 ms after the previous step.
            delay(service.retryDelay * 1000L)
            when (val query = service.queryBatchTask(taskId)) {
                is ApiResult.Success -> {
                    val response = query.data
                    // A missing state counts as 0 and is treated as still running.
                    val responseState = response.state ?: 0
                    // State 1 means completion: the time is recorded and the video URL is cached
                    // before the loop ends.
                    if (responseState == 1) { imageCompleted = System.currentTimeMillis(); val videoUrl = response.videoUrl; videoOss = service.cacheVideo(videoUrl, "storyboard_video_regen_$index"); queryResponse = response; break }
                    // A negative state, or any code present that is not 200, ends the task as
                    // failed with a message chosen by that code.
                    if (responseState < 0 || (response.code != null && response.code != 200)) { Logger.e("VideoGenerationAgent", "视频批量查询任务失败: taskId=$taskId, state=$responseState, response=$response"); return create.copy(status = VideoTaskStatus.FAILED, queryResponse = response, error = service.failureMessageByCode(response.code)) }
                    // Otherwise the latest response is stored on the result with status RUNNING
                    // and polling continues. Request failures that are not policy failures are
                    // logged, and polling also continues.
                    create = create.copy(status = VideoTaskStatus.RUNNING, queryResponse = response)
                }
                is ApiResult.Failure -> { service.logBatchFailure("轮询单段视频重生成任务请求失败", listOf(taskId), query); if (service.isPolicyFailure(query)) return create.copy(status = VideoTaskStatus.FAILED, error = service.getPromptPolicyFailedMessage()) }
            }
        }
        val resolvedQuery = queryResponse
        val audioOss = service.cacheAudio(resolvedQuery.audioUrl, "storyboard_audio_regen_$index")
        // The result fails if the video could not be cached, or if an audio URL was returned but
        // could not be cached. A missing audio URL alone is accepted.
        if (videoOss.isNullOrBlank() || (resolvedQuery.audioUrl?.isNotBlank() == true && audioOss.isNullOrBlank())) return create.copy(status = VideoTaskStatus.FAILED, queryResponse = resolvedQuery, error = service.getVideoFailedMessage())
        // Each update timestamp takes the completion time only when the query response already
        // named that object; otherwise the value from the creation result is kept.
        return create.copy(storyboardImageURL = variant, prompt = modelName, subtitleContent = styleName, motionPrompt = promptText, status = VideoTaskStatus.SUCCEEDED, videoURL = videoOss, queryResponse = resolvedQuery.copy(videoOssObject = videoOss, audioOssObject = audioOss), videoOssUpdatedAt = if (resolvedQuery.videoOssObject.isNullOrBlank()) create.videoOssUpdatedAt else imageCompleted, audioOssUpdatedAt = if (resolvedQuery.audioOssObject.isNullOrBlank()) create.audioOssUpdatedAt else imageCompleted, error = null)
    }
}
