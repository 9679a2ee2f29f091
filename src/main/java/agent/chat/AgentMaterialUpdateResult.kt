/*
 * Outcome of updating one material node, including whether its name already existed.
 */
package agent.chat

data class AgentMaterialUpdateResult(
    val nodeId: String,
    val success: Boolean,
    val nameAlreadyExists: Boolean,
)
