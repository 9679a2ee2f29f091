/*
 * Holds prompt text with an optional image string that defaults to null.
 */
package agent

data class StoryboardGenerationInput(
    val image: String? = null,
    val prompt: String,
)
