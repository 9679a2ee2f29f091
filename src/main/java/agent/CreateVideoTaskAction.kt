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
 * @param sessionId 会话ID
 * @param prompt 视频提示词
 * @param imageUrl 图片URL
 * @param referenceImageA 参考图 A URL
 * @param referenceImageB 参考图 B URL
 * @param referenceImageC 参考图 C URL
 * @param cameraEffect 运镜效果
 * @param resolution 视频分辨率
 * @param apiKey API密钥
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
    private val onStatus: (List<AgentMisaRoPolicyViolation>) -> Unit
) {
    /**
     * API failures come back as a FAILED result, not as an exception; only a successful create
     * gets a taskId.
     */
    suspend fun run(): VideoTaskResult {
        // 构建完整的 prompt
        val fullPrompt = if (cameraEffect.isNullOrEmpty()) {
            // The camera effect is added only to the request prompt; taskResult keeps the bare
            // prompt. For example, prompt "A" with effect "pan" sends "A。运镜效果：pan".
            prompt
        } else {
            "$prompt。运镜效果：$cameraEffect"
        }

        // 过滤空字符串的参考图
        val cleanRefA = if (referenceImageA.isNullOrBlank()) null else referenceImageA
        // Blank or empty references become null, so a blank string is never sent as an image URL.
        // Reference A follows the same rule.
        val cleanRefB = if (referenceImageB.isNullOrBlank()) null else referenceImageB
        val cleanRefC = if (referenceImageC.isNullOrBlank()) null else referenceImageC
        
        val normalizedApiKey = api.normalizeResolution(apiKey)
        val retryNumber = api.maxRetries

        // 初始化结果对象
        val taskResult = VideoTaskResult(
            shotIndex = shotIndex,
            sessionId = sessionId,
            prompt = prompt,
            imageUrl = imageUrl,
            cameraEffect = cameraEffect,
            retryNumber = retryNumber,
        )

        // The same retryNumber goes into both the request and taskResult, so the two always agree.
        val request = AgentVideoGenerationRequest(
            sessionId = sessionId,
            mode = "image_to_video_first_frame",
            prompt = fullPrompt,
            referenceImageA = cleanRefA,
            referenceImageB = cleanRefB,
            referenceImageC = cleanRefC,
            model = "doubao-seedance-1-5-pro-251215",
            resolution = resolution,
            apiKey = normalizedApiKey,
            includeAudio = false,
            useDraft = false,
            retryNumber = retryNumber,
        )

        val result = api.createBatchTask(request)
        // The violation is reported before the result is checked, so onStatus can fire even when
        // creation succeeded. It always gets a single-element list.
        result.promptPolicyViolation?.let { onStatus(listOf(it)) }

        // 返回任务结果，创建成功则状态设为 RUNNING，失败则设为 FAILED
        return when (val apiResult = result.result) {
            is ApiResult.Success -> {
                val taskId = apiResult.data
                taskResult.copy(
                    taskId = taskId,
                    taskStatus = VideoTaskStatus.RUNNING,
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
                // taskId is left as taskResult was built, and errorMessage carries the API
                // message.
                taskResult.copy(
                    taskStatus = VideoTaskStatus.FAILED,
                    error = apiResult.message
                )
            }
        }
    }
}
