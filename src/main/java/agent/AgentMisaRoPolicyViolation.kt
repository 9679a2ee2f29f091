package agent

/**
 * 违规提示词描述。
 */
data class AgentMisaRoPolicyViolation(
    val requestIndex: Int,
    val prohibitedWords: List<String>
)
