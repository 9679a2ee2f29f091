package agent.chat

/**
 * Per-scene prompts checked against the scene's prohibited words.
 */
data class AgentMisaRoPolicyTarget(
    val sceneIndex: Int,
    val visualPrompt: String,
    val motionPrompt: String?,
    val subtitleContent: String?,
    val prohibitedWords: List<String>
)

/** The name the screen and the result handlers use. */
typealias MisaRoPolicyTarget = AgentMisaRoPolicyTarget
