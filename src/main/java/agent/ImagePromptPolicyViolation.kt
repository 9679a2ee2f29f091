/*
 * Records a request index with its prohibited words; toString labels the value
 * AgentImagePromptPolicyViolation.
 */
package agent

data class ImagePromptPolicyViolation(
    val requestIndex: Int,
    val prohibitedWords: List<String>,
) {
    override fun toString(): String =
        "AgentImagePromptPolicyViolation(requestIndex=$requestIndex, prohibitedWords=$prohibitedWords)"
}
