/*
 * One regenerate request: a target index, command text and three mode flags.
 */
package agent.chat

data class CharacterRegenerateCommand(
    val index: Int,
    val command: String,
    val isFailureRetry: Boolean,
    val isPromptOnly: Boolean,
    val isMaterialAiGenerate: Boolean
)
