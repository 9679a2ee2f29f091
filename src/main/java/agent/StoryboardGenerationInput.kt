package agent

/**
 * Storyboard input; the image is optional, the prompt required.
 */
data class StoryboardGenerationInput(
    val image: String?,
    val prompt: String,
)
