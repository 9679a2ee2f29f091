package agent

import app.api.AgentService
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentImageGenerationRequest

/**
 * Image-to-image edit of a character image: [token] is the source image's local URL, [imagePath]
 * its remote URL, [prompt] its OSS object and [userId] that object's update time; [imageUrl] is the
 * edit prompt, [imageName] the style, [negativePrompt] the aspect ratio and [maxRetryAttempts] the
 * expected image count (the names follow the decompiled parameter slots).
 * Returns null when polling yields nothing, when a downloaded remote image leaves no local path,
 * or on a failure that is neither insufficient points nor throttling; those two failures throw
 * instead.
 */
suspend fun ImageGenerationCoroutine(
    repository: ImageGenerationAgent,
    token: String,
    imagePath: String,
    prompt: String,
    userId: Long?,
    imageUrl: String,
    imageName: String,
    negativePrompt: String,
    maxRetryAttempts: Int,
    onPromptPolicyViolation: ((List<ImagePromptPolicyViolation>) -> Unit)?,
): GeneratedImageRef? {
    val imageInfo = repository.resolveImageResource(
        updatedAt = userId,
        imageUrl = token,
        remoteImageUrl = imagePath,
        ossObject = prompt,
    )
    val request = AgentImageGenerationRequest(
        prompt = repository.applyStylePrompt(
            prompt = imageUrl,
            style = imageName,
        ),
        image = imageInfo.image,
        watermark = false,
        size = repository.sizeForAspectRatio(negativePrompt),
        model = repository.modelName,
    )
    val generationOutcome = repository.generateSingleImage(
        request = request,
        expectedImageCount = maxRetryAttempts,
    )
    // A policy violation is reported even when the result is a success, and only if a callback was
    // supplied; it is passed as a one-element list.
    generationOutcome.promptPolicyViolation?.let { onPromptPolicyViolation?.invoke(listOf(it)) }
    val imageResult = generationOutcome.result

    when (imageResult) {
        is ApiResult.Success -> {
            val taskId = imageResult.data
            val image = repository.pollTaskResult(taskId) ?: return null
            val taskImageData = image.remoteUrl
            // With no remote URL the polled character is returned as is, still tagged with the
            // source image object and its update time.
            if (taskImageData.isNullOrBlank()) {
                return image.copy(
                    sourceImageOssObject = imageInfo.imageOssObject,
                    sourceImageOssUpdatedAt = imageInfo.imageOssUpdatedAt,
                )
            }
            val path = repository.fetchOnIoDispatcher(taskImageData, "character_edit")
            if (path.isNullOrBlank()) {
                return null
            }
            return image.copy(
                fileUrl = path,
                sourceImageOssObject = imageInfo.imageOssObject,
                sourceImageOssUpdatedAt = imageInfo.imageOssUpdatedAt,
            )
        }

        is ApiResult.Failure -> {
            Logger.e(
                "ImageGenerationAgent",
                "角色图生图失败: responseCode=${imageResult.responseCode}, status=${imageResult.status}, message=${imageResult.message}"
            )
            // Insufficient points is checked before throttling, so a result matching both throws
            // AgentStateException.
            if (AgentService.isInsufficientPoints(imageResult)) {
                throw AgentStateException("status=${imageResult.status}")
            } else if (repository.isThrottledFailure(imageResult)) {
                throw AgentCallStateException(imageResult.message)
            }
            return null
        }
    }
}
