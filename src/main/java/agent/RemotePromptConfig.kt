/*
 * Holds a system prompt with its model, temperature and optional token limit.
 */
package agent

data class RemotePromptConfig(
    val systemPrompt: String,
    val model: String,
    val temperature: Double,
    val maxTokens: Int?
)
