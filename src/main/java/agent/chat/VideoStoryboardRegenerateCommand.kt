/*
 * Holds one storyboard regeneration request, with an optional scene index.
 */
package agent.chat

data class VideoStoryboardRegenerateCommand(
    val index: Int,
    val command: String,
    val sceneIndex: Int?,
    val shouldRewritePrompt: Boolean
)
