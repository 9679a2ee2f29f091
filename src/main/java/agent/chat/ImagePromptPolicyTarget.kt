/*
 * Carries one image prompt to check against prohibited words, with its item index, stable id,
 * source and optional AI input.
 */
package agent.chat

data class AgentImagePromptPolicyTarget(
    val type: ItemSource,
    val itemIndex: Int,
    val stableId: String,
    val sourcePrompt: String,
    val prohibitedWords: List<*>,
    val source: GenerationMode,
    val aiInput: String?,
)

/** The name the flow controllers use. */
typealias ImagePromptPolicyTarget = AgentImagePromptPolicyTarget
