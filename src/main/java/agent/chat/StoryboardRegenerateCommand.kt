/*
 * Storyboard item index, command text, and whether the command is an AI edit.
 */
package agent.chat

data class StoryboardRegenerateCommand(
    val index: Int,
    val command: String,
    val isAiEdit: Boolean,
)
