/*
 * Holds a scene's input text and prohibited words for restoring it.
 */
package agent.chat

data class StoryboardAiSensitiveRestorePayload(
    val sceneIndex: Int,
    val inputText: String,
    val prohibitedWords: List<String>
)
