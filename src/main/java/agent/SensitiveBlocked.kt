package agent

/**
 * Call result carrying the parsed block (prohibited words, trigger counts) when content was blocked.
 */
data class SensitiveBlocked(
    val response: SensitiveBlocked3,
) : AgentCallResult()
