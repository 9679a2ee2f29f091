package agent

/**
 * A video prompt rejected by the content policy: the item's position in the batch, the prohibited
 * words reported for it and, when known, the trigger count and limit.
 */
data class PromptPolicyViolation(
    val itemIndex: Int,
    val prohibitedWords: List<String>,
    val count: Int? = null,
    val limit: Int? = null,
)
