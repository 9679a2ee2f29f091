/*
 * Generates one storyboard image from a source image. It resolves the source, sends an
 * image-to-image request with the styled prompt, then polls the task and downloads the finished
 * image locally. A prompt-policy violation is passed to onProgress, and points or throttling
 * failures are thrown as exceptions.
 */
package agent

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest
import app.api.AgentService

/**
 * 生成分镜图片（图生图）
 */
internal suspend fun ImageGenerationAgent.generateStoryboardImage(
    projectId: String,
    userPrompt: String,
    language: String,
    imageModel: String,
    sourceImageId: Long?,
    stylePrompt: String,
    storyboardJson: String,
    onProgress: ((List<ImagePromptPolicyViolation>) -> Unit)?,
): GeneratedImageRef? {
    // The resolved source supplies both the request image and the OSS object fields that are
    // copied onto every media value this function returns.
    val sourceImage = resolveImageResource(sourceImageId, projectId, userPrompt, imageModel)
    val requestBody = AgentImageGenerationRequest(
        prompt = applyStylePrompt(stylePrompt, storyboardJson),
        image = sourceImage.image,
        watermark = false,
        size = sizeForAspectRatio(language),
        model = this.modelName,
    )
    val createOutcome = generateSingleImage(requestBody, expectedImageCount = 1)
    createOutcome.promptPolicyViolation?.let { violation ->
        onProgress?.invoke(listOf(violation))
    }

    return when (val result = createOutcome.result) {
        is ApiResult.Success -> pollTaskResult(result.data)?.let { media ->
            val remoteUrl = media.remoteUrl?.takeIf { it.isNotBlank() }
                ?: return@let media.copy(
                    sourceImageOssObject = sourceImage.imageOssObject,
                    sourceImageOssUpdatedAt = sourceImage.imageOssUpdatedAt,
                )
            // A blank downloaded path makes the whole result null. A missing remote URL, handled
            // above, still returns the media, just without a local file.
            val downloadedPath = fetchOnIoDispatcher(remoteUrl, fileNamePrefix = "storyboard_edit")
                .takeIf { it.isNotBlank() }
                ?: return@let null
            media.copy(
                fileUrl = downloadedPath,
                sourceImageOssObject = sourceImage.imageOssObject,
                sourceImageOssUpdatedAt = sourceImage.imageOssUpdatedAt,
            )
        }

        is ApiResult.Failure -> {
            Logger.e("ImageGenerationAgent", "分镜图生图失败: responseCode=${result.responseCode}, status=${result.status}, message=${result.message}")
            // Insufficient points is checked before throttling, so a failure that matches both
            // throws AgentStateException. Any other failure returns null.
            when {
                AgentService.isInsufficientPoints(result) -> throw AgentStateException("status=${result.status}")
                isThrottledFailure(result) -> throw AgentCallStateException(result.message)
                else -> null
            }
        }
    }
}
