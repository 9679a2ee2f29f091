package agentchat

/**
 * A prompt edit of one scene that waits to be applied to the agent chat state
 * (ToolsChatDemoActivity.pendingPromptEdits): the new visual prompt and, when edited, the motion
 * prompt and the voiceover, plus the reference names the prompts may mention.
 */
data class PendingPromptEdit(
    val index: Int,
    val visualPrompt: String,
    val motionPrompt: String? = null,
    val voiceover: String? = null,
    val references: List<String> = emptyList(),
)
