package agent

/**
 * Call result carrying the conversation history when content was blocked.
 */
data class SensitiveBlocked(
    val response: ConversationHistory,
) : AgentCallResult()
