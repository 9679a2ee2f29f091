package agent.chat

/** Restores a blocked motion prompt on the storyboard scene [sceneIndex], with the words marked. */
data class VideoStoryboardSensitiveRestorePayload(
    val sceneIndex: Int,
    val prohibitedWords: List<String>,
    val inputText: String,
)
