package agentchat

/** The validated parts of a scene's prompt edit; null keeps the scene's current value. */
data class ScenePromptEdit(
    val visualPrompt: String?,
    val motionPrompt: String?,
    val voiceover: String?,
)
