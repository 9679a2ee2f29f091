package agent

/**
 * A generation task as the image repository (ImageGenerationAgent) reports it; PpioAgent turns it
 * into an [ImageGenerationAgentResult].
 */
data class GenerationTask(
    val taskId: String?,
    val status: String?,
    val url: String?,
    val startTime: Long?,
    val message: String?,
    val endTime: Long?,
)
