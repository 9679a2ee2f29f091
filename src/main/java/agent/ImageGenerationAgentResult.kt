package agent

/**
 * Outcome of one image generation task as PpioAgent hands it to the chat: the task id, its status,
 * the resulting image URL, a message (an error text on failure) and the start and end times.
 */
data class ImageGenerationAgentResult(
    val taskId: String?,
    val status: String?,
    val url: String?,
    val startTime: Long?,
    val message: String?,
    val endTime: Long?,
)
