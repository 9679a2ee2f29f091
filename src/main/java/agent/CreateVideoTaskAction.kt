/*
 * Builds one image-to-video generation request for a single shot from the constructor values and
 * submits it once through api.createBatchTask. run merges the camera effect into the prompt, turns
 * blank voice fields into nulls and normalizes the resolution through the agent. It reports any
 * prompt violation to onStatus. It then returns a copy of a prefilled VideoTaskResult, marked
 * RUNNING with the task id or FAILED with the error message.
 */
package agent

import android.util.Log
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVideoGenerationRequest
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus

/**
 * 创建单个视频生成任务
 *
 * @param shotIndex 分镜索引
 * @param sessionId 首帧图片地址 (the request's first_frame)
 * @param prompt 视频提示词
 * @param imageUrl 字幕文案 (kept on the result)
 * @param referenceImageA 配音文案 (the request's text)
 * @param referenceImageB 配音音色 (voice)
 * @param referenceImageC 配音语言 (language)
 * @param cameraEffect 运镜效果
 * @param resolution 视频比例 (ratio)
 * @param apiKey 视频分辨率 (resolution, normalized)
 * @param onStatus 提示词违规回调函数
 * @return 视频任务结果
 */
class CreateVideoTaskAction(
    private val cameraEffect: String?,
    private val prompt: String,
    private val referenceImageA: String?,
    private val referenceImageB: String?,
    private val referenceImageC: String?,
    private val api: VideoGenerationAgent,
    private val apiKey: String?,
    private val shotIndex: Int,
    private val sessionId: String?,
    private val imageUrl: String?,
    private val resolution: String?,
    private val onStatus: (List<PromptPolicyViolation>) -> Unit
) {
    /**
     * Makes one submission with no retry. The result is always a copy of taskResult, so index,
     * image URL, prompt and subtitle carry over whether creation succeeded or failed.
     */
    suspend fun run(): VideoTaskResult {
        // 构建完整的 prompt
        val fullPrompt = if (cameraEffect.isNullOrEmpty()) {
            // A null or empty cameraEffect leaves the prompt unchanged. For example, prompt "A"
            // with cameraEffect "pan" becomes "A。运镜效果：pan".
            prompt
        } else {
            "$prompt。运镜效果：$cameraEffect"
        }

        // 过滤空字符串的参考图
        val cleanRefA = if (referenceImageA.isNullOrBlank()) null else referenceImageA
        // Whitespace-only strings such as "  " become null, so the request carries null instead of
        // blank text.
        val cleanRefB = if (referenceImageB.isNullOrBlank()) null else referenceImageB
        val cleanRefC = if (referenceImageC.isNullOrBlank()) null else referenceImageC
        
        // apiKey is what passes through the agent's resolution normalizer, and the normalized
        // value is sent as the request's resolution.
        val normalizedApiKey = api.normalizeResolution(apiKey)
        val retryNumber = api.maxRetries

        // 初始化结果对象
        val taskResult = VideoTaskResult(
            index = shotIndex,
            storyboardImageURL = sessionId.orEmpty(),
            prompt = prompt,
            subtitleContent = imageUrl,
            motionPrompt = cameraEffect,
            duration = retryNumber,
        )

        // sessionId is sent as firstFrame, and the resolution field is sent as ratio.
        val request = AgentVideoGenerationRequest(
            firstFrame = sessionId,
            mode = "image_to_video_first_frame",
            prompt = fullPrompt,
            text = cleanRefA,
            voice = cleanRefB,
            language = cleanRefC,
            model = "doubao-seedance-1-5-pro-251215",
            ratio = resolution,
            resolution = normalizedApiKey,
            generateAudio = false,
            watermark = false,
            duration = retryNumber,
        )

        val result = api.createBatchTask(request)
        // Violations are reported before the outcome is checked, so onStatus can fire even when
        // the task was created. The one violation is wrapped in a single-element list.
        result.promptViolation?.let { onStatus(listOf(PromptPolicyViolation(it.taskIndex, it.prohibitedWords))) }

        // 返回任务结果，创建成功则状态设为 RUNNING，失败则设为 FAILED
        return when (val apiResult = result.result) {
            is ApiResult.Success -> {
                // The success payload is cast to String? when it is stored as taskId.
                val taskId = apiResult.data
                taskResult.copy(
                    taskId = taskId as String?,
                    status = VideoTaskStatus.RUNNING,
                    error = null
                ).also {
                    Log.d(
                        "VideoGenerationAgent",
                        "视频任务创建成功: 第${shotIndex}镜, taskId: $taskId"
                    )
                }
            }
            is ApiResult.Failure -> {
                Log.e(
                    "VideoGenerationAgent",
                    "创建视频任务失败: 第${shotIndex}镜, responseCode=${apiResult.responseCode}, status=${apiResult.status}, message=${apiResult.message}"
                )
                // On failure taskId keeps whatever value taskResult started with, and error takes
                // the API message.
                taskResult.copy(
                    status = VideoTaskStatus.FAILED,
                    error = apiResult.message
                )
            }
        }
    }
}
