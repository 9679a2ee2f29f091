/*
 * Carries a scene index together with its input text and a list of prohibited words.
 */
package agent.chat

data class VideoStoryboardAiSensitiveRestorePayload(
    val sceneIndex: Int,
    val inputText: String,
    val prohibitedWords: List<String>,
)
